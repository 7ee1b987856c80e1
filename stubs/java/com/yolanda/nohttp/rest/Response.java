// Stand-in for NoHttp (com.yolanda.nohttp): the result handed to SimpleResponseListener.onSucceed.
package com.yolanda.nohttp.rest;

public class Response<T> {

    private final T result;

    Response(T result) {
        this.result = result;
    }

    public T get() {
        return result;
    }
}
