/*
 * Response model for a services block. data holds a component, the component holds a title and a
 * list of items, and each item carries an id, a picture, a title, a description and a price. The
 * nested levels are non-static inner classes, so each needs an enclosing
 * CenterComponentServicesResult to be constructed. toString cascades from the result down to every
 * item.
 */
package com.braneno.request.mode.center;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class CenterComponentServicesResult extends BaseResult {
    private static final long serialVersionUID = -8024674709584615022L;

    public CenterComponentServicesData data;

    public class CenterComponentServicesData implements Serializable {
        private static final long serialVersionUID = 6241179794404389320L;
        public CenterComponentServicesComponent component;

        @Override
        public String toString() {
            return "CenterComponentServicesData{" +
                    "component=" + component +
                    '}';
        }
    }

    public class CenterComponentServicesComponent implements Serializable {
        private static final long serialVersionUID = 4984832288006941986L;

        public String title;
        /**
         * Has no initializer, so it is null until filled and must be checked before looping.
         */
        public ArrayList<CenterComponentServicesItem> item;

        @Override
        public String toString() {
            return "CenterComponentServicesComponent{" +
                    "title='" + title + '\'' +
                    ", item=" + item +
                    '}';
        }
    }

    public class CenterComponentServicesItem implements Serializable {
        private static final long serialVersionUID = 2025192728724976125L;
        public int itemId;
        public String pic;
        public String title;
        public String desc;
        /**
         * Held as an int, so only whole values fit; a fractional amount cannot be stored here.
         */
        public int price;

        @Override
        public String toString() {
            return "CenterComponentServicesItem{" +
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
        return "CenterComponentServicesResult{" +
                "data=" + data +
                '}';
    }
}
