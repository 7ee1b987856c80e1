/*
 * Binds ImgBitmapShow's imgview field to the view with id R.id.imgview found in the source, and
 * nulls it again on reset.
 */
package com.example.administrator.mybeike.Utils.imgshowlargesmall;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class ImgBitmapShow$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.Utils.imgshowlargesmall.ImgBitmapShow target, Object source) {
    View view;
    // findRequiredView throws when the view is absent, and uses the description string in its
    // error.
    view = finder.findRequiredView(source, R.id.imgview, "field 'imgview'");
    target.imgview = (com.example.administrator.mybeike.Utils.imgshowlargesmall.GestureImageView) view;
  }

  public static void reset(com.example.administrator.mybeike.Utils.imgshowlargesmall.ImgBitmapShow target) {
    target.imgview = null;
  }
}
