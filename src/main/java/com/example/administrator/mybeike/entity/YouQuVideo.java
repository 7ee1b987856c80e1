/*
 * Video list reply: each item has a title, thumbnail text and a self link in _links.self.href.
 * items has no default, so a reply without items leaves it null.
 */
package com.example.administrator.mybeike.entity;

import java.util.List;

/**
 * 视频列表 GET nodes?…&cid=<6> 的回复
 */
public class YouQuVideo {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String title;

        public String getTitle() {
            return title;
        }

        //JSON 文本 [{"file":…}]
        private String thumb;

        public String getThumb() {
            return thumb;
        }

        /**
         * Must match the server key _links exactly for the link to be filled.
         */
        private LinksBean _links;

        public LinksBean get_links() {
            return _links;
        }
    }

    public static class LinksBean {
        private SelfBean self;

        public SelfBean getSelf() {
            return self;
        }
    }

    public static class SelfBean {
        private String href;

        public String getHref() {
            return href;
        }
    }
}
