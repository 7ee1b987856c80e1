/*
 * Headline list reply: each item has a title, a description, thumbnail text, a data id kept as a
 * string, a link and a creation time.
 */
package com.example.administrator.mybeike.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条 GET nodes?…&cid=<14> 的回复
 */
public class TouTiaoUtil {
    private List<ItemsBean> items = new ArrayList<>();

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String title;

        public String getTitle() {
            return title;
        }

        private String description;

        public String getDescription() {
            return description;
        }

        //JSON 文本 [{"file":…}]，没有图片时为 "[]"
        private String thumb;

        /**
         * thumb can be "[]". Stripping the brackets then leaves an empty string, which must not be
         * parsed as an image object.
         */
        public String getThumb() {
            return thumb;
        }

        private String data_id;

        public String getData_id() {
            return data_id;
        }

        private String link;

        public String getLink() {
            return link;
        }

        private int create_time;

        public int getCreate_time() {
            return create_time;
        }
    }
}
