/*
 * Binds and unbinds the view field of SetingActivityFragment: inject looks up the required
 * scrollview view in source and casts it into pullToRefreshListView, and reset sets that field
 * back to null when the fragment's view is torn down.
 */
package com.example.administrator.mybeike.activity.sting.setingframent;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SetingActivityFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.sting.setingframent.SetingActivityFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = (PullToRefreshListView) view;
  }

  public static void reset(com.example.administrator.mybeike.activity.sting.setingframent.SetingActivityFragment target) {
    target.pullToRefreshListView = null;
  }
}
