/*
 * Shows one image, whose file path arrives in the intent extra imgviewfileurl, inside a
 * GestureImageView.
 */
package com.example.administrator.mybeike.Utils.imgshowlargesmall;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.ImagviewUtil;

public class ImgBitmapShow extends Activity {
    @InjectView(R.id.imgview)
    GestureImageView imgview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mytieimg);
        // Must follow setContentView, because injection looks up imgview in the inflated layout.
        ButterKnife.inject(this);
        String imgviewfileurl=getIntent().getStringExtra("imgviewfileurl");
        // The path goes to ImagviewUtil.ratio with 1000 by 1000 as arguments, and its result goes
        // straight to the view.
        Bitmap bitmap=ImagviewUtil.ratio(imgviewfileurl,1000.0F,1000.0F);
        imgview.setImageBitmap(bitmap);

    }
}
