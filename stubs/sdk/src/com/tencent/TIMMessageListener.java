// Small working replacement of the Tencent IM SDK: told of each incoming message (TIMManager.receiveMessage).
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
