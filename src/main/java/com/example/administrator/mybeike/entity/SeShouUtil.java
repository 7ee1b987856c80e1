/*
 * Top scorers reply: each entry gives a player's name, team title and goal count. Entries keep the
 * order the server sends; nothing here sorts them by count_goal.
 */
package com.example.administrator.mybeike.entity;

import java.util.List;

/**
 * 射手榜 GET season-football-players 的回复
 */
public class SeShouUtil {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String football_player_name;

        public String getFootball_player_name() {
            return football_player_name;
        }

        private int count_goal;

        public int getCount_goal() {
            return count_goal;
        }

        private String football_team_title;

        public String getFootball_team_title() {
            return football_team_title;
        }
    }
}
