/*
 * Live match topic list: each item gives the topic id and a content string. That string must be
 * parsed a second time as ZiBoTieTopUtil to get the two teams.
 */
package com.example.administrator.mybeike.entity;

import java.util.List;

/**
 * 直播比赛 GET topics?searches[type]=2&searches[is_enable]=1 的回复
 */
public class ZiBoTieZiBoUtil {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;

        public int getId() {
            return id;
        }

        //JSON 文本，按 ZiBoTieTopUtil 解析
        private String content;

        public String getContent() {
            return content;
        }
    }
}
