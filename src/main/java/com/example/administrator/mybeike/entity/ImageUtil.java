/*
 * Reads an atlas array of image entries, each of which gives one file path.
 */
package com.example.administrator.mybeike.entity;

import java.util.List;

/**
 * 由调用处拼成的 {"atlas": <thumb 或 atlas 文本>}
 */
public class ImageUtil {
    private List<AtlasBean> atlas;

    public List<AtlasBean> getAtlas() {
        return atlas;
    }

    public static class AtlasBean {
        private String file;

        public String getFile() {
            return file;
        }
    }
}
