/*
 * Binds ImgTextAdapter.ViewHolder's round image view and its two text views from a row by id.
 * reset sets all three fields back to null.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.ImageCircular;

// Generated code from Butter Knife. Do not modify!
public class ImgTextAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ImgTextAdapter.ViewHolder target, Object source) {
    View view;
    // imgview is cast to the custom ImageCircular type, so the view with this id in the layout
    // must be that class.
    view = finder.findRequiredView(source, R.id.imgview, "field 'imgview'");
    target.imgview = (ImageCircular) view;
    view = finder.findRequiredView(source, R.id.txtview, "field 'txtview'");
    target.txtview = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtview2, "field 'txtview2'");
    target.txtview2 = (TextView) view;
  }

  public static void reset(ImgTextAdapter.ViewHolder target) {
    target.imgview = null;
    target.txtview = null;
    target.txtview2 = null;
  }
}
