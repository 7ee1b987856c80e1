/*
 * Binds the two view fields of SetingFuliFragment from the inflated layout and clears them again
 * on reset. inject fetches each required view by id from source and casts it, gridview to
 * GridViewForListView and the scrollview id to PullToRefreshScrollView. reset nulls both, so later
 * callbacks can tell that the view is gone.
 */
package com.example.administrator.mybeike.activity.sting.setingframent;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.GridViewForListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class SetingFuliFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.sting.setingframent.SetingFuliFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'pullscrollview'");
    target.pullscrollview = (PullToRefreshScrollView) view;
  }

  public static void reset(com.example.administrator.mybeike.activity.sting.setingframent.SetingFuliFragment target) {
    target.gridview = null;
    target.pullscrollview = null;
  }
}
