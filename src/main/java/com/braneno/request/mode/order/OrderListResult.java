/*
 * Lists orders: data holds an OrderListData, whose order field is an ArrayList of Order, and each
 * Order holds an OrderItem, an OrderPatient and an OrderStatus. Only OrderListData is static;
 * Order and its three parts are inner classes, so each instance is tied to an enclosing
 * OrderListResult. toString cascades from the result down through every level and prints the list
 * in ArrayList's bracketed form.
 */
package com.braneno.request.mode.order;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderListResult extends BaseResult {

    private static final long serialVersionUID = 8623943425732727669L;

    public OrderListData data;

    public static class OrderListData implements Serializable {

        private static final long serialVersionUID = 1077476545493296999L;

        /**
         * A null list prints as order=null and an empty one as order=[].
         */
        public ArrayList<Order> order;

        @Override
        public String toString() {
            return "OrderListData{" +
                    "order=" + order +
                    '}';
        }
    }

    /**
     * A lighter status than OrderDescResult.OrderDescStatus: only a display message and a colour,
     * with no description or content.
     */
    public class OrderStatus implements Serializable {

        private static final long serialVersionUID = 5274966665208049419L;

        public String statusDisplayMsg;
        public String color;

        @Override
        public String toString() {
            return "OrderStatus{" +
                    "statusDisplayMsg='" + statusDisplayMsg + '\'' +
                    ", color='" + color + '\'' +
                    '}';
        }
    }

    /**
     * In this listing servingTime sits on the patient, whereas OrderDescResult keeps servingTime
     * at the top level.
     */
    public class OrderPatient implements Serializable {

        private static final long serialVersionUID = 1298702098064854952L;

        public String name;
        public String sex;
        public int age;
        public String phone;
        public long servingTime;
        public String address;

        @Override
        public String toString() {
            return "OrderPatient{" +
                    "name='" + name + '\'' +
                    ", sex='" + sex + '\'' +
                    ", age=" + age +
                    ", phone=" + phone +
                    ", servingTime=" + servingTime +
                    ", address='" + address + '\'' +
                    '}';
        }
    }

    /**
     * Unlike OrderDescResult.OrderDescItem, this carries serviceDetail but no item id and no
     * action list.
     */
    public class OrderItem implements Serializable {

        private static final long serialVersionUID = 2952220544408038152L;

        public String pic;
        public String desc;
        public String title;
        public int price;
        public int period;
        public String serviceDetail;

        @Override
        public String toString() {
            return "OrderItem{" +
                    "pic='" + pic + '\'' +
                    ", desc='" + desc + '\'' +
                    ", title='" + title + '\'' +
                    ", price=" + price +
                    ", period=" + period +
                    ", serviceDetail='" + serviceDetail + '\'' +
                    '}';
        }
    }

    /**
     * Summary row for one order. orderId and orderNo are separate identifiers, and createTime is a
     * long. departmentName and organizationName give display names alongside departmentNo.
     */
    public class Order implements Serializable {

        private static final long serialVersionUID = 7437406113229846299L;

        public int orderId;
        public String orderNo;
        public long createTime;
        public String departmentName;
        public String organizationName;
        public String departmentNo;
        public OrderItem item;
        public OrderPatient patient;
        public OrderStatus status;

        @Override
        public String toString() {
            return "Order{" +
                    "orderId=" + orderId +
                    ", orderNo='" + orderNo + '\'' +
                    ", createTime=" + createTime +
                    ", departmentName='" + departmentName + '\'' +
                    ", organizationName='" + organizationName + '\'' +
                    ", departmentNo='" + departmentNo + '\'' +
                    ", item=" + item +
                    ", patient=" + patient +
                    ", status=" + status +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "OrderListResult{" +
                "data=" + data +
                '}';
    }
}
