/*
 * Returns a price as an int and a list of reason choices, each an int id with a title.
 */
package com.braneno.request.mode.order;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderRequestRefundResult extends BaseResult {

    private static final long serialVersionUID = -699697568463867424L;

    public int price;
    public ArrayList<OrderRequestRefundReason> reason;

    public static class OrderRequestRefundReason implements Serializable {
        private static final long serialVersionUID = 3177050691073894675L;
        /**
         * The id is an int, the same type as OrderRequestRefundModel.reason.
         */
        public int id;
        public String title;

        @Override
        public String toString() {
            return "OrderRequestRefundReason{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

    /**
     * Prints reason through ArrayList.toString, so each element shows as
     * OrderRequestRefundReason{id=..., title='...'}.
     */
    @Override
    public String toString() {
        return "OrderRequestRefundResult{" +
                ", price=" + price +
                ", reason=" + reason +
                '}';
    }
}
