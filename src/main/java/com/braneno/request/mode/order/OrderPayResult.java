/*
 * Returns a payment charge as one JSON string in chargeJson, kept as a plain String. toString
 * prints it in full between quotes.
 */
package com.braneno.request.mode.order;

import com.braneno.request.mode.BaseResult;

public class OrderPayResult extends BaseResult {

    private static final long serialVersionUID = 6265557442865193782L;

    public String chargeJson;

    @Override
    public String toString() {
        return "OrderPayResult{" +
                "chargeJson='" + chargeJson + '\'' +
                '}';
    }
}
