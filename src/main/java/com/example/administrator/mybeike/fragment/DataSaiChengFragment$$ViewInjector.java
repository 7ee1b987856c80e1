/*
 * Binds the two views of DataSaiChengFragment: inject finds each required view by id in the source
 * and casts it into its field. reset nulls both fields so a destroyed view is not kept.
 */
package com.example.administrator.mybeike.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DataSaiChengFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DataSaiChengFragment target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearlayout = (LinearLayout) view;
  }

  public static void reset(DataSaiChengFragment target) {
    target.listview = null;
    target.linearlayout = null;
  }
}
