/*
 * Holds a list of diseases, each with id, name, icon and icon color, as data within a subclass of
 * BaseResult. The nested classes are inner, so each instance carries a reference to its enclosing
 * result.
 */
package com.braneno.request.mode.user;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class UserFollowDiseaseResult extends BaseResult {

    private static final long serialVersionUID = -2418109304203636562L;
    public UserFollowDiseaseData data;

    @Override
    public String toString() {
        return "UserFollowDiseaseResult{" +
                "data=" + data +
                '}';
    }

    public class UserFollowDiseaseData implements Serializable {

        private static final long serialVersionUID = -1826957060517813266L;
        public ArrayList<UserFollowDisease> disease;

        @Override
        public String toString() {
            return "UserFollowDiseaseData{" +
                    "disease=" + disease +
                    '}';
        }
    }

    /**
     * Defines no toString, so when UserFollowDiseaseData prints its list each entry appears as
     * Object's default class-name@hash text instead of its fields.
     */
    public class UserFollowDisease implements Serializable {

        private static final long serialVersionUID = -3244854362167604655L;
        public int diseaseId;
        public String diseaseName;
        public String icon;
        public String iconColor;
    }

}
