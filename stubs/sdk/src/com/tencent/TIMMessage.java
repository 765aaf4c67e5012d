// Small working replacement of the Tencent IM SDK: a message; TIMConversation.sendMessage and
// TIMManager.receiveMessage stamp it (time in seconds, sender, status) and store it.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private static long lastSeq;

    private final List<TIMElem> elems = new ArrayList<>();
    private long timestamp = System.currentTimeMillis() / 1000;
    private long seq;
    private boolean self;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private String sender = "";
    private TIMConversation conversation;

    /** @return 0 when the element was added */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    /** @return seconds */
    public long timestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return self;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public String getSender() {
        return sender;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    void stamp(TIMConversation conversation, String sender, boolean self, TIMMessageStatus status) {
        this.conversation = conversation;
        this.sender = sender;
        this.self = self;
        this.status = status;
        this.timestamp = System.currentTimeMillis() / 1000;
        this.seq = ++lastSeq;
    }

    /** Store order: timestamps in seconds tie, this does not. */
    long seq() {
        return seq;
    }
}
