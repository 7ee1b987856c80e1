/*
 * Draws its image clipped to the largest circle that fits inside the padding.
 */
package com.example.administrator.mybeike.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

//圆形图片(头像): 只画圆里面的部分
public class ImageCircular extends ImageView {
    Path path = new Path();

    public ImageCircular(Context context) {
        super(context);
    }

    public ImageCircular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageCircular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Size inside the padding: 100x80 with 10 padding on each side gives 80x60, so the circle
        // is centred at (50,40) with radius 30.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Rebuilt on each draw so changes in size and padding are picked up.
        path.reset();
        path.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
                Math.min(width, height) / 2f, Path.Direction.CW);
        // save and restore keep the clip from affecting anything drawn after this view's content.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
