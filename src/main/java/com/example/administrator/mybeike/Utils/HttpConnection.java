/*
 * Blocking HTTP helpers: GET, PUT, DELETE and POST all go through Send over HttpURLConnection,
 * with params turned into a URL-encoded body by Form, while doUpload posts image bytes as
 * multipart through OkHttp. Every path catches all exceptions and returns "", so "" stands for
 * both a failure and an empty response. All of them block the calling thread.
 */
package com.example.administrator.mybeike.Utils;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * 同步的网络请求(在调用者的子线程里执行), 返回服务器的内容, 失败返回 ""
 */
public class HttpConnection {

    //GET
    public static String request(String url) {
        return Send("GET", url, null);
    }

    //PUT, 表单提交
    public static String doPut(String url, List<NameValuePair> params) {
        return Send("PUT", url, params);
    }

    //DELETE
    public static String Delte(String url) {
        return Send("DELETE", url, null);
    }

    //POST, 表单提交 (SendPOST 用)
    static String doPost(String url, List<NameValuePair> params) {
        return Send("POST", url, params);
    }

    //上传图片 (multipart, 字段 file), 读完并关闭 in
    public static String doUpload(String url, InputStream in) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The whole image is read into memory first; read returns -1 at the end, which stops
            // the > 0 loop.
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            in.close();
            RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM).addFormDataPart("file", "image.jpg",
                    RequestBody.create(MediaType.parse("image/jpeg"), bytes.toByteArray())).build();
            // execute() blocks until the response arrives, so this must run off the UI thread.
            return new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute().body().string();
        } catch (Exception e) {
            return "";
        }
    }

    static String Send(String method, String url, List<NameValuePair> params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // A connect or read timeout throws and ends in "" through the catch below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setUseCaches(false);
            // Only PUT and POST pass params; null means no body, while an empty list still sends
            // an empty form.
            if (params != null) {
                // setFixedLengthStreamingMode must get exactly the number of bytes written, so the
                // length comes from the encoded byte array.
                byte[] body = Form(params).getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(body);
                outputStream.close();
            }
            int code = connection.getResponseCode();
            //失败的返回内容也要读 (例如登录失败的提示)
            InputStream inputStream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            // getErrorStream can be null when the server sent no error body.
            if (inputStream == null) {
                return "";
            }
            return AsyncTaskUtil.readStrem(inputStream);
        } catch (Exception e) {
            return "";
        } finally {
            if (connection != null) {
                // Released on every path, including the early returns and exceptions.
                connection.disconnect();
            }
        }
    }

    //name=value&name=value, UTF-8 编码
    static String Form(List<NameValuePair> params) throws Exception {
        StringBuilder builder = new StringBuilder();
        for (NameValuePair pair : params) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(pair.getName(), "UTF-8"));
            builder.append('=');
            // A null value is sent as an empty one; e.g. [(a, "x y"), (b, null)] becomes a=x+y&b=.
            builder.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
        }
        return builder.toString();
    }
}
