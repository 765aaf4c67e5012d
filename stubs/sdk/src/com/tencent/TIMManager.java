// Small working replacement of the Tencent IM SDK: an in-process message store per logged-in
// user, nothing leaves the process. Login takes any non-empty identifier + signature (the app's
// server hands them out); every callback comes on the main thread.
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    /** One conversation's messages (oldest first) and unread count, for one user. */
    static final class Box {
        final TIMConversation conversation;
        final List<TIMMessage> msgs = new ArrayList<>();
        long unread;

        Box(TIMConversation conversation) {
            this.conversation = conversation;
        }
    }

    private final Map<String, TIMConversation> handles = new HashMap<>();
    private final Map<String, Map<String, Box>> stores = new HashMap<>();
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private String loginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void login(int sdkAppId, TIMUser user, String userSig, final TIMCallBack cb) {
        if (user == null || isEmpty(user.identifier) || isEmpty(userSig)) {
            post(() -> cb.onError(6017, "identifier or userSig is empty"));
            return;
        }
        loginUser = user.identifier;
        post(() -> cb.onSuccess());
    }

    public void logout(final TIMCallBack cb) {
        loginUser = null;
        post(() -> cb.onSuccess());
    }

    /** @return "" when nobody is logged in */
    public String getLoginUser() {
        return loginUser == null ? "" : loginUser;
    }

    /** The same object for the same (type, peer). */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = handles.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            handles.put(key, conversation);
        }
        return conversation;
    }

    /** (sic, the SDK's spelling) Conversations with at least one message, most recent first. */
    public List<TIMConversation> getConversionList() {
        List<Box> boxes = new ArrayList<>();
        if (loginUser != null && stores.containsKey(loginUser)) {
            for (Box box : stores.get(loginUser).values()) {
                if (!box.msgs.isEmpty()) {
                    boxes.add(box);
                }
            }
        }
        Collections.sort(boxes, (a, b) -> Long.compare(last(b), last(a)));
        List<TIMConversation> result = new ArrayList<>();
        for (Box box : boxes) {
            result.add(box.conversation);
        }
        return result;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Not in the real SDK: the way in for the other side (a nurse), standing for the IM cloud's
     * push. Stores msg in the logged-in user's conversation (type, peer) as received from sender,
     * counts it unread and tells the listeners. Returns false when nobody is logged in.
     */
    public boolean receiveMessage(TIMConversationType type, String peer, String sender, TIMMessage msg) {
        TIMConversation conversation = getConversation(type, peer);
        Box box = box(conversation);
        if (box == null) {
            return false;
        }
        msg.stamp(conversation, sender, false, TIMMessageStatus.SendSucc);
        box.msgs.add(msg);
        box.unread++;
        for (final TIMMessageListener listener : new ArrayList<>(listeners)) {
            final List<TIMMessage> msgs = new ArrayList<>(Collections.singletonList(msg));
            post(() -> listener.onNewMessages(msgs));
        }
        return true;
    }

    /** The logged-in user's box of that conversation; null when nobody is logged in. */
    Box box(TIMConversation conversation) {
        if (loginUser == null) {
            return null;
        }
        Map<String, Box> store = stores.get(loginUser);
        if (store == null) {
            store = new HashMap<>();
            stores.put(loginUser, store);
        }
        String key = conversation.getType() + "/" + conversation.getPeer();
        Box box = store.get(key);
        if (box == null) {
            box = new Box(conversation);
            store.put(key, box);
        }
        return box;
    }

    private static long last(Box box) {
        return box.msgs.get(box.msgs.size() - 1).seq();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
