/*
 * Reply for the pushed-user list. Each item gives a user id, a nickname and the avatar as raw JSON
 * text, which callers parse again as Showimg after stripping the brackets.
 */
package com.example.administrator.mybeike.entity;

import java.util.List;

/**
 * 推荐用户 GET users?searches[is_push]=1 的回复
 */
public class QuXiuUserUtil {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;

        public int getId() {
            return id;
        }

        private String nickname;

        public String getNickname() {
            return nickname;
        }

        //JSON 文本 [{"file":…,"thumb":[{"file":…}]}]
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
