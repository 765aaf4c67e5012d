/*
 * Declares only its serialVersionUID; all other state comes from BaseResult.
 */
package com.braneno.request.mode.order;

import com.braneno.request.mode.BaseResult;

public class OrderReviewResult extends BaseResult {

    private static final long serialVersionUID = 3135466699785223029L;
}
