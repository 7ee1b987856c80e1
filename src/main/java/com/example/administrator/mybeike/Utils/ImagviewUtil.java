/*
 * Decodes a local image file, downsampled by a power of two so it fits the given width and height.
 */
package com.example.administrator.mybeike.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImagviewUtil {
    //缩小读取本地图片, 宽高不超过 pixelW x pixelH
    public static Bitmap ratio(String imgPath, float pixelW, float pixelH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        //缩小倍数取 2 的幂 (BitmapFactory 只按 2 的幂缩小), 直到宽高都不超过 pixelW x pixelH
        int size = 1;
        // E.g. 3000x2000 into 800x800: size 2 gives 1500x1000, size 4 gives 750x500, so size ends
        // at 4.
        while (options.outWidth / size > pixelW || options.outHeight / size > pixelH) {
            size *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = size;
        return BitmapFactory.decodeFile(imgPath, options);
    }
}
