package com.example.administrator.mybeike.entity;

/**
 * 发表直播内容 POST topic-broadcasts 的回复 {"status":1,…}
 */
public class ZiBoItemFaBiaoUtil {
    private int status;

    public int getStatus() {
        return status;
    }
}
