package com.example.administrator.mybeike.Utils;

import android.content.Context;

public class SdrcardHelperUtil {
    /**
     * 这个地址是否已经在 Volley 的磁盘缓存里.
     * HuanCunUtil 不经过 Volley, 没有东西写进这个缓存; 而且 Volley 的缓存在后台线程加载,
     * 刚建的队列读 getCache().get(url) 可能是 null (MainFragemt 读的时候没有 try),
     * 所以一直返回 false, 每次从网络取.
     */
    public static boolean getFromDiskCache(Context context, String url) {
        return false;
    }
}
