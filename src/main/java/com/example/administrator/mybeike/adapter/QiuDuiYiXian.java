/*
 * Maps a node-list reply to entries with a title, a description and a thumb that is itself JSON
 * text of file entries, so it needs a second parse.
 */
package com.example.administrator.mybeike.adapter;

import java.util.List;

/**
 * 教练、球员列表 GET nodes?per-page=0&…&cid=<9|10> 的回复
 */
public class QiuDuiYiXian {
    private List<ItemsBean> items;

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

        //JSON 文本 [{"file":…}]
        private String thumb;

        public String getThumb() {
            return thumb;
        }
    }
}
