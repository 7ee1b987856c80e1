/*
 * Binds the image and text views of a YiXianDuiAdapter cell holder through the ButterKnife finder,
 * and reset nulls both again. A missing id throws from findRequiredView, and a wrong type fails at
 * the cast.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class YiXianDuiAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YiXianDuiAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgview, "field 'imgview'");
    target.imgview = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txtview, "field 'txtview'");
    target.txtview = (TextView) view;
  }

  public static void reset(YiXianDuiAdapter.ViewHolder target) {
    target.imgview = null;
    target.txtview = null;
  }
}
