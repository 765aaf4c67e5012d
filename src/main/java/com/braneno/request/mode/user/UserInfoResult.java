/*
 * Holds a user profile together with sickbed monitoring settings: data contains one UserInfo and
 * one SickbedMonitor, and the monitor carries a list of TimeSlotsBean ranges. UserInfoData and
 * UserInfo are inner classes tied to an enclosing result, while SickbedMonitor and TimeSlotsBean
 * are static, so they can be built and serialized alone. Those two static classes declare no
 * serialVersionUID, so Java derives one from their structure and any change to their fields alters
 * it.
 */
package com.braneno.request.mode.user;

import com.braneno.request.mode.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInfoResult extends BaseResult {

    private static final long serialVersionUID = 1182364009185928217L;
    public UserInfoData data;

    @Override
    public String toString() {
        return "UserInfoResult{" +
                "data=" + data +
                '}';
    }

    public class UserInfoData implements Serializable {

        private static final long serialVersionUID = 6396874944290850602L;
        public UserInfo user;
        public SickbedMonitor sickbedMonitor;

        @Override
        public String toString() {
            return "UserInfoData{" +
                    "user=" + user +
                    ", sickbedMonitor=" + sickbedMonitor +
                    '}';
        }
    }

    public class UserInfo implements Serializable {

        private static final long serialVersionUID = 1396438165705297444L;
        public int userId;
        public String userName;
        public String avatar;
        /**
         * gender is an int here, unlike the String sex in UserInfoModel, so values cannot be
         * copied between the two without a conversion.
         */
        public int gender;
        public int age;

        @Override
        public String toString() {
            return "UserInfo{" +
                    "userId=" + userId +
                    ", userName='" + userName + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", gender=" + gender +
                    ", age=" + age +
                    '}';
        }
    }

    public static class SickbedMonitor implements Serializable {

        /**
         * 是否有床位监控
         */
        public boolean hasMonitor;
        public String accessKey;
        public String accessToken;
        public String ezopenUrl;
        /**
         * 是否可监控
         */
        public boolean available;
        /**
         * 是否强制监控
         */
        public boolean forceEnable;
        /**
         * 床位号
         */
        public String sickbedNo;
        /**
         * 时段
         */
        public ArrayList<TimeSlotsBean> enableTimes;

        @Override
        public String toString() {
            // The printed labels differ from the field names: forceEnable is printed as enable and
            // enableTimes as timeSlots, so log searches must use those labels.
            return "SickbedMonitor{" +
                    "hasMonitor=" + hasMonitor +
                    ", accessKey='" + accessKey + '\'' +
                    ", accessToken='" + accessToken + '\'' +
                    ", ezopenUrl='" + ezopenUrl + '\'' +
                    ", available=" + available +
                    ", enable=" + forceEnable +
                    ", sickbedNo='" + sickbedNo + '\'' +
                    ", timeSlots=" + enableTimes +
                    '}';
        }
    }

    public static class TimeSlotsBean implements Serializable {

        /**
         * Nothing here orders or checks the pair, so a slot whose startTime is greater than its
         * endTime is held exactly as given.
         */
        public int startTime;
        public int endTime;

        @Override
        public String toString() {
            return "TimeSlotsBean{" +
                    "startTime=" + startTime +
                    ", endTime=" + endTime +
                    '}';
        }
    }

}
