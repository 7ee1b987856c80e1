// Stand-in for okhttputils (com.zhy.http.okhttp): OkHttpUtils.get().url(u).build().execute(FileCallBack) downloads
// u with OkHttp 2 into the callback's folder and file name; inProgress/onError/onResponse run on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class OkHttpUtils {

    private static OkHttpClient client;

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
            client.setConnectTimeout(10, TimeUnit.SECONDS);
            client.setReadTimeout(30, TimeUnit.SECONDS);
        }
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(url);
        }
    }

    public static class RequestCall {
        private final String url;

        RequestCall(String url) {
            this.url = url;
        }

        public void execute(final FileCallBack callback) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            final Request request;
            try {
                request = new Request.Builder().url(url).build();
            } catch (final Exception e) {
                // URL 为空或不合法
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null or malformed URL ends here, in onError with a null request,
                        // whereas okhttputils throws an IllegalArgumentException for a null URL
                        // when build() creates the request.
                        callback.onError(null, e);
                    }
                });
                return;
            }
            client().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request failed, IOException e) {
                    error(e);
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            response.body().close();
                            throw new IOException("HTTP " + response.code() + ": " + url);
                        }
                        final File file = callback.saveFile(response, mainHandler);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(file);
                            }
                        });
                    } catch (IOException e) {
                        error(e);
                    }
                }

                private void error(final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(request, e);
                        }
                    });
                }
            });
        }
    }
}
