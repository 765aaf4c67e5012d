/*
 * Holds a login response's data as a DataBean with the User and an isNew flag; toString is not
 * overridden here, so printing uses the inherited one.
 */
package com.braneno.request.mode.login;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.common.User;

import java.io.Serializable;

public class LoginResult extends BaseResult {

    private static final long serialVersionUID = 6259693160231316469L;

    public DataBean data;

    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 2229939435696955895L;

        public User user;

        public boolean isNew;
    }

}
