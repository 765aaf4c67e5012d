/*
 * Carries the editable fields of a patient record: name, sex, phone, a long birthday, an int
 * relation and a nested OrderEditUserAddress with province, city, district and a detail line. It
 * has no BaseResult parent and is Serializable, and its toString nests the address.
 */
package com.braneno.request.mode.order;

import java.io.Serializable;

public class OrderEditUserModel implements Serializable {

    private static final long serialVersionUID = -1015168126716680705L;

    public String name;
    public String sex;
    public String phone;
    public long birthday;
    /**
     * relation is an int here, while OrderPlacePatientList holds relation as a String and
     * OrderPatientRelationResult pairs an int id with a relation string.
     */
    public int relation;
    public OrderEditUserAddress address;

    @Override
    public String toString() {
        return "OrderEditUserModel{" +
                "name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", phone='" + phone + '\'' +
                ", birthday=" + birthday +
                ", relation='" + relation + '\'' +
                ", address=" + address +
                '}';
    }

    public static class OrderEditUserAddress implements Serializable {
        private static final long serialVersionUID = -4706181480826400439L;

        public String province;
        public String city;
        public String district;
        public String addressDetail;

        @Override
        public String toString() {
            return "OrderEditUserAddress{" +
                    "province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", district='" + district + '\'' +
                    ", addressDetail='" + addressDetail + '\'' +
                    '}';
        }
    }
}
