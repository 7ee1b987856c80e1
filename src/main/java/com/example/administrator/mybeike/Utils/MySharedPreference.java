/*
 * Keeps login data in the "userinformation" preferences file and the guide-page flag in the
 * separate "yindao" file. Writers use commit, which writes synchronously and returns whether it
 * succeeded; every string reader goes through Get.
 */
package com.example.administrator.mybeike.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * 用户信息保存(SharedPreferences)
 * 每个值只用一个名字存取, 字符串没有值时返回 "" (不是 null)
 */
public class MySharedPreference {
    final static String UserInformation = "userinformation";//用户登录信息
    final static String YinDao = "yindao";//引导页
    final static String Mobile = "mobile";
    final static String Token = "token";
    final static String Id = "id";
    final static String Name = "name";
    final static String UserImage = "userimage";
    final static String YinDaoKey = "yindao";

    /**
     * Every login-data read and write opens this same file by name.
     */
    static SharedPreferences User(Context c) {
        return c.getSharedPreferences(UserInformation, Context.MODE_PRIVATE);
    }

    //登录成功后保存用户信息
    public static boolean AddUerInformation(Context c, String mobile, String accessToken, int id, String nickname) {
        SharedPreferences.Editor editor = User(c).edit();
        editor.putString(Mobile, mobile);
        editor.putString(Token, accessToken);
        // Stored as text, so an id of 42 reads back from GetId as "42".
        editor.putString(Id, id + "");
        editor.putString(Name, nickname);
        // commit blocks until the write finishes; the result is false if it failed.
        return editor.commit();
    }

    public static String GetToken(Context c) {
        return Get(c, Token);
    }

    public static String GetId(Context c) {
        return Get(c, Id);
    }

    public static String GetMobile(Context c) {
        return Get(c, Mobile);
    }

    public static String GetName(Context c) {
        return Get(c, Name);
    }

    //用户头像
    public static boolean CreateUserImage(Context c, String url) {
        SharedPreferences.Editor editor = User(c).edit();
        editor.putString(UserImage, url);
        return editor.commit();
    }

    public static String GetCreateUserImage(Context c) {
        return Get(c, UserImage);
    }

    //是否已经看过引导页
    public static boolean CreateYinDao(Context c, boolean seen) {
        // A separate file, so CleanUserInformation never touches this flag.
        SharedPreferences.Editor editor = c.getSharedPreferences(YinDao, Context.MODE_PRIVATE).edit();
        editor.putBoolean(YinDaoKey, seen);
        return editor.commit();
    }

    public static boolean GetCreateYinDao(Context c) {
        // Defaults to false, so a fresh install reads as not yet seen.
        return c.getSharedPreferences(YinDao, Context.MODE_PRIVATE).getBoolean(YinDaoKey, false);
    }

    //退出登录: 清除用户信息, 手机号留给登录页 (引导页标记在另一个文件里, 不清除)
    public static boolean CleanUserInformation(Context c) {
        SharedPreferences.Editor editor = User(c).edit();
        editor.remove(Token);
        editor.remove(Id);
        editor.remove(Name);
        editor.remove(UserImage);
        return editor.commit();
    }

    //没有地方保存颜色, 只是开始时的颜色(默认绿色)
    public static int GetColor(Context c) {
        // Ignores the context and returns the same green on every call.
        return Color.parseColor("#008000");
    }

    static String Get(Context c, String key) {
        // Missing keys give the "" default; the extra null check keeps that contract for whatever
        // getString returns.
        String s = User(c).getString(key, "");
        return s == null ? "" : s;
    }
}
