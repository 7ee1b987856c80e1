/*
 * Binds and unbinds the three views of a MyActivityAdapter row holder. inject looks up each view
 * by id in the given source and casts it into the matching holder field, and reset sets those same
 * fields back to null.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class MyActivityAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent, naming the quoted field, so the row layout must
   * contain all three ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.adapter.MyActivityAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_fuli, "field 'imgFuli'");
    target.imgFuli = (ImageView) view;
    view = finder.findRequiredView(source, R.id.activity_name, "field 'activityName'");
    target.activityName = (TextView) view;
    view = finder.findRequiredView(source, R.id.shoucangimg, "field 'shoucangimg'");
    target.shoucangimg = (ImageView) view;
  }

  public static void reset(com.example.administrator.mybeike.adapter.MyActivityAdapter.ViewHolder target) {
    target.imgFuli = null;
    target.activityName = null;
    target.shoucangimg = null;
  }
}
