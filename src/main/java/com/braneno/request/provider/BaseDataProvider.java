/*
 * Runs requests through one path that checks the request model, consults a disk cache, calls the
 * server with AsyncHttpClient and parses the JSON reply into a typed result with Gson. request
 * uses the CacheType to decide whether a cached reply is delivered first and whether the network
 * is called. Successful replies are written back to the disk cache and stamped in an in-memory
 * map, and that stamp decides when an entry counts as older than fifteen minutes. Outcomes reach
 * the caller through success, fail and serverFail on ICommonResponse.
 */
package com.braneno.request.provider;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.braneno.ConfigInfo;
import com.braneno.cache.CacheType;
import com.braneno.cache.DiskLruCacheHelper;
import com.braneno.request.RequestModel;
import com.braneno.request.RequestType;
import com.braneno.request.mode.BaseResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.response.ICommonResponse;
import com.braneno.utils.Md5Utils;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Function: 网络请求基类（含返回结果解析、缓存处理）
 */
public class BaseDataProvider {

    /**
     * Set by each constructor call from ConfigInfo.ENVIRONMENT and shared by all instances;
     * request itself never reads it and uses requestModel.url instead.
     */
    protected static String serverUrl;

    private static final String CONTENT_TYPE = "application/json";
    /**
     * 15 * 60 * 1000 = 900000 ms; a key last stamped longer ago than this is refreshed from the
     * network.
     */
    private static final long REQUEST_SPACING = 15 * 60 * 1000;//15分钟的时间间隔

    /**
     * Static and held only in memory, so it is empty after a process restart and every key then
     * reads as stamp 0; it is a plain HashMap with no locking.
     */
    private static HashMap<String, Long> lastRequestTimeStampMap = new HashMap<>();

    public BaseDataProvider() {
        // An environment outside these four cases leaves serverUrl at its previous value.
        switch (ConfigInfo.ENVIRONMENT) {
            case DEV:
                serverUrl = "https://api-dev.service.example";
                break;
            case DEV2:
                serverUrl = "https://api-dev2.service.example";
                break;
            case STAGING:
                serverUrl = "https://api-sta.service.example";
                break;
            case PRODUCTION:
                serverUrl = "https://api.service.example";
                break;
        }
    }

    protected static <T extends BaseResult> void request(final Context context, String token, final RequestModel requestModel, StringEntity params, final Class<T> responseType, final ICommonResponse commonResponse) {
        // A null or invalid model returns here, before sendReport, so the caller gets no callback
        // at all.
        if (!prepareWorkIsOk(requestModel)) {
            return;
        }
        final CacheType cacheType = requestModel.cacheType;
        final String url = requestModel.url;
        commonResponse.sendReport(requestModel.sensorTag, url);

        //1。判断是否要加载缓存数据
        //2。判断是否要刷新缓存数据
        final String cacheKey = getCacheKey(requestModel);
        // Stale by age alone; the cache branch below can also force a refresh when the entry is
        // empty or holds an unsuccessful result.
        boolean refreshCache = isNeedRefreshCache(cacheKey);

        boolean finalIsHitCache = false;
        // Only these three types read the cache; any other type, such as NET_AND_CACHE or
        // MUST_NET, leaves isHitCache false and so always reaches the network.
        if (cacheType == CacheType.CACHE_FIRST || cacheType == CacheType.CACHE_AND_NET || cacheType == CacheType.USE_CACHE_AND_REFRESH_CACHE) {
            String cacheStr = getDataFromCache(context, cacheKey);
            if (!TextUtils.isEmpty(cacheStr)) {
                T cacheResult = new Gson().fromJson(cacheStr, responseType);
                // A good cached reply is delivered synchronously with the true flag, before any
                // network call starts; a cached reply whose result failed is not delivered and
                // forces a refresh.
                if (cacheResult.result.success && cacheType != CacheType.MUST_NET) {
                    commonResponse.success(true, cacheResult);//取缓存
                    finalIsHitCache = true;
                } else {
                    refreshCache = true;
                }
            } else {
                refreshCache = true;
            }
        }

        final boolean isHitCache = finalIsHitCache;

        JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // An empty body is answered as a transport failure, below.
                if (response != null) {
                    T result = new Gson().fromJson(response.toString(), responseType);
                    // Only successful results are cached and stamped; a failed result goes to fail
                    // and leaves the old entry and stamp untouched.
                    if (result.result.success) {
                        // MUST_NET replies are never written to the cache and never stamped.
                        if (cacheType != CacheType.MUST_NET) {
                            putDataToCache(context, cacheKey, response.toString());
                            putRequestTimeToMap(cacheKey);
                        }

                        // After a cache hit, CACHE_FIRST and USE_CACHE_AND_REFRESH_CACHE only
                        // refresh the stored copy, while CACHE_AND_NET calls success a second
                        // time: success(true, cached) and then success(false, fresh).
                        if (!isHitCache || cacheType == CacheType.MUST_NET || cacheType == CacheType.CACHE_AND_NET || cacheType == CacheType.NET_AND_CACHE) {
                            commonResponse.success(false, result);
                        }

                    } else {
                        commonResponse.fail(result.result);
                    }
                } else {
                    // statusCode here is the success code the server sent, so serverFail can carry
                    // a 2xx status.
                    onFailure(statusCode, headers, null, (JSONObject) null);
                }
            }

            // A body that is not a JSON object (an error page, other text or an array) gets the
            // same transport failure, so the caller always hears back.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                onFailure(statusCode, headers, null, (JSONObject) null);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                onFailure(statusCode, headers, null, (JSONObject) null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ServerFail serverFail = new ServerFail();
                serverFail.throwable = throwable;
                // The same fixed text is set for every failure cause; statusCode and throwable
                // carry the detail.
                serverFail.message = "请求超时";
                serverFail.statusCode = statusCode;
                serverFail.timestamp = System.currentTimeMillis();
                commonResponse.serverFail(serverFail);
            }
        };

        // The network is skipped only when the type is CACHE_FIRST, the cache hit and the key was
        // stamped within 15 minutes. Example: stamped 10 minutes ago gives 600000, not above
        // 900000, so no request; after 20 minutes, 1200000 triggers one.
        if (refreshCache || !isHitCache || cacheType == CacheType.MUST_NET || cacheType == CacheType.CACHE_AND_NET || cacheType == CacheType.USE_CACHE_AND_REFRESH_CACHE) {
            doRequest(context, token, requestModel, params, handler);
        }
    }

    private static void putRequestTimeToMap(String cacheKey) {
        if (!TextUtils.isEmpty(cacheKey)) {
            lastRequestTimeStampMap.put(cacheKey, System.currentTimeMillis());
        }
    }

    private static boolean isNeedRefreshCache(String cacheKey) {
        long lastRequestTimeStamp = getLastRequestTimeStamp(cacheKey);
        long currentTimeStamp = System.currentTimeMillis();
        long timespan = currentTimeStamp - lastRequestTimeStamp;

        // Strictly greater: exactly 900000 ms still counts as fresh.
        return timespan > REQUEST_SPACING;
    }

    private static long getLastRequestTimeStamp(String cacheKey) {
        if (TextUtils.isEmpty(cacheKey) || !lastRequestTimeStampMap.containsKey(cacheKey)) {
            // 0 makes timespan the whole current epoch time, far above REQUEST_SPACING, so unknown
            // keys always refresh.
            return 0;
        }
        return lastRequestTimeStampMap.get(cacheKey);
    }

    private static void putDataToCache(Context context, String key, String result) {
        DiskLruCacheHelper
                .getInstance(context)
                .putString(key, result);
    }

    private static String getDataFromCache(Context context, String key) {
        String result = null;
        if (key != null) {
            result = DiskLruCacheHelper.getInstance(context).getAsString(context, key);
        }

        return result;
    }

    private static void doRequest(
            Context context,
            String token,
            RequestModel requestModel,
            StringEntity params,
            JsonHttpResponseHandler handler
    ) {
        RequestType requestType = requestModel.requestType;
        String url = requestModel.url;
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("Content-Type", CONTENT_TYPE);
        client.addHeader("Accept", CONTENT_TYPE);
        if (!TextUtils.isEmpty(token)) {
            // The token is sent as given, with no scheme prefix added.
            client.addHeader("Authorization", token);
        }

        // A requestType outside these five cases sends nothing, and the handler never fires.
        switch (requestType) {
            case GET:
                client.get(context, url, params, CONTENT_TYPE, handler);
                break;
            case POST:
                client.post(context, url, params, CONTENT_TYPE, handler);
                break;
            case PATCH:
                client.patch(context, url, params, CONTENT_TYPE, handler);
                break;
            case DELETE:
                client.delete(context, url, params, CONTENT_TYPE, handler);
                break;
            case PUT:
                client.put(context, url, params, CONTENT_TYPE, handler);
                break;
        }
    }

    private static boolean prepareWorkIsOk(RequestModel requestModel) {
        if (requestModel == null) {
            return false;
        }

        if (!requestModel.requestModelIsOk()) {
            return false;
        }
        return true;
    }

    private static String getCacheKey(RequestModel requestModel) {
        String url = requestModel.url;
        String type = null;
        switch (requestModel.requestType) {
            case GET:
                type = "get";
                break;
            case POST:
                type = "post";
                break;
            case PATCH:
                type = "patch";
                break;
            case DELETE:
                type = "delete";
                break;
            case PUT:
                type = "put";
                break;
            default:
                type = "unknown";
                break;
        }
        // Only the URL and method form the key; params and token do not, so two POSTs to one URL
        // with different bodies share an entry. Example: GET on url u gives the text u_get before
        // hashing.
        String key = url + "_" + type;
        return Md5Utils.getMd5Key(key);
    }
}
