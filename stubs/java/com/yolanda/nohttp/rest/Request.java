// Stand-in for NoHttp (com.yolanda.nohttp): one GET request (URL, cache key, cache mode, connect timeout);
// NoHttp.createStringRequest / createImageRequest say how the body is turned into the result.
package com.yolanda.nohttp.rest;

public abstract class Request<T> {

    private final String url;
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.NONE_CACHE_REQUEST_NETWORK;
    private int connectTimeout = 10 * 1000;

    protected Request(String url) {
        this.url = url;
        this.cacheKey = url;
    }

    /** 把应答体变成结果；不能解析时抛异常（算作失败） */
    protected abstract T parse(byte[] body, String contentType) throws Exception;

    public String getUrl() {
        return url;
    }

    /** 缓存键，默认是 URL */
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    /** 连接超时（毫秒），照给的值用；读超时另有固定值 */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    String getCacheKey() {
        return cacheKey;
    }

    CacheMode getCacheMode() {
        return cacheMode;
    }

    int getConnectTimeout() {
        return connectTimeout;
    }
}
