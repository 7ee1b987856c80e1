/*
 * Binds DataSeShouFragment's two views from an inflated layout and clears them again: inject looks
 * up each required view by id and casts it into the matching field, and reset nulls both fields so
 * the fragment stops holding the views.
 */
package com.example.administrator.mybeike.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DataSeShouFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DataSeShouFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearlayout = (LinearLayout) view;
  }

  public static void reset(DataSeShouFragment target) {
    target.listview = null;
    target.linearlayout = null;
  }
}
