/*
 * Declares one request that fetches the monitor user for a token, answering through a callback.
 */
package com.braneno.request.protocol;

import android.content.Context;

import com.braneno.request.provider.MonitorDataProvider;

/**
 * Function: 监护人数据网络请求接口
 */
public interface IMonitorDataProvider {

    void getMonitorUser(Context context, String token, MonitorDataProvider.IGetMonitorUserResponse response);

}
