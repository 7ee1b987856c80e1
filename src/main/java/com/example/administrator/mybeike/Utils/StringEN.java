/*
 * Small helpers: a null-or-empty check for any CharSequence, and the skin folder root read from
 * PiFuString.wenjianurl.
 */
package com.example.administrator.mybeike.Utils;

import com.example.administrator.mybeike.Utils.idutils.PiFuString;

public class StringEN {
    //有内容(不是 null 也不是 "")时返回 true
    public static boolean isNotEmpty(CharSequence s) {
        return s != null && s.length() > 0;
    }

    //皮肤文件夹根目录
    public static String FileURL() {
        return PiFuString.wenjianurl;
    }
}
