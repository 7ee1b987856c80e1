/*
 * Binds the nine views of a SaiChengAdapter row holder. inject finds each one by id in the source
 * and casts it into its field, and reset nulls all nine in the same order.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class SaiChengAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which throws and names the quoted field if the id is
   * absent. The row layout must therefore hold all nine ids, and each cast must match the view's
   * type or it throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.adapter.SaiChengAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_myimg, "field 'imgMyimg'");
    target.imgMyimg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_myfen, "field 'txtMyfen'");
    target.txtMyfen = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_myduiname, "field 'txtMyduiname'");
    target.txtMyduiname = (TextView) view;
    view = finder.findRequiredView(source, R.id.mytime, "field 'mytime'");
    target.mytime = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_hefen, "field 'txtHefen'");
    target.txtHefen = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_heduiname, "field 'txtHeduiname'");
    target.txtHeduiname = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_heimg, "field 'imgHeimg'");
    target.imgHeimg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_bisainame, "field 'txtBisainame'");
    target.txtBisainame = (TextView) view;
  }

  /**
   * Nulling the fields drops the holder's references to the row views.
   */
  public static void reset(com.example.administrator.mybeike.adapter.SaiChengAdapter.ViewHolder target) {
    target.txtTime = null;
    target.imgMyimg = null;
    target.txtMyfen = null;
    target.txtMyduiname = null;
    target.mytime = null;
    target.txtHefen = null;
    target.txtHeduiname = null;
    target.imgHeimg = null;
    target.txtBisainame = null;
  }
}
