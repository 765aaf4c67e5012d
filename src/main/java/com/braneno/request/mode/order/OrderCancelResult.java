/*
 * Declares nothing of its own; every field and method is inherited from BaseResult.
 */
package com.braneno.request.mode.order;

import com.braneno.request.mode.BaseResult;

public class OrderCancelResult extends BaseResult {


}
