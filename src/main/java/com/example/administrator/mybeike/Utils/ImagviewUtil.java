package com.example.administrator.mybeike.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImagviewUtil {
    //按大约 pixelW x pixelH 的大小缩小读取本地图片
    public static Bitmap ratio(String imgPath, float pixelW, float pixelH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int w = options.outWidth;
        int h = options.outHeight;
        int size = 1;
        if (w > h && w > pixelW) {
            size = (int) (w / pixelW);
        } else if (w <= h && h > pixelH) {
            size = (int) (h / pixelH);
        }
        if (size <= 0) {
            size = 1;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = size;
        return BitmapFactory.decodeFile(imgPath, options);
    }
}
