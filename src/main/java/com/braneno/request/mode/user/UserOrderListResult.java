/*
 * Holds a list of orders as data inside a subclass of BaseResult. Each UserOrderList entry carries
 * order identifiers, creation time, organization and department, plus three nested objects: the
 * ordered item, the patient, and a display status with message and color. All nested classes are
 * inner, so each instance references an enclosing UserOrderListResult and Java serialization of
 * any of them also writes that result. toString at each level calls the next, so printing the
 * result prints every order with its item, patient and status.
 */
package com.braneno.request.mode.user;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class UserOrderListResult extends BaseResult {

    private static final long serialVersionUID = -3857983477548673388L;
    public UserOrderListData data;

    @Override
    public String toString() {
        return "UserOrderListResult{" +
                "data=" + data +
                '}';
    }

    public class UserOrderListData implements Serializable {

        private static final long serialVersionUID = 8731851290251471999L;
        public ArrayList<UserOrderList> order;

        @Override
        public String toString() {
            return "UserOrderListData{" +
                    "order=" + order +
                    '}';
        }
    }

    public class UserOrderList implements Serializable {

        private static final long serialVersionUID = 4091863928615820082L;
        /**
         * orderId is an int and orderNo a separate String; both are carried and nothing in this
         * class ties one to the other.
         */
        public int orderId;
        public String orderNo;
        public long createTime;
        public String organizationName;
        public String departmentName;
        public String departmentNo;
        public UserOrderItem item;
        public UserOrderPatient patient;
        public UserOrderStatus status;

        @Override
        public String toString() {
            return "UserOrderList{" +
                    "orderId=" + orderId +
                    ", orderNo='" + orderNo + '\'' +
                    ", createTime=" + createTime +
                    ", organizationName='" + organizationName + '\'' +
                    ", departmentName='" + departmentName + '\'' +
                    ", departmentNo='" + departmentNo + '\'' +
                    ", item=" + item +
                    ", patient=" + patient +
                    ", status=" + status +
                    '}';
        }
    }

    public class UserOrderItem implements Serializable {

        private static final long serialVersionUID = 6646608629388032524L;
        public String pic;
        public String title;
        /**
         * price and period are ints, so fractional values cannot be held here.
         */
        public int price;
        public int period;

        @Override
        public String toString() {
            return "UserOrderItem{" +
                    "pic='" + pic + '\'' +
                    ", title='" + title + '\'' +
                    ", price=" + price +
                    ", period=" + period +
                    '}';
        }
    }

    public class UserOrderPatient implements Serializable {

        private static final long serialVersionUID = 5959469939388588649L;
        public String name;
        /**
         * age is an int, while servingTime is a long like createTime on the order.
         */
        public int age;
        public String phone;
        public String sex;
        public long servingTime;
        public String address;

        @Override
        public String toString() {
            // phone is printed without the quotes used for the other text fields, so a null phone
            // reads phone=null.
            return "UserOrderPatient{" +
                    "name='" + name + '\'' +
                    ", age=" + age +
                    ", phone=" + phone +
                    ", sex='" + sex + '\'' +
                    ", servingTime=" + servingTime +
                    ", address='" + address + '\'' +
                    '}';
        }
    }

    public class UserOrderStatus implements Serializable {

        private static final long serialVersionUID = 702835923691861835L;
        /**
         * Status arrives as display text and a color string, not a code, so branching on it means
         * matching the message text.
         */
        public String statusDisplayMsg;
        public String color;

        @Override
        public String toString() {
            return "UserOrderStatus{" +
                    "statusDisplayMsg='" + statusDisplayMsg + '\'' +
                    ", color='" + color + '\'' +
                    '}';
        }
    }

}
