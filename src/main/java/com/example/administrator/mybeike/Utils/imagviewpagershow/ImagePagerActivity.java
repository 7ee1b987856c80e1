/*
 * Accepts image_urls and image_index extras, copies them onto the same intent under TieShowImag's
 * names, makes sure the shared ImageLoader is set up, and only then runs the parent onCreate.
 */
package com.example.administrator.mybeike.Utils.imagviewpagershow;

import android.content.Intent;
import android.os.Bundle;

import com.example.administrator.mybeike.fragment.tieImagshow.TieShowImag;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 帖子/评论的大图浏览: 读 "image_urls"(图片地址) 和 "image_index"(从第几张开始),
 * 换成 TieShowImag 的 "imgurl" 和 "pager" 交给它显示 (同一个页面, 两个名字都能用)
 */
public class ImagePagerActivity extends TieShowImag {
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        intent.putStringArrayListExtra("imgurl", intent.getStringArrayListExtra(EXTRA_IMAGE_URLS));
        // A missing index becomes 0, the first image.
        intent.putExtra("pager", intent.getIntExtra(EXTRA_IMAGE_INDEX, 0));
        //ImageShowFragment 直接用 ImageLoader, 没有初始化过时先初始化
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        // Must come last: the extras and ImageLoader have to be ready before the parent page
        // starts.
        super.onCreate(savedInstanceState);
    }
}
