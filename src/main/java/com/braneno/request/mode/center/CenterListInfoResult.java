/*
 * Response model describing a centre page's layout. data.loadinfo pairs a shared Department with
 * an ordered list of component entries, and each entry only names a component by its type string
 * and componentId. The nested levels are non-static inner classes needing an enclosing
 * CenterListInfoResult, and toString prints the full chain.
 */
package com.braneno.request.mode.center;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.common.Department;

import java.io.Serializable;
import java.util.ArrayList;

public class CenterListInfoResult extends BaseResult {
    private static final long serialVersionUID = 6142793190920655738L;

    public CenterListInfoResultData data;

    public class CenterListInfoResultData implements Serializable {
        private static final long serialVersionUID = -2625605298806356627L;
        public CenterListLoadInfo loadinfo;

        @Override
        public String toString() {
            return "CenterListInfoResultData{" +
                    "loadinfo=" + loadinfo +
                    '}';
        }
    }

    public class CenterListLoadInfo implements Serializable {
        private static final long serialVersionUID = 662607280002414011L;
        public Department department;
        /**
         * Kept in list order; entries carry no content of their own, only the type and id
         * identifying each one.
         */
        public ArrayList<CenterListInfoComponent> component;

        @Override
        public String toString() {
            return "CenterListLoadInfo{" +
                    "department=" + department +
                    ", component=" + component +
                    '}';
        }
    }

    public class CenterListInfoComponent implements Serializable {
        private static final long serialVersionUID = 6085754177206038048L;
        public String type;
        public int componentId;

        @Override
        public String toString() {
            // Prints componentId before type, the reverse of the field order.
            return "CenterListInfoComponent{" +
                    "componentId=" + componentId +
                    ", type='" + type + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CenterListInfoResult{" +
                "data=" + data +
                '}';
    }
}
