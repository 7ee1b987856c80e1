// Stand-in for NoHttp (com.yolanda.nohttp): runs each added request on a worker thread as a real HTTP GET
// (HttpURLConnection) and delivers onSucceed/onFailed on the main thread. A non-2xx reply, a bad or empty URL and
// a body that can't be parsed are failures. REQUEST_NETWORK_FAILED_READ_CACHE stores each good body under the
// cache key (files in the app's cache dir, or in memory before NoHttp.initialize) and delivers it when the
// network fails.
package com.yolanda.nohttp.rest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.NoHttp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestQueue {

    private static final int READ_TIMEOUT = 15 * 1000;

    // 所有队列共用三个后台线程
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "NoHttp");
            thread.setDaemon(true);
            return thread;
        }
    });

    // 还没有 initialize 时的缓存
    private static final Map<String, byte[]> MEMORY_CACHE = new ConcurrentHashMap<String, byte[]>();

    private volatile boolean stopped;

    /**
     * Every queue feeds one shared pool of three threads; NoHttp gives each queue from
     * newRequestQueue its own three dispatcher threads.
     */
    public <T> void add(final int what, final Request<T> request, final SimpleResponseListener<T> listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    perform(what, request, listener);
                }
            }
        });
    }

    /** 停止队列：还没开始的和以后加的请求都不再执行（正在执行的照常回调） */
    public void stop() {
        stopped = true;
    }

    private static <T> void perform(int what, Request<T> request, SimpleResponseListener<T> listener) {
        long start = System.currentTimeMillis();
        boolean useCache = request.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                && request.getCacheKey() != null;
        int responseCode = 0;
        Exception error;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            try {
                connection.setConnectTimeout(request.getConnectTimeout());
                connection.setReadTimeout(READ_TIMEOUT);
                responseCode = connection.getResponseCode();
                if (responseCode < 200 || responseCode >= 300) {
                    throw new IOException("HTTP " + responseCode + ": " + request.getUrl());
                }
                byte[] body = readAll(connection.getInputStream());
                T result = request.parse(body, connection.getContentType());
                if (useCache) {
                    writeCache(request.getCacheKey(), body);
                }
                succeed(what, result, listener);
                return;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            error = e;
        }
        if (useCache) {
            byte[] cached = readCache(request.getCacheKey());
            if (cached != null) {
                try {
                    succeed(what, request.parse(cached, null), listener);
                    return;
                } catch (Exception e) {
                    // 缓存坏了，按网络失败处理
                }
            }
        }
        failed(what, request.getUrl(), error, responseCode, System.currentTimeMillis() - start, listener);
    }

    private static <T> void succeed(final int what, final T result, final SimpleResponseListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only onSucceed and onFailed are called; NoHttp also calls onStart before and
                // onFinish after each request.
                listener.onSucceed(what, new Response<T>(result));
            }
        });
    }

    private static void failed(final int what, final String url, final Exception exception, final int responseCode,
                               final long networkMillis, final SimpleResponseListener<?> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The tag argument is always null here; NoHttp passes the tag set on the request.
                listener.onFailed(what, url, null, exception, responseCode, networkMillis);
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static File cacheFile(String key) {
        Context context = NoHttp.getContext();
        if (context == null || context.getCacheDir() == null) {
            return null;
        }
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b));
            }
            return new File(new File(context.getCacheDir(), "nohttp"), name.toString());
        } catch (Exception e) {
            return null;
        }
    }

    private static void writeCache(String key, byte[] body) {
        File file = cacheFile(key);
        if (file == null) {
            MEMORY_CACHE.put(key, body);
            return;
        }
        try {
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(body);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            MEMORY_CACHE.put(key, body);
        }
    }

    private static byte[] readCache(String key) {
        File file = cacheFile(key);
        if (file != null && file.isFile()) {
            try {
                return readAll(new FileInputStream(file));
            } catch (IOException e) {
                // 读不出来就看内存
            }
        }
        return MEMORY_CACHE.get(key);
    }
}
