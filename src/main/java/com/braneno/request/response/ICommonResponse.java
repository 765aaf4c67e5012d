package com.braneno.request.response;

import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;

/**
 * 网络请求回调。
 */
public interface ICommonResponse<T extends BaseResult> {

    /**
     * 神策统计：请求发出前调用
     */
    void sendReport(String tag, String url);

    /**
     * @param isFromCache true 表示结果来自缓存
     */
    void success(boolean isFromCache, T result);

    /**
     * 服务器返回 result.success == false
     */
    void fail(CommonResult result);

    /**
     * 网络或服务器异常
     */
    void serverFail(ServerFail fail);
}
