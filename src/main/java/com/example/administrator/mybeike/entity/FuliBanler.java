/*
 * Reads carousel entries from a list reply; each item gives its images as JSON text in thumb,
 * which must be parsed again, plus a link and a data_id kept as strings.
 */
package com.example.administrator.mybeike.entity;

import java.util.List;

/**
 * 轮播图 GET nodes?…&cid=<13>、nodes?sid=1&cid=3 的回复
 */
public class FuliBanler {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        //JSON 文本 [{"file":…}]
        private String thumb;

        public String getThumb() {
            return thumb;
        }

        private String link;

        public String getLink() {
            return link;
        }

        private String data_id;

        public String getData_id() {
            return data_id;
        }
    }
}
