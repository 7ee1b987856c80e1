/*
 * Static helpers and shared state: mutable static fields any class can read or change, two
 * formatters for dates as text, and a connectivity check.
 */
package com.example.administrator.mybeike.custom.mylistview.listshuaxin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Tools {
      /**
       * These public static fields are process-wide state, so a change made by one caller is seen
       * by every other caller.
       */
      public static  String type="新闻资讯";
      public static  String drug="健康食谱";
      public  static String sort="默认排序";
      public  static boolean isAutho=false;
      public  static  Double x=null,y=null;
      public  static  String map=null;
    public static final String getTime(String time)
    {
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy MM dd hh:mm EEEE");
        // The string is parsed by the Date(String) constructor, which throws
        // IllegalArgumentException when it cannot read the text.
        return formatter.format(new Date(time));
    }
    public static final String getTimes()
    {
        // hh is the 12-hour clock, and EEEE adds the full weekday name in the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy MM dd hh:mm EEEE");
        return formatter.format(new Date(System.currentTimeMillis()));

    }

    /**
     * Returns false for a null context, for no active network, or for one that is neither
     * connected nor connecting; otherwise it returns the network's availability.
     */
    public static boolean isNetworkConnected(Context ctx) {

        boolean result = false;

        if (ctx != null) {

            ConnectivityManager mConnectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE); // 获取网络连接管理的对象

            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo(); // 获取当前激活的网络连接信息

            if (mNetworkInfo != null

                    && mNetworkInfo.isConnectedOrConnecting()) {

                result = mNetworkInfo.isAvailable();

            }

        }

        return result;

    }

}
