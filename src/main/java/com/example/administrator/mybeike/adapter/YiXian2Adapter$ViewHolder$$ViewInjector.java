/*
 * Binds the four views of a YiXian2Adapter row holder by resource id through the ButterKnife
 * finder, and clears them again in reset. view1 is stored as a plain View, so it needs no cast.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.GridViewForListView;

public class YiXian2Adapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YiXian2Adapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the id is not present under source.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.yixian_name1, "field 'yixianName1'");
    target.yixianName1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.viewlinear1, "field 'viewlinear1'");
    target.viewlinear1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gridViewForListView1, "field 'gridViewForListView1'");
    target.gridViewForListView1 = (GridViewForListView) view;
  }

  /**
   * Sets every field that inject filled back to null.
   */
  public static void reset(YiXian2Adapter.ViewHolder target) {
    target.view1 = null;
    target.yixianName1 = null;
    target.viewlinear1 = null;
    target.gridViewForListView1 = null;
  }
}
