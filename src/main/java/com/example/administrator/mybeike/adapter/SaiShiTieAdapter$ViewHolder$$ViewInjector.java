/*
 * Binds the views of one post row to a SaiShiTieAdapter.ViewHolder and clears them again. inject
 * looks up each of the thirteen views by resource id in source and casts it to the field's
 * declared type. reset nulls those same thirteen fields, so after reset a holder must not be used
 * for drawing until inject runs again.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class SaiShiTieAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails instead of returning null when an id is absent from source, and the
   * quoted field name is the text it reports. A cast fails if the layout holds a different widget
   * type under that id, so layout and field types must change together.
   */
  public static void inject(ButterKnife.Finder finder, SaiShiTieAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tie_title, "field 'tieTitle'");
    target.tieTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tie_content, "field 'tieContent'");
    target.tieContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tie_img1, "field 'tieImg1'");
    target.tieImg1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tie_img2, "field 'tieImg2'");
    target.tieImg2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tie_img3, "field 'tieImg3'");
    target.tieImg3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tie_uername, "field 'tieUername'");
    target.tieUername = (TextView) view;
    view = finder.findRequiredView(source, R.id.tie_time, "field 'tieTime'");
    target.tieTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.pinimage, "field 'pinimage'");
    target.pinimage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tie_pinlun, "field 'tiePinlun'");
    target.tiePinlun = (TextView) view;
    view = finder.findRequiredView(source, R.id.zanimage, "field 'zanimage'");
    target.zanimage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tie_zan, "field 'tieZan'");
    target.tieZan = (TextView) view;
    view = finder.findRequiredView(source, R.id.tie_linear_zan, "field 'tieLinearZan'");
    target.tieLinearZan = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.linarlayoutimg, "field 'linarlayoutimg'");
    target.linarlayoutimg = (LinearLayout) view;
  }

  /**
   * Clears only the references. It does not touch the views themselves or any listeners set on
   * them.
   */
  public static void reset(SaiShiTieAdapter.ViewHolder target) {
    target.tieTitle = null;
    target.tieContent = null;
    target.tieImg1 = null;
    target.tieImg2 = null;
    target.tieImg3 = null;
    target.tieUername = null;
    target.tieTime = null;
    target.pinimage = null;
    target.tiePinlun = null;
    target.zanimage = null;
    target.tieZan = null;
    target.tieLinearZan = null;
    target.linarlayoutimg = null;
  }
}
