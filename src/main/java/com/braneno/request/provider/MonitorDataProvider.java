/*
 * Fetches the sickbed-monitor user record: one GET through the inherited request method, parsed as
 * MonitorUserResult and delivered to the typed callback.
 */
package com.braneno.request.provider;

import android.content.Context;

import com.braneno.cache.CacheType;
import com.braneno.request.RequestModel;
import com.braneno.request.RequestType;
import com.braneno.request.mode.monitor.MonitorUserResult;
import com.braneno.request.protocol.IMonitorDataProvider;
import com.braneno.request.response.ICommonResponse;

public class MonitorDataProvider extends BaseDataProvider implements IMonitorDataProvider {

    public interface IGetMonitorUserResponse extends ICommonResponse<MonitorUserResult> {
    }

    public void getMonitorUser(Context context, String userToken, IGetMonitorUserResponse response) {
        RequestModel model = new RequestModel();
        // Cache policy is fixed to MUST_NET rather than taken from the caller, and no body is
        // sent.
        model.cacheType = CacheType.MUST_NET;
        model.requestType = RequestType.GET;
        model.url = this.serverUrl + "/api/shooter/v1/users/sickbed-monitor";
        model.sensorTag = "getMonitorUser";
        request(context, userToken, model, null, MonitorUserResult.class, response);
    }

}
