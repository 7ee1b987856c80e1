/*
 * Fills an ImgTieZiAdapter.ViewHolder from a row view by looking up its one required image view by
 * id, and reset clears that field back to null.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class ImgTieZiAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ImgTieZiAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgview, "field 'imgview'");
    target.imgview = (ImageView) view;
  }

  public static void reset(ImgTieZiAdapter.ViewHolder target) {
    target.imgview = null;
  }
}
