/*
 * Builds banner image views: each call inflates a new view from the banner layout and hands it,
 * with the URL, to the image loader before returning it.
 */
package com.example.administrator.mybeike.custom.imglunbotu;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.yolanda.nohttp.rest.RequestQueue;

public class ViewFactory {
    /**
     * 获取ImageView视图的同时加载显示url
     */
    public static ImageView getImageView(Context context,String url, RequestQueue requestQueue) {
        // Inflated with no parent, so the caller must attach it; the cast only works while the
        // layout's root element is an ImageView.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner,null);
        ImgLoader.set_ImgLoader(url, imageView);
        return imageView;
    }
}
