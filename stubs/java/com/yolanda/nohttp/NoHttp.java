// Stand-in for NoHttp (com.yolanda.nohttp): entry point that makes request queues and String/Bitmap requests;
// the requests are real HTTP calls (HttpURLConnection) run by rest.RequestQueue.
package com.yolanda.nohttp;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

import java.io.IOException;
import java.nio.charset.Charset;

public class NoHttp {

    private static Context context;

    /**
     * 记下 Application，缓存文件放在它的 cache 目录下；可多次调用。
     */
    public static void initialize(Application application) {
        context = application;
    }

    /**
     * 上次 initialize 给的 Application，没有初始化时为 null（缓存就只放在内存里）。
     */
    public static Context getContext() {
        // Gives null before initialize; NoHttp itself throws when asked for the context then,
        // while here requests still run and cache only in memory.
        return context;
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static Request<String> createStringRequest(String url) {
        return new Request<String>(url) {
            @Override
            protected String parse(byte[] body, String contentType) {
                Charset charset = Charset.forName("UTF-8");
                if (contentType != null) {
                    for (String part : contentType.split(";")) {
                        part = part.trim();
                        if (part.toLowerCase().startsWith("charset=")) {
                            try {
                                charset = Charset.forName(part.substring(8).replace("\"", "").trim());
                            } catch (Exception e) {
                                // 不认识的编码按 UTF-8
                            }
                        }
                    }
                }
                return new String(body, charset);
            }
        };
    }

    public static Request<Bitmap> createImageRequest(String url) {
        return new Request<Bitmap>(url) {
            @Override
            protected Bitmap parse(byte[] body, String contentType) throws IOException {
                Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
                if (bitmap == null) {
                    throw new IOException("not an image: " + getUrl());
                }
                return bitmap;
            }
        };
    }
}
