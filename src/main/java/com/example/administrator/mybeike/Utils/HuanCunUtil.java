package com.example.administrator.mybeike.Utils;

import android.content.Context;
import android.os.Handler;

/**
 * 子线程里 GET, 结果发给 handler (msg.what = what, msg.obj = 内容, 失败为 "")
 * 不用 Volley 的缓存, 所以 SdrcardHelperUtil.getFromDiskCache 一直是 false
 */
public class HuanCunUtil {
    public static void getData(String url, int what, Handler handler, Context context) {
        new HttpConnectionPostGetSend.SendGet(handler, url, what).start();
    }
}
