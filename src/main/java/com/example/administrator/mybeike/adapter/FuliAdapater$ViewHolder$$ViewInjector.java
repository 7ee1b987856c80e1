/*
 * Binds six FuliAdapater.ViewHolder fields, two ImageViews and four TextViews, to views found by
 * id in a row. reset nulls those fields again.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

// Generated code from Butter Knife. Do not modify!
public class FuliAdapater$ViewHolder$$ViewInjector {
  /**
   * Each lookup fails with its field description if the row has no view with that id.
   */
  public static void inject(ButterKnife.Finder finder, final FuliAdapater.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fuli_img, "field 'fuliImg'");
    target.fuliImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.filiname, "field 'filiname'");
    target.filiname = (TextView) view;
    view = finder.findRequiredView(source, R.id.fuli_price, "field 'fuliPrice'");
    target.fuliPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.fulli_qiubi, "field 'fulliQiubi'");
    target.fulliQiubi = (TextView) view;
    view = finder.findRequiredView(source, R.id.fulli_qiubi2, "field 'fulliQiubi2'");
    target.fulliQiubi2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.imgshouchang, "field 'imgshouchang'");
    target.imgshouchang = (ImageView) view;
  }

  public static void reset(FuliAdapater.ViewHolder target) {
    target.fuliImg = null;
    target.filiname = null;
    target.fuliPrice = null;
    target.fulliQiubi = null;
    target.fulliQiubi2 = null;
    target.imgshouchang = null;
  }
}
