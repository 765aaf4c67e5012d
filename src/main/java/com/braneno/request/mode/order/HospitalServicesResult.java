/*
 * Lists a hospital's services as one ServicesOrganization with a banner URL and description, plus
 * an ArrayList of ServicesItem entries, each with an id, picture, title, description and int
 * price. toString chains into both nested types, and the list prints in ArrayList's bracketed,
 * comma-separated form.
 */
package com.braneno.request.mode.order;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class HospitalServicesResult extends BaseResult {

    private static final long serialVersionUID = 4729612662094554009L;

    public ServicesOrganization organization;
    /**
     * A null list prints as item=null and an empty one as item=[], so the two cases can be told
     * apart in the output.
     */
    public ArrayList<ServicesItem> item;

    public static class ServicesOrganization implements Serializable {

        private static final long serialVersionUID = -4128688517010871243L;

        public String bannerURL;
        public String desc;

        @Override
        public String toString() {
            return "ServicesOrganization{" +
                    "bannerURL='" + bannerURL + '\'' +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }


    public static class ServicesItem implements Serializable {

        private static final long serialVersionUID = 3528743167831762916L;

        public int itemId;
        public String pic;
        public String title;
        public String desc;
        /**
         * The price is held as an int, so any fractional amount must already be scaled to a whole
         * unit; this class does not fix the unit.
         */
        public int price;

        @Override
        public String toString() {
            return "ServicesItem{" +
                    "itemId=" + itemId +
                    ", pic='" + pic + '\'' +
                    ", title='" + title + '\'' +
                    ", desc='" + desc + '\'' +
                    ", price=" + price +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "HospitalServicesResult{" +
                "organization=" + organization +
                ", item=" + item +
                '}';
    }

}
