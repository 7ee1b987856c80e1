package com.example.administrator.mybeike.entity;

/**
 * 操作回复 {"status":1,"message":…}：关注球队、修改资料、点赞、地址等
 * status 1 成功，0 失败
 */
public class OkUtil {
    private int status;

    public int getStatus() {
        return status;
    }
}
