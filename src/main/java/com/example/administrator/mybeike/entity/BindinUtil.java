/*
 * Reads the list of third-party accounts linked to the signed-in user; each item gives its record
 * id and account type, and the field names match the JSON keys.
 */
package com.example.administrator.mybeike.entity;

import java.util.List;

/**
 * 第三方账号 GET third-accounts?access-token=T 的回复
 */
public class BindinUtil {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;

        public int getId() {
            return id;
        }

        //qq、wechat 或 weibo
        private String account_type;

        public String getAccount_type() {
            return account_type;
        }
    }
}
