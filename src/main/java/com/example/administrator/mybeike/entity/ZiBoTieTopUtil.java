/*
 * Parses the content string of a live match topic into home and away teams, each with a title and
 * a thumbnail list. Its JSON comes from ZiBoTieZiBoUtil.ItemsBean.content rather than directly
 * from a response, so this is a second parse step.
 */
package com.example.administrator.mybeike.entity;

import java.util.List;

/**
 * 直播比赛的 content 文本 {"home":{"title":…,"thumb":[{"file":…}]},"away":{…}}
 */
public class ZiBoTieTopUtil {
    private TeamBean home;

    public TeamBean getHome() {
        return home;
    }

    private TeamBean away;

    public TeamBean getAway() {
        return away;
    }

    public static class TeamBean {
        private String title;

        public String getTitle() {
            return title;
        }

        private List<ThumbBean> thumb;

        public List<ThumbBean> getThumb() {
            return thumb;
        }
    }

    public static class ThumbBean {
        private String file;

        public String getFile() {
            return file;
        }
    }
}
