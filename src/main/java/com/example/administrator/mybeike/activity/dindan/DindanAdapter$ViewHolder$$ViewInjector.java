/*
 * Binds each of the eight view fields of DindanAdapter.ViewHolder to the view with the matching id
 * inside a source, and can clear those fields again. inject looks up every id through the
 * ButterKnife Finder and casts the result to the field's type. reset sets the same eight fields to
 * null, so the holder no longer refers to the views.
 */
package com.example.administrator.mybeike.activity.dindan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class DindanAdapter$ViewHolder$$ViewInjector {
  /**
   * If an id is missing, findRequiredView fails and its message names the quoted field. If the
   * view under an id is of another class, the cast that follows fails.
   */
  public static void inject(ButterKnife.Finder finder, final DindanAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgview, "field 'imgview'");
    target.imgview = (ImageView) view;
    view = finder.findRequiredView(source, R.id.textview_title, "field 'textviewTitle'");
    target.textviewTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.textview_price, "field 'textviewPrice'");
    target.textviewPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.jianjie, "field 'jianjie'");
    target.jianjie = (TextView) view;
    view = finder.findRequiredView(source, R.id.guige, "field 'guige'");
    target.guige = (TextView) view;
    view = finder.findRequiredView(source, R.id.shuliang, "field 'shuliang'");
    target.shuliang = (TextView) view;
    view = finder.findRequiredView(source, R.id.textzhuangtai, "field 'textzhuangtai'");
    target.textzhuangtai = (TextView) view;
    view = finder.findRequiredView(source, R.id.textplay, "field 'textplay'");
    target.textplay = (TextView) view;
  }

  public static void reset(DindanAdapter.ViewHolder target) {
    target.imgview = null;
    target.textviewTitle = null;
    target.textviewPrice = null;
    target.jianjie = null;
    target.guige = null;
    target.shuliang = null;
    target.textzhuangtai = null;
    target.textplay = null;
  }
}
