// Stand-in for NoHttp (com.yolanda.nohttp): the two cache modes the app uses.
package com.yolanda.nohttp.rest;

public enum CacheMode {
    /** 先请求网络，成功时把应答存到缓存键下；网络失败时交出缓存里的内容（没有缓存才算失败） */
    REQUEST_NETWORK_FAILED_READ_CACHE,
    /** 只请求网络，不读也不写缓存 */
    NONE_CACHE_REQUEST_NETWORK
}
