/*
 * Carries a single int orderId, printed by toString, with no other fields beyond those of
 * BaseResult.
 */
package com.braneno.request.mode.order;

import com.braneno.request.mode.BaseResult;

public class OrderSubmitResult extends BaseResult {

    private static final long serialVersionUID = -8192873857587745279L;

    public int orderId;

    @Override
    public String toString() {
        return "OrderSubmitResult{" +
                "orderId='" + orderId + '\'' +
                '}';
    }

}
