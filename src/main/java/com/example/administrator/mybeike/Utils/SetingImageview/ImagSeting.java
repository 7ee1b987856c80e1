/*
 * Builds a new set of image-loading options per call: stub, empty and error drawables for the
 * three display states, with results cached in memory and on disk.
 */
package com.example.administrator.mybeike.Utils.SetingImageview;

import com.example.administrator.mybeike.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImagSeting {
    //图片加载的设置: 加载中/空地址/失败时的图片, 内存和磁盘缓存
    public static DisplayImageOptions IMGoptins() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_stub)
                .showImageForEmptyUri(R.drawable.icon_empty)
                .showImageOnFail(R.drawable.icon_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
