/*
 * Live text broadcast list for one topic: each entry is a line of content with its creation time.
 * items has no default, so it is null if the reply lacks it.
 */
package com.example.administrator.mybeike.entity;

import java.util.List;

/**
 * 文字直播 GET topic-broadcasts?…&searches[topic_id]=N 的回复
 */
public class ZiBoListUtil {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String content;

        public String getContent() {
            return content;
        }

        private int create_time;

        public int getCreate_time() {
            return create_time;
        }
    }
}
