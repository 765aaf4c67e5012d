/*
 * Describes one order in full: top-level ids, numbers and three long timestamps, plus nested
 * objects for the service item, nurse, status, patient and refund detail, and a list of available
 * actions. The item holds a list of OrderDescAction steps. Each step has its own progress and a
 * list of OrderDescActionContent entries, and each entry carries a status (with its own progress)
 * and a title/detail content. All nested types are static and Serializable, so each one can be
 * built and stored without an enclosing result.
 */
package com.braneno.request.mode.order;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDescResult extends BaseResult {


    /**
     * Changing this value makes instances serialized earlier fail to deserialize with
     * InvalidClassException. The same holds for each nested class's own serialVersionUID.
     */
    private static final long serialVersionUID = 9131537452958741717L;

    public int departmentId;
    public String departmentNo;
    public int orderId;
    /**
     * servingTime, countdownTime and orderTime are longs; this class sets neither their unit nor
     * their epoch. Keeping them long lets values beyond the int range, such as millisecond epoch
     * times, fit.
     */
    public long servingTime;
    public OrderDescItem item;
    public OrderDescNurse nurse;
    public OrderDescStatus status;
    public OrderDescPatient patient;
    /**
     * Each entry holds only an action string and a title. A null list prints as
     * availableAction=null, and an empty one as availableAction=[].
     */
    public ArrayList<OrderDescAvailableAction> availableAction;
    public OrderDescRefundDetail refundDetail;
    public String orderNo;
    public long countdownTime;
    public long orderTime;



    /**
     * period and price are ints. action is the ordered step list; its elements print through
     * OrderDescAction.toString inside ArrayList's brackets, as in action=[OrderDescAction{...},
     * OrderDescAction{...}].
     */
    public static class OrderDescItem implements Serializable {

        private static final long serialVersionUID = -7482396555572631087L;

        public int period;
        public String desc;
        public int itemId;
        public int price;
        public String title;
        public String pic;
        public ArrayList<OrderDescAction> action;

        @Override
        public String toString() {
            return "OrderDescItem{" +
                    "itemId=" + itemId +
                    ", title='" + title + '\'' +
                    ", price=" + price +
                    ", decs='" + desc + '\'' +
                    ", pic='" + pic + '\'' +
                    ", period=" + period +
                    ", action=" + action +
                    '}';
        }
    }

    /**
     * One step of the item: order gives its position, actionId and actionType identify it,
     * progress holds a message and colour, and content lists the entries under the step.
     */
    public static class OrderDescAction implements Serializable {
        private static final long serialVersionUID = 2902415022211620083L;
        public String title;
        public String desc;
        public int order;
        public int actionId;
        public int actionType;
        public OrderDescProgress progress;
        public ArrayList<OrderDescActionContent> content;

        @Override
        public String toString() {
            return "OrderDescAction{" +
                    "title='" + title + '\'' +
                    ", desc='" + desc + '\'' +
                    ", order=" + order +
                    ", actionId=" + actionId +
                    ", actionType=" + actionType +
                    ", progress=" + progress +
                    ", content=" + content +
                    '}';
        }
    }

    /**
     * id is a String, while the other ids in this class are ints. content holds the entry's title
     * and detail text.
     */
    public static class OrderDescActionContent implements Serializable {
        private static final long serialVersionUID = 6396452155678884268L;
        public String id;
        public OrderDescActionContentStatus status;
        public OrderDescActionContentContent content;

        @Override
        public String toString() {
            return "OrderDescActionContent{" +
                    "id=" + id +
                    ", status=" + status +
                    '}';
        }
    }

    /**
     * Title and detail text for one content entry. It has the same shape as OrderDescContent but
     * is a separate type, so the two can change independently.
     */
    public static class OrderDescActionContentContent implements Serializable {
        private static final long serialVersionUID = 8625275535430378030L;

        public String title;
        public String detail;

        @Override
        public String toString() {
            return "OrderDescActionContentContent{" +
                    "title='" + title + '\'' +
                    ", detail='" + detail + '\'' +
                    '}';
        }
    }

    /**
     * Status of a content entry: a title plus an OrderDescActionContentStatusProgress with a
     * button message and colour.
     */
    public static class OrderDescActionContentStatus implements Serializable {
        private static final long serialVersionUID = -4898557200979602016L;
        public String title;
        public OrderDescActionContentStatusProgress progress;

        @Override
        public String toString() {
            return "OrderDescActionContentStatus{" +
                    "title='" + title + '\'' +
                    ", progress=" + progress +
                    '}';
        }
    }

    /**
     * buttonMsg and color are plain Strings, and nothing here checks the format of color.
     */
    public static class OrderDescActionContentStatusProgress implements Serializable {
        private static final long serialVersionUID = 7514638179558902423L;
        public String buttonMsg;
        public String color;

        @Override
        public String toString() {
            return "OrderDescActionContentStatusProgress{" +
                    "buttonMsg='" + buttonMsg + '\'' +
                    ", color='" + color + '\'' +
                    '}';
        }
    }

    /**
     * The field is named Msg with a capital M. Renaming it, even only to lower case, changes the
     * name that anything reading fields by name sees.
     */
    public static class OrderDescProgress implements Serializable {
        private static final long serialVersionUID = 9101167074163035495L;
        public String Msg;
        public String color;

        @Override
        public String toString() {
            return "OrderDescProgress{" +
                    "Msg='" + Msg + '\'' +
                    ", color='" + color + '\'' +
                    '}';
        }
    }

    /**
     * Patient snapshot for the order. It stores age as an int, whereas OrderEditUserModel and
     * OrderPlacePatientList store a long birthday instead.
     */
    public static class OrderDescPatient implements Serializable {

        private static final long serialVersionUID = 1537507153400008395L;

        public int age;
        public String name;
        public String sex;
        public String avatarUrl;
        public String phone;
        public String address;

        @Override
        public String toString() {
            return "OrderDescPatient{" +
                    "age=" + age +
                    ", name='" + name + '\'' +
                    ", sex='" + sex + '\'' +
                    ", phone=" + phone +
                    ", address='" + address + '\'' +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    '}';
        }
    }

    /**
     * Order-level status: display and description messages, a colour, and an OrderDescContent with
     * a title and detail.
     */
    public static class OrderDescStatus implements Serializable {
        private static final long serialVersionUID = 7433664668727288015L;
        public String statusDisplayMsg;
        public String statusDescMsg;
        public String color;
        public OrderDescContent content;

        @Override
        public String toString() {
            return "OrderDescStatus{" +
                    "statusDisplayMsg='" + statusDisplayMsg + '\'' +
                    ", statusDescMsg='" + statusDescMsg + '\'' +
                    ", color='" + color + '\'' +
                    ", content=" + content +
                    '}';
        }
    }

    public static class OrderDescContent implements Serializable {

        private static final long serialVersionUID = -3517255707141362393L;

        public String title;
        public String detail;

        @Override
        public String toString() {
            return "OrderDescContent{" +
                    "title='" + title + '\'' +
                    ", action='" + detail + '\'' +
                    '}';
        }
    }

    /**
     * score is an int, and no range is enforced here.
     */
    public static class OrderDescNurse implements Serializable {
        private static final long serialVersionUID = 6191096551572958680L;
        public String title;
        public String avatarUrl;
        public String name;
        public String hospital;
        public int score;

        @Override
        public String toString() {
            return "OrderDescNurse{" +
                    "avatarUrl='" + avatarUrl + '\'' +
                    ", name='" + name + '\'' +
                    ", hospital='" + hospital + '\'' +
                    ", title='" + title + '\'' +
                    ", score=" + score +
                    '}';
        }
    }

    public static class OrderDescAvailableAction implements Serializable {
        private static final long serialVersionUID = 1324101529200918135L;

        public String action;
        public String title;

    }

    /**
     * price is an int like the item price. Here reason is free text, whereas
     * OrderRequestRefundModel sends reason as an int.
     */
    public static class OrderDescRefundDetail implements Serializable {
        private static final long serialVersionUID = 1471707601513829807L;

        public String reason;
        public int price;
        public String explain;

        @Override
        public String toString() {
            return "OrderDescRefundDetail{" +
                    "reason='" + reason + '\'' +
                    ", price=" + price +
                    ", explain='" + explain + '\'' +
                    '}';
        }
    }

    /**
     * Prints every top-level field and recurses into each nested object's toString. A null prints
     * as null, for example nurse=null when no nurse is set.
     */
    @Override
    public String toString() {
        return "OrderDescResult{" +
                "departmentId=" + departmentId +
                ", departmentNo='" + departmentNo + '\'' +
                ", orderId=" + orderId +
                ", servingTime=" + servingTime +
                ", item=" + item +
                ", nurse=" + nurse +
                ", status=" + status +
                ", patient=" + patient +
                ", availableAction=" + availableAction +
                ", orderNo='" + orderNo + '\'' +
                ", countdownTime=" + countdownTime +
                ", orderTime=" + orderTime +
                ", refundDetail=" + refundDetail +
                '}';
    }
}
