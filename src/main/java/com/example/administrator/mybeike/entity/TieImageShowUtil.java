package com.example.administrator.mybeike.entity;

import java.util.List;

/**
 * 由调用处拼成的 {"atlas": <帖子或评论的 atlas 文本>}
 * 每张图和头像同一个样子 (Showimg): file 为大图，thumb[0].file 为缩略图
 */
public class TieImageShowUtil {
    private List<Showimg> atlas;

    public List<Showimg> getAtlas() {
        return atlas;
    }
}
