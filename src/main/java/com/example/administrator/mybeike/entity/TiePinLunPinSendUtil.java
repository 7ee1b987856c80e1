package com.example.administrator.mybeike.entity;

/**
 * 回复评论 POST comments 的回复 {"status":1,…}
 */
public class TiePinLunPinSendUtil {
    private int status;

    public int getStatus() {
        return status;
    }
}
