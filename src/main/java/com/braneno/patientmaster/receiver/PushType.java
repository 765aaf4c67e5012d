package com.braneno.patientmaster.receiver;

/**
 * 推送消息的类别
 */
public class PushType {
    /**
     * 行动消息
     */
    public static final int FOLLOWUP_TYPE = 1;
    /**
     * 订单消息
     */
    public static final int SERVICE_TYPE = 4;
    /**
     * 通知消息
     */
    public static final int NOTIFICATION = 7;
    /**
     * 聚合消息
     * 包括图文，语音，视频问诊
     */
    public static final int CONVERSATION_TYPE = 6;
    /**
     * 关注科室消息
     */
    public static final int FOLLOW_DEPARTMENT = 8;
    /**
     * 听护功能以及削弱的开关
     */
    public static final int MONITOR_SWITCH = 9;
}
