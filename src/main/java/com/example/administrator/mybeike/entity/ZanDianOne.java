/*
 * Team reply holding the team title and, under theme, the skin package attachment as JSON text.
 * That text is parsed again as SaiChengImgUtil after the brackets are stripped.
 */
package com.example.administrator.mybeike.entity;

/**
 * 球队 GET sites/<id>?expand=categories,theme 的回复
 */
public class ZanDianOne {
    private String title;

    public String getTitle() {
        return title;
    }

    private ThemeBean theme;

    public ThemeBean getTheme() {
        return theme;
    }

    public static class ThemeBean {
        //皮肤包，JSON 文本 [{"file":…}]
        private String attachment;

        public String getAttachment() {
            return attachment;
        }
    }
}
