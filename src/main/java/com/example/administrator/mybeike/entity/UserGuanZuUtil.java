/*
 * User reply with the current team id and the list of followed teams, each with an id and logo
 * text. site_id is an int, so a missing value reads as 0.
 */
package com.example.administrator.mybeike.entity;

import java.util.List;

/**
 * 用户 GET users/<id>?expand=messages,site 的回复：当前球队和关注的球队
 */
public class UserGuanZuUtil {
    private int site_id;

    public int getSite_id() {
        return site_id;
    }

    private List<SiteBean> site;

    public List<SiteBean> getSite() {
        return site;
    }

    public static class SiteBean {
        private int id;

        public int getId() {
            return id;
        }

        //JSON 文本 [{"file":…}]
        private String logo;

        public String getLogo() {
            return logo;
        }
    }
}
