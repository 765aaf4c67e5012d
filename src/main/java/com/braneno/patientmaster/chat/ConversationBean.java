/*
 * A serializable holder for a conversation's type, the current user's profile and the other
 * participants' profiles, used when dispatching custom messages.
 */
package com.braneno.patientmaster.chat;

import com.tencent.TIMConversationType;
import com.tencent.TIMUserProfile;

import java.io.Serializable;
import java.util.List;

/**
 * 分发自定义消息时要传递的数据实体
 */
public class ConversationBean implements Serializable {
    private static final long serialVersionUID = 6020538269369121433L;

    public TIMConversationType conversationType;

    public TIMUserProfile selfProfile;

    public List<TIMUserProfile> otherProfile;

}
