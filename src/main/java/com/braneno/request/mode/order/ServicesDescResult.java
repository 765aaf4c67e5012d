/*
 * Describes one service in detail: item holds a ServicesDescItem with an id, picture, title, int
 * price, description, serviceDetail, period and a list of ServicesDescAction steps. toString
 * cascades from the result through the item into each action.
 */
package com.braneno.request.mode.order;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class ServicesDescResult extends BaseResult {

    private static final long serialVersionUID = -6419706412162769252L;

    public ServicesDescItem item;
    public static class ServicesDescItem implements Serializable {

        private static final long serialVersionUID = 9095608079000568180L;

        public int itemId;
        public String pic;
        public String title;
        public int price;
        public String desc;
        public String serviceDetail;
        public int period;
        /**
         * A lighter step type than OrderDescResult.OrderDescAction: only title, desc and order,
         * with no ids, progress or content.
         */
        public ArrayList<ServicesDescAction> action;
        @Override
        public String toString() {
            return "ServicesDescItem{" +
                    "itemId=" + itemId +
                    ", pic='" + pic + '\'' +
                    ", title='" + title + '\'' +
                    ", price=" + price +
                    ", desc='" + desc + '\'' +
                    ", serviceDetail='" + serviceDetail + '\'' +
                    ", period=" + period +
                    ", action=" + action +
                    '}';
        }
    }
    public static class ServicesDescAction implements Serializable {

        private static final long serialVersionUID = 79684430866921207L;

        public String title;
        public String desc;
        /**
         * order is an int position, but nothing here sorts the list by it, so the list prints in
         * its own stored sequence.
         */
        public int order;

        @Override
        public String toString() {
            return "ServicesDescAction{" +
                    "title='" + title + '\'' +
                    ", desc='" + desc + '\'' +
                    ", order=" + order +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ServicesDescResult{" +
                "item=" + item +
                '}';
    }
}
