/*
 * Scans the text once, copying characters and handling backslash sequences two characters at a
 * time, with isHex checking that four hex digits follow.
 */
package com.example.administrator.mybeike.Utils;

public class StringUicoudUtil {
    //把返回内容里的 Unicode 转义(反斜杠 u 加 4 位十六进制)转成汉字 (不转成双引号和反斜杠, 否则 JSON 会坏)
    public static String settUniCoud(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(s.length());
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length() && s.charAt(i + 1) == 'u' && isHex(s, i + 2)) {
                char u = (char) Integer.parseInt(s.substring(i + 2, i + 6), 16);
                // Quote, backslash and control characters stay escaped: the next branch copies the
                // backslash and u, then the hex digits are copied as plain text, so the escape
                // comes out unchanged.
                if (u != '"' && u != '\\' && u >= 0x20) {
                    builder.append(u);
                    i += 6;
                    continue;
                }
            }
            if (c == '\\' && i + 1 < s.length()) {
                //别的转义原样保留
                builder.append(c).append(s.charAt(i + 1));
                i += 2;
                continue;
            }
            builder.append(c);
            i++;
        }
        return builder.toString();
    }

    static boolean isHex(String s, int start) {
        if (start + 4 > s.length()) {
            return false;
        }
        for (int i = start; i < start + 4; i++) {
            if (Character.digit(s.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
