/*
 * Runs blocking requests on new threads and posts the result text to a Handler; SendMessage is the
 * single delivery point for both request kinds.
 */
package com.example.administrator.mybeike.Utils;

import android.os.Handler;
import android.os.Message;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * 子线程里发请求, 结果(字符串, 失败为 "")发给 handler: msg.what = what, msg.obj = 内容
 */
public class HttpConnectionPostGetSend {

    static void SendMessage(Handler handler, int what, String body) {
        // obtainMessage takes a pooled Message already targeted at this handler.
        Message message = handler.obtainMessage();
        message.what = what;
        // Null becomes "" so receivers can treat obj as a String without a null check.
        message.obj = body == null ? "" : body;
        handler.sendMessage(message);
    }

    //GET
    public static class SendGet extends Thread {
        Handler handler;
        String url;
        int what;

        public SendGet(Handler handler, String url, int what) {
            this.handler = handler;
            this.url = url;
            this.what = what;
        }

        @Override
        public void run() {
            // The request blocks this thread; the handler then delivers the result on its own
            // looper's thread.
            SendMessage(handler, what, HttpConnection.request(url));
        }
    }

    //POST, 表单提交
    public static class SendPOST extends Thread {
        Handler handler;
        List<NameValuePair> params;
        String url;
        int what;

        public SendPOST(Handler handler, List<NameValuePair> params, String url, int what) {
            this.handler = handler;
            this.params = params;
            this.url = url;
            this.what = what;
        }

        @Override
        public void run() {
            SendMessage(handler, what, HttpConnection.doPost(url, params));
        }
    }
}
