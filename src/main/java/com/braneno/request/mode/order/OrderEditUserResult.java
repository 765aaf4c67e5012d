package com.braneno.request.mode.order;

import com.braneno.request.mode.BaseResult;

public class OrderEditUserResult extends BaseResult {

    /**
     * Declares no fields; anything it carries comes from BaseResult.
     */
    private static final long serialVersionUID = -4843092547488328453L;


}
