/*
 * Topic list reply; ItemsBean also parses the detail of a single topic. Each post carries the
 * author's id, nickname and avatar text, the content, an image atlas kept as JSON text, the
 * creation time, comment and like counts, and a like flag. The like count and the flag are the
 * only fields with setters, so they can be updated after parsing while the rest stay as parsed.
 */
package com.example.administrator.mybeike.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子列表 GET topics?searches[type]=1… 的回复
 * ItemsBean 也单独解析 GET topics/<id> 的回复
 */
public class SaiShiTieUtil {
    /**
     * Empty by default, so a reply without items reads as an empty list.
     */
    private List<ItemsBean> items = new ArrayList<>();

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;

        public int getId() {
            return id;
        }

        private int user_id;

        public int getUser_id() {
            return user_id;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        private String content;

        public String getContent() {
            return content;
        }

        //JSON 文本 [{"file":…,"thumb":[{"file":…}]},…]
        private String atlas;

        /**
         * atlas is a JSON array string. Callers wrap it as {"atlas": …} and parse it through
         * TieImageShowUtil, where each image's file is the large picture and thumb[0].file is the
         * thumbnail.
         */
        public String getAtlas() {
            return atlas;
        }

        private String user_nickname;

        public String getUser_nickname() {
            return user_nickname;
        }

        //JSON 文本 [{"file":…,"thumb":[{"file":…}]}]
        private String user_avatar;

        public String getUser_avatar() {
            return user_avatar;
        }

        private int create_time;

        public int getCreate_time() {
            return create_time;
        }

        private int count_comment;

        public int getCount_comment() {
            return count_comment;
        }

        private int count_like;

        public int getCount_like() {
            return count_like;
        }

        public void setCount_like(int count_like) {
            this.count_like = count_like;
        }

        //当前用户是否赞过
        private boolean is_collection;

        public boolean isIs_collection() {
            return is_collection;
        }

        public void setIs_collection(boolean is_collection) {
            this.is_collection = is_collection;
        }
    }
}
