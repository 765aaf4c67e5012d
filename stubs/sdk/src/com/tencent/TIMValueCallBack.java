// Small working replacement of the Tencent IM SDK: the callback of calls with a result.
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
