/*
 * Base for the response models, holding the shared CommonResult status block that each subclass
 * places beside its own data field.
 */
package com.braneno.request.mode;

import java.io.Serializable;

public class BaseResult implements Serializable{
    private static final long serialVersionUID = -4498724241653174085L;

    public CommonResult result;
}
