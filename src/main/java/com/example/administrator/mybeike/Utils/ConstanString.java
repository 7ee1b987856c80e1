/*
 * Holds the shared flag for the new-message dot plus small string helpers for image URLs,
 * trimming, and spotting unusable server values.
 */
package com.example.administrator.mybeike.Utils;

public class ConstanString {
    //有新消息时显示小红点
    public static boolean XinXin_Show = false;

    //服务器文件路径("/uploads/...")转成图片地址; "" 不变, 已经是 http 开头的地址不变
    public static String StringIMG(String file) {
        if (file == null || file.length() == 0) {
            return "";
        }
        if (file.startsWith("http")) {
            return file;
        }
        // No separator is added: "/uploads/a.jpg" is appended directly after HeadUrl_L.
        return UrlHelper.HeadUrl_L + file;
    }

    //去掉第一个和最后一个字符: "[{...}]" -> "{...}"
    public static String RemoveTheTail(String s) {
        if (s == null || s.length() < 2) {
            return "";
        }
        // A two-character input such as "[]" gives "".
        return s.substring(1, s.length() - 1);
    }

    //去掉最后一个字符: "http://host:1015/" -> "http://host:1015"
    public static String RemoveTail(String s) {
        if (s == null || s.length() < 1) {
            return "";
        }
        // A one-character input gives "".
        return s.substring(0, s.length() - 1);
    }

    //值不能用(null, "", "null")时返回 true
    public static boolean Error(String s) {
        return s == null || s.length() == 0 || s.equals("null");
    }
}
