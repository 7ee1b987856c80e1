/*
 * Maps a message's content JSON to the id of the topic it refers to, nested one level under
 * topicDetail.
 */
package com.example.administrator.mybeike.activity.sting.setingutil;

/**
 * 消息的 content 文本 {"topicDetail":{"id":N}}
 */
public class XiaoXiContentUtil {
    private TopicDetailBean topicDetail;

    public TopicDetailBean getTopicDetail() {
        return topicDetail;
    }

    public static class TopicDetailBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
