package com.example.administrator.mybeike.entity;

/**
 * 图片对象 {"file":"/uploads/…"}（logo、皮肤包 attachment、球队 thumb 去掉首尾 [ ] 后解析）
 */
public class SaiChengImgUtil {
    private String file;

    public String getFile() {
        return file;
    }
}
