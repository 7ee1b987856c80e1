/*
 * Model for the login and third-party login reply: a status plus a message object holding the
 * user's id, mobile, token, nickname, avatar text and current team. There are only getters, so
 * every value comes from parsing.
 */
package com.example.administrator.mybeike.entity;

/**
 * 登录、第三方登录的回复 {"status":1,"message":{…}}
 * 回复中的键 "access-token" 由调用处先替换成 "access_token" 再解析
 */
public class LoginUtil {
    private int status;

    public int getStatus() {
        return status;
    }

    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private int id;

        public int getId() {
            return id;
        }

        private String mobile;

        public String getMobile() {
            return mobile;
        }

        private String access_token;

        public String getAccess_token() {
            return access_token;
        }

        private String nickname;

        public String getNickname() {
            return nickname;
        }

        //头像，JSON 文本 [{"file":…,"thumb":[{"file":…}]}]
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        //当前球队，1 表示还没有选
        private Integer site_id;

        /**
         * site_id is a boxed Integer, so it is null when the reply leaves the key out, and
         * unboxing it without a check would throw.
         */
        public Integer getSite_id() {
            return site_id;
        }
    }
}
