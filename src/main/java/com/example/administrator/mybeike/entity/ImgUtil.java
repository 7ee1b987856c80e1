package com.example.administrator.mybeike.entity;

/**
 * 图片对象 {"file":"/uploads/…"}（球队 logo 去掉首尾 [ ] 后解析）
 */
public class ImgUtil {
    private String file;

    public String getFile() {
        return file;
    }
}
