/*
 * Returns a list of departments together with one component entry at
 * result.data.followedDepartment. FocusDepartmentsData wraps FollowedDepartment, and all three
 * nested classes are inner classes tied to an enclosing result, with toString nesting each level.
 */
package com.braneno.request.mode.first;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.common.Department;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Title: 我关注的科室返回类
 */
public class FocusDepartmentsResult extends BaseResult {
    private static final long serialVersionUID = -3904237326130916227L;

    public FocusDepartmentsData data;

    @Override
    public String toString() {
        return "FocusDepartmentsResult{" +
                "data=" + data +
                '}';
    }

    public class FocusDepartmentsData implements Serializable{
        private static final long serialVersionUID = -8653060763385389926L;
        public FollowedDepartment followedDepartment;

        @Override
        public String toString() {
            return "FocusDepartmentsData{" +
                    "followedDepartment=" + followedDepartment +
                    '}';
        }
    }

    public class FollowedDepartment implements Serializable{
        private static final long serialVersionUID = 3376187510299003304L;
        public ArrayList<Department> department;
        /**
         * Resolves to the nested FocusDepartmentsResult.Component below, since the common
         * Component is not imported here; the two share field names but are distinct types.
         */
        public Component component;

        @Override
        public String toString() {
            return "FollowedDepartment{" +
                    "department=" + department +
                    ", component=" + component +
                    '}';
        }
    }

    /**
     * Declares no serialVersionUID, so Java serialization computes one from the class structure,
     * and adding or removing members changes that value.
     */
    public class Component implements Serializable{
        public int componentId;
        public String type;

        @Override
        public String toString() {
            return "Component{" +
                    "componentId=" + componentId +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}
