package com.braneno.cache;

/**
 * 请求的缓存策略，由 BaseDataProvider.request 解释。
 */
public enum CacheType {
    /** 只走网络，结果不缓存 */
    MUST_NET,
    /** 先取缓存，15 分钟内不再请求网络 */
    CACHE_FIRST,
    /** 先取缓存，再取网络，两次都回调 */
    CACHE_AND_NET,
    /** 只走网络，结果写入缓存 */
    NET_AND_CACHE,
    /** 先取缓存，网络结果只刷新缓存 */
    USE_CACHE_AND_REFRESH_CACHE
}
