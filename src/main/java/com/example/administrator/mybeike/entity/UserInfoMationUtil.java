/*
 * User profile model. Only the nested ItemsBean is parsed; the outer class is an empty holder.
 * ItemsBean gives the nickname, signature, avatar text and current team id, plus the followed
 * teams with id, title and logo text when the request expands site.
 */
package com.example.administrator.mybeike.entity;

import java.util.List;

/**
 * 用户资料，只用 ItemsBean 解析 GET users/<id>[?expand=messages,site] 的回复
 */
public class UserInfoMationUtil {
    public static class ItemsBean {
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        private String signature;

        public String getSignature() {
            return signature;
        }

        //JSON 文本 [{"file":…,"thumb":[{"file":…}]}]
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        private int site_id;

        public int getSite_id() {
            return site_id;
        }

        //关注的球队，expand=site
        private List<SiteBean> site;

        public List<SiteBean> getSite() {
            return site;
        }
    }

    public static class SiteBean {
        private int id;

        public int getId() {
            return id;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        //JSON 文本 [{"file":…}]
        private String logo;

        public String getLogo() {
            return logo;
        }
    }
}
