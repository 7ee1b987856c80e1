/*
 * Reads the standings reply, one item per team, with field names matching the JSON keys. The logo
 * arrives as JSON text, and the match and goal totals arrive as plain integers.
 */
package com.example.administrator.mybeike.entity;

import java.util.List;

/**
 * 积分榜 GET season-football-teams 的回复
 */
public class JiFenUtil {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String football_team_title;

        public String getFootball_team_title() {
            return football_team_title;
        }

        //JSON 文本 [{"file":…}]
        private String football_team_thumb;

        /**
         * Raw JSON text; callers parse it into file entries before showing the logo.
         */
        public String getFootball_team_thumb() {
            return football_team_thumb;
        }

        private int count;

        public int getCount() {
            return count;
        }

        private int count_win;

        public int getCount_win() {
            return count_win;
        }

        private int count_draw;

        public int getCount_draw() {
            return count_draw;
        }

        private int count_lost;

        public int getCount_lost() {
            return count_lost;
        }

        /**
         * Goals scored; with count_goal_lose as goals conceded, the difference has to be computed,
         * so 12 scored and 7 conceded give +5.
         */
        private int count_goal;

        public int getCount_goal() {
            return count_goal;
        }

        private int count_goal_lose;

        public int getCount_goal_lose() {
            return count_goal_lose;
        }

        private int score;

        public int getScore() {
            return score;
        }
    }
}
