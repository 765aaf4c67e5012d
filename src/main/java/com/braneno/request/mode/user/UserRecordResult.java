/*
 * Holds a list of records as data inside a subclass of BaseResult. Each UserRecord has an id,
 * date, type, title, department and organization names, icon, icon color and status. Both nested
 * classes are inner, tied to an enclosing result, and each toString calls the next, so printing
 * the result lists every record.
 */
package com.braneno.request.mode.user;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class UserRecordResult extends BaseResult{

    private static final long serialVersionUID = 9190268145475817491L;
    public UserRecordData data;

    @Override
    public String toString() {
        return "UserRecordResult{" +
                "data=" + data +
                '}';
    }

    public class UserRecordData implements Serializable{

        private static final long serialVersionUID = 8505418577170744715L;
        public ArrayList<UserRecord> record;

        @Override
        public String toString() {
            return "UserRecordData{" +
                    "record=" + record +
                    '}';
        }
    }

    public class UserRecord implements Serializable{

        private static final long serialVersionUID = -3105915860260283082L;
        public int id;
        public long date;
        /**
         * type and status are free-form Strings, so unknown values pass through unchanged instead
         * of failing.
         */
        public String type;
        public String title;
        public String departmentName;
        public String organizationName;
        public String iconColor;
        public String icon;
        public String status;

        @Override
        public String toString() {
            return "UserRecord{" +
                    "id=" + id +
                    ", date=" + date +
                    ", type='" + type + '\'' +
                    ", title='" + title + '\'' +
                    ", departmentName='" + departmentName + '\'' +
                    ", organizationName='" + organizationName + '\'' +
                    ", iconColor='" + iconColor + '\'' +
                    ", icon='" + icon + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
