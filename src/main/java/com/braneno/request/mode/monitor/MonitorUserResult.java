/*
 * Describes a sickbed monitor in two levels: data holds a DataBean, and its sickbedMonitor field
 * holds the MonitorUserBean. That bean has an access key and token, available and hasMonitor
 * flags, a bed number, a URL and a list of enabled time slots.
 */
package com.braneno.request.mode.monitor;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.user.UserInfoResult;

import java.io.Serializable;
import java.util.ArrayList;

public class MonitorUserResult extends BaseResult {

    private static final long serialVersionUID = 3180489228811563661L;

    public DataBean data;

    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 909125803965102428L;

        public MonitorUserBean sickbedMonitor;
    }

    public static class MonitorUserBean implements Serializable {

        private static final long serialVersionUID = 1525811940008942958L;

        public String accessKey;
        public String accessToken;
        public boolean available;
        /**
         * The element type belongs to UserInfoResult, so any change to TimeSlotsBean also reshapes
         * this list.
         */
        public ArrayList<UserInfoResult.TimeSlotsBean> enableTimes;
        public boolean hasMonitor;
        public String sickbedNo;
        public String ezopenUrl;
    }
}
