/*
 * Returns one patient record typed as OrderPlaceItemResult.OrderPlacePatientList, so any field
 * change to that class also reshapes this result.
 */
package com.braneno.request.mode.order;

import com.braneno.request.mode.BaseResult;

public class OrderAddUserResult extends BaseResult {

    private static final long serialVersionUID = -7034071927143458225L;

    public OrderPlaceItemResult.OrderPlacePatientList patient;

    @Override
    public String toString() {
        return "OrderAddUserResult{" +
                "patient=" + patient +
                '}';
    }
}
