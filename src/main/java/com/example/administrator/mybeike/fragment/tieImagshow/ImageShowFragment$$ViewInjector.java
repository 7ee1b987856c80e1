/*
 * Binds and clears the image view of an ImageShowFragment. inject finds the required view with id
 * imgview in the given source and casts it to GestureImageView, and reset sets that field back to
 * null.
 */
package com.example.administrator.mybeike.fragment.tieImagshow;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.imgshowlargesmall.GestureImageView;

public class ImageShowFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.fragment.tieImagshow.ImageShowFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgview, "field 'imgview'");
    target.imgview = (GestureImageView) view;
  }

  public static void reset(com.example.administrator.mybeike.fragment.tieImagshow.ImageShowFragment target) {
    target.imgview = null;
  }
}
