/*
 * Order submission body: an int userAddressId, a long servingTime, free-text notes and an
 * OrderSubmitItem that wraps only an itemId. The item id therefore sits one level down, under
 * item, rather than at the top level.
 */
package com.braneno.request.mode.order;

import java.io.Serializable;

public class OrderSubmitModel implements Serializable {

    private static final long serialVersionUID = -8685962451220709835L;

    public int userAddressId;
    public long servingTime;
    public String notes;
    public OrderSubmitItem item;

    public static class OrderSubmitItem implements Serializable {

        private static final long serialVersionUID = -1887233480093657798L;
        public int itemId;
    }

    @Override
    public String toString() {
        return "OrderSubmitModel{" +
                "userAddressId=" + userAddressId +
                ", servingTime=" + servingTime +
                ", notes='" + notes + '\'' +
                ", item=" + item +
                '}';
    }
}
