package com.braneno.request;

import android.text.TextUtils;

import com.braneno.cache.CacheType;
import com.braneno.utils.NetUtils;

/**
 * Describes one request: its address, its HTTP method, a cache policy that defaults to MUST_NET,
 * and a tracking tag.
 */
public class RequestModel {
    public String url;
    public RequestType requestType;
    public CacheType cacheType = CacheType.MUST_NET;
    /**
     * 神策的标签
     */
    public String sensorTag;


    /**
     * True only if NetUtils.isUrl accepts url and sensorTag is non-empty; a valid url with a null
     * or empty tag gives false.
     */
    public boolean requestModelIsOk() {

        boolean isOk = NetUtils.isUrl(url);
        if (isOk) {
            if (TextUtils.isEmpty(sensorTag)) {
                isOk = false;
            }
        }
        return isOk;
    }
}
