/*
 * Carries the data for an order submission: an item reference, the user's id, name, sex, phone,
 * birthday and relation, and a nested address. UserInfoItem and UserInfoAddress are static nested
 * classes, so they can be built and serialized without an outer UserInfoModel. Each toString
 * builds one readable line by concatenation and calls the nested toString, so printing the model
 * prints all three levels.
 */
package com.braneno.request.mode.order;

import java.io.Serializable;

/**
 * 包含 item 、user 的提交订单model
 * <p>
 */
public class UserInfoModel implements Serializable {

    private static final long serialVersionUID = -2041275289683509896L;
    public UserInfoItem item;
    public int userId;
    public String name;
    public String sex;
    public String phone;
    public long birthday;
    public int relation;
    public UserInfoAddress address;

    @Override
    public String toString() {
        // relation is an int but is printed inside single quotes, so a relation of 2 shows as
        // relation='2'. A null item or address prints as null instead of throwing, because string
        // concatenation turns null into the text null.
        return "UserInfoModel{" +
                "item=" + item +
                ", userId=" + userId +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", phone='" + phone + '\'' +
                ", birthday=" + birthday +
                ", relation='" + relation + '\'' +
                ", address=" + address +
                '}';
    }

    public static class UserInfoItem implements Serializable {

        private static final long serialVersionUID = -1901025421784707097L;
        public int itemId;

        @Override
        public String toString() {
            return "UserInfoItem{" +
                    "itemId=" + itemId +
                    '}';
        }
    }

    public static class UserInfoAddress implements Serializable {
        private static final long serialVersionUID = 8742553153950752670L;
        public String province;
        public String city;
        public String district;
        public String addressDetail;

        @Override
        public String toString() {
            return "UserInfoAddress{" +
                    "province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", district='" + district + '\'' +
                    ", addressDetail='" + addressDetail + '\'' +
                    '}';
        }
    }

}
