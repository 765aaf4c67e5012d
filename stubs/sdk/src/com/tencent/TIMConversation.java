// Small working replacement of the Tencent IM SDK: a handle on one conversation (type + peer);
// its messages and unread count live in TIMManager's store of the logged-in user.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        TIMManager.Box box = TIMManager.getInstance().box(this);
        return box == null ? 0 : box.unread;
    }

    /** @return a new list, newest first */
    public List<TIMMessage> getLastMsgs(long count) {
        return newestFirst(count, null);
    }

    /** Up to count messages older than lastMsg (all when null), newest first, in a new list. */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> cb) {
        if (TIMManager.getInstance().box(this) == null) {
            TIMManager.post(() -> cb.onError(6014, "not logged in"));
            return;
        }
        final List<TIMMessage> msgs = newestFirst(count, lastMsg);
        TIMManager.post(() -> cb.onSuccess(msgs));
    }

    public void setReadMessage() {
        TIMManager.Box box = TIMManager.getInstance().box(this);
        if (box != null) {
            box.unread = 0;
        }
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        TIMManager manager = TIMManager.getInstance();
        TIMManager.Box box = manager.box(this);
        if (box == null) {
            msg.stamp(this, "", true, TIMMessageStatus.SendFail);
            TIMManager.post(() -> cb.onError(6014, "not logged in"));
            return;
        }
        msg.stamp(this, manager.getLoginUser(), true, TIMMessageStatus.SendSucc);
        box.msgs.add(msg);
        TIMManager.post(() -> cb.onSuccess(msg));
    }

    private List<TIMMessage> newestFirst(long count, TIMMessage lastMsg) {
        List<TIMMessage> result = new ArrayList<>();
        TIMManager.Box box = TIMManager.getInstance().box(this);
        if (box == null) {
            return result;
        }
        int end = lastMsg == null ? box.msgs.size() : box.msgs.indexOf(lastMsg);
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(box.msgs.get(i));
        }
        return result;
    }
}
