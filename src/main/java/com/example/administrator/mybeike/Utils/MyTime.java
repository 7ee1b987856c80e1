/*
 * Formats server timestamps given in seconds as text in a fixed GMT+8 zone, whatever the device's
 * zone.
 */
package com.example.administrator.mybeike.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

//服务器时间是秒(Unix 时间), 按北京时间显示
public class MyTime {
    static String Format(String pattern, long time) {
        // A new formatter is made per call, since SimpleDateFormat is not safe to share between
        // threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Seconds become milliseconds here; e.g. 0 formats as 1970-01-01 08:00.
        return format.format(new Date(time * 1000L));
    }

    //2016-05-01
    public static String Year_Moth_Date(long time) {
        return Format("yyyy-MM-dd", time);
    }

    //2016-05-01 19:30
    public static String Year_Moth_Date_Time(long time) {
        return Format("yyyy-MM-dd HH:mm", time);
    }

    //19:30
    public static String Myhour(long time) {
        return Format("HH:mm", time);
    }

    //今天的只显示 19:30, 其他天显示 05-01 19:30
    public static String TodayMyhour(long time) {
        // Today is the device clock's date in GMT+8, compared as yyyy-MM-dd text with the
        // timestamp's date.
        String today = Year_Moth_Date(System.currentTimeMillis() / 1000L);
        if (today.equals(Year_Moth_Date(time))) {
            return Myhour(time);
        }
        return Format("MM-dd HH:mm", time);
    }

    //2016.05.01
    public static String MyTite(long time) {
        return Format("yyyy.MM.dd", time);
    }
}
