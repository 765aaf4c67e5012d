/*
 * Wraps a list of followed diseases, each an id and a name, as data inside a subclass of
 * BaseResult. Both nested classes are inner, so each holds a reference to its enclosing result and
 * can only be created through one.
 */
package com.braneno.request.mode.user;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class UserEditFollowDeseaseResult extends BaseResult{
    private static final long serialVersionUID = -7638517329454854192L;
    public UserEditFollowDeseaseData data;

    @Override
    public String toString() {
        return "UserEditFollowDeseaseResult{" +
                "data=" + data +
                '}';
    }

    public class UserEditFollowDesease implements Serializable{

        private static final long serialVersionUID = 8503772530525988824L;
        public int diseaseId;
        public String name;

        @Override
        public String toString() {
            return "UserEditFollowDesease{" +
                    "diseaseId=" + diseaseId +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    public class UserEditFollowDeseaseData implements Serializable{

        private static final long serialVersionUID = 2567258639229026287L;
        /**
         * Printed through ArrayList.toString, so an empty list shows as [] and an unset one as
         * null.
         */
        public ArrayList<UserEditFollowDesease> followedDisease;

        @Override
        public String toString() {
            return "UserEditFollowDeseaseData{" +
                    "followedDisease=" + followedDisease +
                    '}';
        }
    }
}
