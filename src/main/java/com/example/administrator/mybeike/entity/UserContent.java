/*
 * Reads the followed team's site data saved in the local database and hands out pieces of it. Read
 * loads the stored JSON through SqlHelper and parses it as UserCont. Each public method calls Read
 * again, so every call hits the database. Each of them also turns a missing store, bad JSON or a
 * missing field into "" rather than null.
 */
package com.example.administrator.mybeike.entity;

import android.content.Context;

import com.example.administrator.mybeike.db.SqlHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注的球队(站点)的内容: 登录/关注时把 sites/<id>?expand=categories,theme 的返回内容存在数据库里, 这里读出来
 */
public class UserContent {

    //读出保存的站点, 没有时返回 null
    static UserCont Read(Context context) {
        try {
            SqlHelper sqlHelper = new SqlHelper(context);
            String json = sqlHelper.SQLQuery();
            sqlHelper.close();
            // An empty string counts as nothing saved, the same as null.
            if (json == null || json.length() == 0) {
                return null;
            }
            return new Gson().fromJson(json, UserCont.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Maps null to "" so callers never get a null string back.
     */
    static String Text(String s) {
        return s == null ? "" : s;
    }

    //[0] 站点 id, [1] 球队名, [2] 球队 logo (JSON 文字 "[{"file":...}]"); 没有时是 3 个 ""
    public static List<String> UserZanDianContent(Context context) {
        List<String> list = new ArrayList<>();
        UserCont userCont = Read(context);
        if (userCont == null) {
            list.add("");
            list.add("");
            list.add("");
            return list;
        }
        // id is a primitive int, so stored JSON with no id still gives "0" here, not "".
        list.add(userCont.getId() + "");
        list.add(Text(userCont.getTitle()));
        list.add(Text(userCont.getLogo()));
        return list;
    }

    //[0] 站点 id (sid), [1] 第 i 个栏目的 id (cid); 不知道时是 ""
    //第 i 个 = categories[i]
    public static List<String> UserData(Context context, int i) {
        List<String> list = new ArrayList<>();
        UserCont userCont = Read(context);
        list.add(userCont == null ? "" : userCont.getId() + "");
        // Index i counts from 0 into categories. With three categories, i = 3 or i = -1 gives a
        // null category and "" in slot [1], while slot [0] still holds the site id.
        UserCont.Categories categories = Category(userCont, i);
        list.add(categories == null ? "" : categories.getId() + "");
        return list;
    }

    //第 i 个栏目的 extension (可以发直播文字的用户 id, 用逗号分开), 没有时是 ""
    public static String GetTieExtension(Context context, int i) {
        UserCont.Categories categories = Category(Read(context), i);
        return categories == null ? "" : Text(categories.getExtension());
    }

    //球队名
    public static String GetQiuDuiName(Context context) {
        UserCont userCont = Read(context);
        return userCont == null ? "" : Text(userCont.getTitle());
    }

    static UserCont.Categories Category(UserCont userCont, int i) {
        // Covers every way the lookup can fail: no site, no categories list, or i out of range.
        if (userCont == null || userCont.getCategories() == null
                || i < 0 || i >= userCont.getCategories().size()) {
            return null;
        }
        return userCont.getCategories().get(i);
    }

    //站点的 JSON
    public static class UserCont {
        private int id;
        private String title;
        private String logo;
        private List<Categories> categories;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public List<Categories> getCategories() {
            return categories;
        }

        public static class Categories {
            private int id;
            private String extension;

            public int getId() {
                return id;
            }

            public String getExtension() {
                return extension;
            }
        }
    }
}
