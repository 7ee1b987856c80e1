/*
 * Binds the row views of SeShouAdapter.ViewHolder and clears them again. inject looks up each
 * required view by its id in the source, casts it to the field's type and stores it in the holder.
 * reset nulls the same fields.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class SeShouAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView gets the field name as a description, which the Finder uses when it reports
   * that an id is missing from the source. Each cast throws ClassCastException if the layout puts
   * a different view class at that id.
   */
  public static void inject(ButterKnife.Finder finder, final SeShouAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_bisainame, "field 'txtBisainame'");
    target.txtBisainame = (TextView) view;
    view = finder.findRequiredView(source, R.id.linearlayouttop, "field 'linearlayouttop'");
    target.linearlayouttop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txt_paiming, "field 'txtPaiming'");
    target.txtPaiming = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_qiuyuaname, "field 'txtQiuyuaname'");
    target.txtQiuyuaname = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_jingqiu, "field 'txtJingqiu'");
    target.txtJingqiu = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_zhuke, "field 'txtZhuke'");
    target.txtZhuke = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_qiudui, "field 'txtQiudui'");
    target.txtQiudui = (TextView) view;
    view = finder.findRequiredView(source, R.id.mytree, "field 'mytree'");
    target.mytree = (LinearLayout) view;
    // viewline is typed as a plain View, so whatever view class sits at this id is stored without
    // a cast.
    view = finder.findRequiredView(source, R.id.viewline, "field 'viewline'");
    target.viewline = view;
  }

  /**
   * Sets each of the nine fields that inject fills back to null, so the holder no longer refers to
   * the row's views.
   */
  public static void reset(SeShouAdapter.ViewHolder target) {
    target.txtBisainame = null;
    target.linearlayouttop = null;
    target.txtPaiming = null;
    target.txtQiuyuaname = null;
    target.txtJingqiu = null;
    target.txtZhuke = null;
    target.txtQiudui = null;
    target.mytree = null;
    target.viewline = null;
  }
}
