/*
 * Gson decodes the push JSON into this shape. The root holds a list of PayLoad entries, and each
 * entry has an id, a PushType code and a PushDetail with the notification text.
 * PushDetail.properties is a second JSON string that PushReceiver parses into Properties for
 * conversation pushes.
 */
package com.braneno.patientmaster.receiver;

import java.io.Serializable;
import java.util.ArrayList;

public class PushResult implements Serializable {

    private static final long serialVersionUID = 1129798146428066282L;

    /**
     * PushReceiver treats null and empty lists alike and then shows nothing.
     */
    public ArrayList<PayLoad> payloads;

    public class PayLoad implements Serializable {
        private static final long serialVersionUID = 2238330774563086113L;
        public long id;//id，可以是行动的id，也可以是订单的id
        public int type;// 消息类别，见 PushType
        public PushDetail detail;
    }

    public class PushDetail implements Serializable {
        private static final long serialVersionUID = -880984287035425504L;
        public String serviceName;
        public String patientInfo;
        public String content;//内容
        public String title;
        public long ts;
        public String properties;

        @Override
        public String toString() {
            return "PushDetail{" + "serviceName='" + serviceName + '\'' + ", patientInfo='" + patientInfo + '\'' + ", content='" + content + '\'' + ", title='" + title + '\'' + ", ts=" + ts + ", properties='" + properties + '\'' + '}';
        }
    }


    /**
     * Static, so it can be decoded on its own from PushDetail.properties.
     */
    public static class Properties implements Serializable {
        private static final long serialVersionUID = -4485114406641167170L;
        public String status;
        /**
         * "TIM_C2C" marks a one-to-one chat; PushReceiver treats every other value as a group.
         */
        public String type;
        /**
         * Passed to ChatActivity as the conversation_peer extra.
         */
        public String identifier;

        @Override
        public String toString() {
            return "Properties{" + "status='" + status + '\'' + ", type='" + type + '\'' + ", identifier='" + identifier + '\'' + '}';
        }
    }

}
