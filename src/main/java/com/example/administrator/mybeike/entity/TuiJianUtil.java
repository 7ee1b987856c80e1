/*
 * Article list reply shared by several categories. Each item gives a title, a description, a
 * single-image thumb text, a multi-image atlas text, a creation time, and a self link in
 * _links.self.href.
 */
package com.example.administrator.mybeike.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表 GET nodes?…&cid=<3|4|5> 的回复
 */
public class TuiJianUtil {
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

        //JSON 文本 [{"file":…}]
        private String thumb;

        public String getThumb() {
            return thumb;
        }

        //JSON 文本 [{"file":…},…]
        private String atlas;

        /**
         * Unlike thumb, atlas can list several images, so it has to be parsed as an array rather
         * than as one object with the brackets stripped.
         */
        public String getAtlas() {
            return atlas;
        }

        private int create_time;

        public int getCreate_time() {
            return create_time;
        }

        /**
         * The field name matches the server key _links exactly; renaming the field would leave it
         * null after parsing.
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
