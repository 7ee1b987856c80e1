/*
 * Maps the message-list reply to items with a title shown in the list and a content string that is
 * parsed again as JSON.
 */
package com.example.administrator.mybeike.activity.sting.setingutil;

import java.util.List;

/**
 * 消息 GET notices?…&access-token=T 的回复
 */
public class XiaoXinMyUtil {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String title;

        public String getTitle() {
            return title;
        }

        //JSON 文本，按 XiaoXiContentUtil 解析
        private String content;

        public String getContent() {
            return content;
        }
    }
}
