/*
 * Supplies what an order form needs: the service item, the list of patients and the bookable
 * serving times. servingTime is a list of days, each with a date, a weekday label, a choose flag
 * and an ArrayList of OrderPlaceTime slots. Each slot has its own choose flag, a title and a long
 * detailTime. OrderPlacePatientList is also used as OrderAddUserResult.patient.
 */
package com.braneno.request.mode.order;

import com.google.gson.annotations.SerializedName;
import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderPlaceItemResult extends BaseResult {

    private static final long serialVersionUID = -1928541345418114651L;
    public OrderPlaceItem item;
    public ArrayList<OrderPlacePatientList> patientList;
    public ArrayList<OrderPlaceServingTime> servingTime;

    public static class OrderPlaceServingTime implements Serializable {

        private static final long serialVersionUID = 5638990411498943203L;

        public String date;
        public String weekdays;
        /**
         * Both days and slots carry a choose flag, and nothing in this class limits how many of
         * them are true.
         */
        public boolean choose;
        public ArrayList<OrderPlaceTime> time;

        @Override
        public String toString() {
            return "OrderPlaceServingTime{" +
                    "date='" + date + '\'' +
                    ", weekdays='" + weekdays + '\'' +
                    ", choose=" + choose +
                    ", time=" + time +
                    '}';
        }
    }

    public static class OrderPlaceTime implements Serializable {

        private static final long serialVersionUID = -5077604565691039663L;

        public boolean choose;
        public String title;
        /**
         * detailTime is a long, the same type as the servingTime field in OrderSubmitModel.
         */
        public long detailTime;

        @Override
        public String toString() {
            return "OrderPlaceTime{" +
                    "choose=" + choose +
                    ", title='" + title + '\'' +
                    ", detailTime=" + detailTime +
                    '}';
        }
    }

    public static class OrderPlacePatientList implements Serializable {

        private static final long serialVersionUID = -5909637150156050497L;

        public int userAddressId;
        public String name;
        public String sex;
        public long birthday;
        public String relation;
        public long phone;
        /**
         * Gson's SerializedName maps the JSON key default, a Java keyword that cannot name a
         * field, to defaultX. For example, {"default": true} sets defaultX to true, and
         * serializing writes the key back as default.
         */
        @SerializedName("default")
        public boolean defaultX;
        /**
         * This address has the same four fields as OrderEditUserModel.OrderEditUserAddress but is
         * a separate type.
         */
        public OrderPlaceAddress address;

        @Override
        public String toString() {
            return "OrderPlacePatientList{" +
                    "userAddressId=" + userAddressId +
                    ", name='" + name + '\'' +
                    ", sex='" + sex + '\'' +
                    ", birthday=" + birthday +
                    ", relation='" + relation + '\'' +
                    ", phone=" + phone +
                    ", defaultX=" + defaultX +
                    ", address=" + address +
                    '}';
        }
    }

    public static class OrderPlaceAddress implements Serializable {

        private static final long serialVersionUID = 7122998864125271615L;

        public String province;
        public String city;
        public String district;
        public String addressDetail;

        @Override
        public String toString() {
            return "OrderPlaceAddress{" +
                    "province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", district='" + district + '\'' +
                    ", addressDetail='" + addressDetail + '\'' +
                    '}';
        }
    }

    /**
     * Item summary for the form. price is an int, and unlike OrderDescResult.OrderDescItem there
     * is no period and no action list.
     */
    public static class OrderPlaceItem implements Serializable {

        private static final long serialVersionUID = 5873146326314683775L;

        public int itemId;
        public String title;
        public String pic;
        public int price;
        public String desc;

        @Override
        public String toString() {
            return "OrderPlaceItem{" +
                    "itemId=" + itemId +
                    ", title='" + title + '\'' +
                    ", pic='" + pic + '\'' +
                    ", price=" + price +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }

    /**
     * Cascades into the item, both lists and every nested day, slot, patient and address. A null
     * list prints as null and an empty one as [].
     */
    @Override
    public String toString() {
        return "OrderPlaceItemResult{" +
                "item=" + item +
                ", patientList=" + patientList +
                ", servingTime=" + servingTime +
                '}';
    }
}
