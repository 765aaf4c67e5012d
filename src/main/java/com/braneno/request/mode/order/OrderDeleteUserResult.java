/*
 * Adds only a serialVersionUID; all other state comes from BaseResult.
 */
package com.braneno.request.mode.order;

import com.braneno.request.mode.BaseResult;

public class OrderDeleteUserResult extends BaseResult {

    private static final long serialVersionUID = -8955754212708011449L;

}
