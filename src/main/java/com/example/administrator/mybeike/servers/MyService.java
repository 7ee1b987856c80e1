/*
 * Polls the backend for the logged-in user's notices while the service is alive, and sends an
 * ACTION broadcast when a notice id higher than any seen before appears. onCreate posts the
 * runnable at once. Each run sends a GET with the stored token, but only when a token exists, and
 * always schedules the next run TIME later. The handler turns a message with what 1 (the code the
 * runnable passes to SendGet) into a XiaoXiShow call. XiaoXiShow compares the reply against the id
 * kept in the service's own preferences file.
 */
package com.example.administrator.mybeike.servers;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.UrlHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新消息提醒: 登录后每隔一段时间查一次用户的消息(notices),
 * 有比上次看到的更新的消息时发广播, MainActivity 和 SetingUearActivity 收到后显示小红点
 */
public class MyService extends Service {
    public static final String ACTION = "com.example.administrator.mybeike.myBroadCastReceiver";
    //查询间隔
    static final long TIME = 60 * 1000;
    //本服务自己的 SharedPreferences: 看到过的最新消息 id
    static final String XiaoXi = "myservice";
    static final String XiaoXiId = "noticeid";

    /**
     * Built as a field while the service is created, so it runs on the main thread's looper. The
     * polling runnable and the replies share this one queue, which is what lets onDestroy clear
     * both with a single call.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                XiaoXiShow(msg.obj.toString());
            }
        }
    };

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            String token = MySharedPreference.GetToken(MyService.this);
            //isNotEmpty 有内容时为 true: 只有登录了才查
            if (StringEN.isNotEmpty(token)) {
                new HttpConnectionPostGetSend.SendGet(handler, UrlHelper.SetingMyXiaoXinFragment_notices + token, 1).start();
            }
            // Rescheduled outside the token check, so polling carries on while logged out and
            // picks up a later login without restarting the service.
            handler.postDelayed(this, TIME);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler.post(runnable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, which ends the polling loop and
        // drops any reply still queued.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //消息列表按时间倒序, 比上次看到的 id 大的就是新消息
    private void XiaoXiShow(String json) {
        try {
            JSONArray items = new JSONObject(json).getJSONArray("items");
            SharedPreferences sharedPreferences = getSharedPreferences(XiaoXi, Context.MODE_PRIVATE);
            // The default is 0, so on the first reply any positive id counts as new.
            int oldid = sharedPreferences.getInt(XiaoXiId, 0);
            int newid = oldid;
            for (int i = 0; i < items.length(); i++) {
                newid = Math.max(newid, items.getJSONObject(i).getInt("id"));
            }
            // Example: the stored id is 5 and the ids in the reply are 7 and 3. newid becomes 7,
            // so 7 is saved and one broadcast goes out. An empty list, or ids no higher than 5,
            // leave newid at 5 and do nothing.
            if (newid > oldid) {
                sharedPreferences.edit().putInt(XiaoXiId, newid).commit();
                sendBroadcast(new Intent(ACTION));
            }
        } catch (Exception e) {
        }
    }
}
