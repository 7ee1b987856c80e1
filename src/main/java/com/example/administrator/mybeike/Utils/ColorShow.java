/*
 * Makes a solid rectangle drawable with one corner radius on the left and another on the right.
 */
package com.example.administrator.mybeike.Utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ColorShow {
    //纯色背景, 只有左边(leftRadius)或右边(rightRadius)是圆角
    public static Drawable ShowArcButton(int color, int leftRadius, int rightRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        //左上, 右上, 右下, 左下
        drawable.setCornerRadii(new float[]{leftRadius, leftRadius, rightRadius, rightRadius,
                rightRadius, rightRadius, leftRadius, leftRadius});
        return drawable;
    }
}
