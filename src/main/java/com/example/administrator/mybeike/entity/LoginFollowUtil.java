/*
 * Reads the team list, one item per team, each with its id, its logo as JSON text and a nested
 * theme whose attachment is JSON text listing a skin archive. ItemsBean also stands alone for a
 * single-team reply.
 */
package com.example.administrator.mybeike.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 球队列表 GET sites?expand=theme&searches[grade]=3,4 的回复
 * ItemsBean 也单独解析 GET sites/<id>?expand=theme,site 的回复
 */
public class LoginFollowUtil {
    /**
     * Starts empty, so an instance that is never filled from JSON returns an empty list rather
     * than null.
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

        //JSON 文本 [{"file":…}]
        private String logo;

        public String getLogo() {
            return logo;
        }

        private ThemeBean theme;

        public ThemeBean getTheme() {
            return theme;
        }
    }

    public static class ThemeBean {
        //皮肤包，JSON 文本 [{"file":"/uploads/skin/3.zip"}]
        private String attachment;

        public String getAttachment() {
            return attachment;
        }
    }
}
