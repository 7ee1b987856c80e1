/*
 * Avatar or image object: file is the full image and thumb lists thumbnails. thumb can be null or
 * empty, so reading thumb.get(0) needs a size check.
 */
package com.example.administrator.mybeike.entity;

import java.util.List;

/**
 * 头像对象 {"file":…,"thumb":[{"file":…}]}（avatar 去掉首尾 [ ] 后解析）
 */
public class Showimg {
    private String file;

    public String getFile() {
        return file;
    }

    private List<ThumbBean> thumb;

    public List<ThumbBean> getThumb() {
        return thumb;
    }

    public static class ThumbBean {
        private String file;

        public String getFile() {
            return file;
        }
    }
}
