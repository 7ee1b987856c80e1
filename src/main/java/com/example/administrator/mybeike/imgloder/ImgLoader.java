/*
 * Shows a network image in an ImageView through the shared Universal Image Loader singleton, and
 * initializes the loader with its defaults on first use.
 */
package com.example.administrator.mybeike.imgloder;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

//网络图片加载 (Universal Image Loader)
public class ImgLoader {
    public static void set_ImgLoader(String url, ImageView view) {
        if (view == null) {
            return;
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        //有的页面没有初始化过, 这里初始化
        if (!imageLoader.isInited()) {
            // Uses the application context, so the singleton is not tied to whichever screen
            // called first.
            imageLoader.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
        }
        // A null url becomes "" so the loader always gets a string.
        imageLoader.displayImage(url == null ? "" : url, view);
    }
}
