/*
 * Match schedule reply: a list of fixtures, each with a leg number, match time, both team names,
 * both scores, and team thumbnails stored as JSON text to be parsed separately.
 */
package com.example.administrator.mybeike.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛程 GET season-matches 的回复
 */
public class SaiChengUtil {
    /**
     * Starts as an empty list, so a reply with no items key still gives an empty list rather than
     * null.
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

        private int match_leg;

        public int getMatch_leg() {
            return match_leg;
        }

        private int match_time;

        public int getMatch_time() {
            return match_time;
        }

        private String home_football_team_title;

        public String getHome_football_team_title() {
            return home_football_team_title;
        }

        private String away_football_team_title;

        public String getAway_football_team_title() {
            return away_football_team_title;
        }

        /**
         * Scores are ints, so a missing score reads as 0. That looks the same as a real nil score,
         * which a caller cannot tell apart.
         */
        private int home_football_team_score;

        public int getHome_football_team_score() {
            return home_football_team_score;
        }

        private int away_football_team_score;

        public int getAway_football_team_score() {
            return away_football_team_score;
        }

        //JSON 文本 [{"file":…}]
        private String home_football_team_thumb;

        /**
         * Each thumb is an array string like [{"file":…}]. It has to go through a second parse,
         * for example as SaiChengImgUtil after the brackets are stripped, before the logo path can
         * be read.
         */
        public String getHome_football_team_thumb() {
            return home_football_team_thumb;
        }

        //JSON 文本 [{"file":…}]
        private String away_football_team_thumb;

        public String getAway_football_team_thumb() {
            return away_football_team_thumb;
        }
    }
}
