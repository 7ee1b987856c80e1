/*
 * Fills a JiFenAdapter.ViewHolder from a row view. inject looks up thirteen views by id: the
 * header block, the group title, the team image, the row container, a divider, and the rank and
 * statistic text views. It casts each one to its field type, and reset sets every one of those
 * fields back to null.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class JiFenAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final JiFenAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails when an id is absent, so every id listed here must be in the inflated
    // row layout.
    view = finder.findRequiredView(source, R.id.linearshowtop, "field 'linearshowtop'");
    target.linearshowtop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.txt_paimin, "field 'txtPaimin'");
    target.txtPaimin = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_qiudui, "field 'txtQiudui'");
    target.txtQiudui = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_cangci, "field 'txtCangci'");
    target.txtCangci = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sheng, "field 'txtSheng'");
    target.txtSheng = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_ping, "field 'txtPing'");
    target.txtPing = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_fu, "field 'txtFu'");
    target.txtFu = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_jinshi, "field 'txtJinshi'");
    target.txtJinshi = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_jifen, "field 'txtJifen'");
    target.txtJifen = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_qiuduiimg, "field 'imgQiuduiimg'");
    target.imgQiuduiimg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_bisainame, "field 'txtBisainame'");
    target.txtBisainame = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_linear, "field 'itemLinear'");
    target.itemLinear = (LinearLayout) view;
    // The divider is kept as a plain View, so no cast is needed. The adapter only sets its
    // background colour.
    view = finder.findRequiredView(source, R.id.viewline, "field 'viewline'");
    target.viewline = view;
  }

  /**
   * Clearing the references lets the holder drop the row's views, so inject must run again before
   * the fields are used.
   */
  public static void reset(JiFenAdapter.ViewHolder target) {
    target.linearshowtop = null;
    target.txtPaimin = null;
    target.txtQiudui = null;
    target.txtCangci = null;
    target.txtSheng = null;
    target.txtPing = null;
    target.txtFu = null;
    target.txtJinshi = null;
    target.txtJifen = null;
    target.imgQiuduiimg = null;
    target.txtBisainame = null;
    target.itemLinear = null;
    target.viewline = null;
  }
}
