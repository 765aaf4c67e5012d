/*
 * Holds a User inside a RegisterData in the data field; the nested class is inner, so it needs an
 * enclosing RegisterResult.
 */
package com.braneno.request.mode.login;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.common.User;

import java.io.Serializable;

public class RegisterResult extends BaseResult{

    private static final long serialVersionUID = 432052523046067697L;

    public RegisterData data;
   public class RegisterData implements Serializable {

        public User user;
    }
}
