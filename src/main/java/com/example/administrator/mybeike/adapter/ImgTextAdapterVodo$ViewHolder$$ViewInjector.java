/*
 * Fills an ImgTextAdapterVodo.ViewHolder from a row view. inject looks up the image view and both
 * text views by id and casts each one onto the holder's field, and reset sets all three fields
 * back to null.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class ImgTextAdapterVodo$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ImgTextAdapterVodo.ViewHolder target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here.
    view = finder.findRequiredView(source, R.id.imgview, "field 'imgview'");
    target.imgview = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txtview, "field 'txtview'");
    target.txtview = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtview2, "field 'txtview2'");
    target.txtview2 = (TextView) view;
  }

  public static void reset(ImgTextAdapterVodo.ViewHolder target) {
    target.imgview = null;
    target.txtview = null;
    target.txtview2 = null;
  }
}
