// Small working replacement of the Tencent IM SDK: the callback of calls without a result.
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
