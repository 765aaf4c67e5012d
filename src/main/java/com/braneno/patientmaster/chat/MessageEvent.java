package com.braneno.patientmaster.chat;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * IM 新消息的监听，收到的每条消息分别通知观察者（data 为 TIMMessage）
 */
public class MessageEvent extends Observable implements TIMMessageListener {

    private static MessageEvent instance;

    /**
     * Registers itself with the IM SDK, so getInstance() after IM login starts the listening.
     */
    private MessageEvent() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static synchronized MessageEvent getInstance() {
        if (instance == null) {
            instance = new MessageEvent();
        }
        return instance;
    }

    /**
     * Returns false so other listeners still get the messages.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            setChanged();
            notifyObservers(msg);
        }
        return false;
    }
}
