// Small working replacement of the Tencent IM SDK: send status of a message.
package com.tencent;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail
}
