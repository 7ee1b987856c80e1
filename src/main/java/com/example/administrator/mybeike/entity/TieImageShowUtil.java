package com.example.administrator.mybeike.entity;

import java.util.List;

/**
 * 由调用处拼成的 {"atlas": <帖子或评论的 atlas 文本>}
 * file 为大图，thumb[0].file 为缩略图
 */
public class TieImageShowUtil {
    private List<AtlasBean> atlas;

    public List<AtlasBean> getAtlas() {
        return atlas;
    }

    public static class AtlasBean {
        private String file;

        public String getFile() {
            return file;
        }

        private List<ThumbBean> thumb;

        public List<ThumbBean> getThumb() {
            return thumb;
        }
    }

    public static class ThumbBean {
        private String file;

        public String getFile() {
            return file;
        }
    }
}
