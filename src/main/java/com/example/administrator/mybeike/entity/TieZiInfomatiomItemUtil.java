/*
 * Comment list reply for a post, with replies expanded. Each comment gives its id, the target user
 * id, the author's nickname and avatar text, the content, image atlas text, the time, and a nested
 * reply list that holds only a nickname and content.
 */
package com.example.administrator.mybeike.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子评论 GET comments?…&expand=reply 的回复
 */
public class TieZiInfomatiomItemUtil {
    /**
     * Defaults to an empty list, so a reply with no items still gives an empty list.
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

        private int to_user_id;

        public int getTo_user_id() {
            return to_user_id;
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

        private String content;

        public String getContent() {
            return content;
        }

        //JSON 文本 [{"file":…,"thumb":[{"file":…}]},…]
        private String atlas;

        /**
         * Same array-string shape as a post's atlas, so the same {"atlas": …} wrapping and
         * TieImageShowUtil parse applies.
         */
        public String getAtlas() {
            return atlas;
        }

        private int create_time;

        public int getCreate_time() {
            return create_time;
        }

        //该评论的回复
        private List<ReplyBean> reply;

        /**
         * No default, so this is null when the reply key is missing, even though the request asks
         * for expand=reply.
         */
        public List<ReplyBean> getReply() {
            return reply;
        }
    }

    public static class ReplyBean {
        private String user_nickname;

        public String getUser_nickname() {
            return user_nickname;
        }

        private String content;

        public String getContent() {
            return content;
        }
    }
}
