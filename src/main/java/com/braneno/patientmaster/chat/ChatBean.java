/*
 * A serializable holder for what is needed to start a one-to-one chat: a name, both account
 * objects and a conversation type.
 */
package com.braneno.patientmaster.chat;

import com.braneno.request.mode.user.UserConnentNurseResult;

import java.io.Serializable;

/**
 * 发起一对一会话聊天要传递的数据实体
 */
public class ChatBean implements Serializable {
    private static final long serialVersionUID = -6495643339930524379L;

    public String name;

    public UserConnentNurseResult.UserConnentNurseToAccount toAccount;

    public int conversationType;

    public UserConnentNurseResult.UserConnentNurseFromAccount fromAccount;

}
