/*
 * Reads the upgrade-check reply, whose field names match its JSON keys. The first item carries the
 * newest version name in title, and its attachment holds the package entry as JSON text that must
 * be parsed a second time.
 */
package com.example.administrator.mybeike.entity;

import java.util.List;

/**
 * 版本更新 GET nodes?sid=1&cid=6 的回复，items[0] 的 title 为最新版本名
 */
public class AppUpgradeUtil {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;

        public int getId() {
            return id;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        private String content;

        public String getContent() {
            return content;
        }

        //安装包，JSON 文本 [{"file":…}]
        private String attachment;

        public String getAttachment() {
            return attachment;
        }
    }
}
