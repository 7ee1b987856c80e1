/*
 * Holds one carousel page's image address and caption; only the address can be read back.
 */
package com.example.administrator.mybeike.custom.imglunbotu;

/**
 * 轮播图的一页：图片地址和说明
 */
public class ADInfo {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
