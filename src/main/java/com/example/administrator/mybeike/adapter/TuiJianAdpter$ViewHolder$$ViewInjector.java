/*
 * Binds the five views of a TuiJianAdpter row holder. inject looks each one up by resource id in
 * source through the ButterKnife finder and casts it into its field. reset nulls the same fields.
 * The holder's constructor reaches inject through ButterKnife.inject.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class TuiJianAdpter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TuiJianAdpter.ViewHolder target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field text in its message. A view
    // of the wrong type fails at the cast.
    view = finder.findRequiredView(source, R.id.tuijian_imgview1, "field 'tuijianImgview1'");
    target.tuijianImgview1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tuijian_text, "field 'tuijianText'");
    target.tuijianText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tuijian_content, "field 'tuijianContent'");
    target.tuijianContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tuijian_texttime, "field 'tuijianTexttime'");
    target.tuijianTexttime = (TextView) view;
    view = finder.findRequiredView(source, R.id.relative_oneimg, "field 'relativeOneimg'");
    target.relativeOneimg = (RelativeLayout) view;
  }

  /**
   * Undoes inject field by field, leaving the holder without view references.
   */
  public static void reset(TuiJianAdpter.ViewHolder target) {
    target.tuijianImgview1 = null;
    target.tuijianText = null;
    target.tuijianContent = null;
    target.tuijianTexttime = null;
    target.relativeOneimg = null;
  }
}
