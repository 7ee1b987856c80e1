/*
 * Upload-style reply whose message is a list of image objects; each entry's file is an image path.
 */
package com.example.administrator.mybeike.entity;

import java.util.List;

/**
 * 图片上传的回复形式 {"message":[{"file":…}]}（MainFragemt 用它读头像）
 */
public class UserimgUtil {
    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String file;

        public String getFile() {
            return file;
        }
    }
}
