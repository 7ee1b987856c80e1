// Stand-in for NoHttp (com.yolanda.nohttp): listener of one request; both methods run on the main thread.
package com.yolanda.nohttp.rest;

public abstract class SimpleResponseListener<T> {

    public void onSucceed(int what, Response<T> response) {
    }

    /**
     * url 是请求的 URL，tag 总是 null，responseCode 是服务器的应答码（没连上时为 0），networkMillis 是用时。
     */
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
    }
}
