/*
 * Binds and clears TeamYiXianFragment's pull-to-refresh list field: inject finds the view by id
 * through the ButterKnife finder and casts it, and reset sets the field back to null.
 */
package com.example.administrator.mybeike.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TeamYiXianFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TeamYiXianFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pulltorefreshgridview, "field 'pulltorefreshgridview'");
    target.pulltorefreshgridview = (PullToRefreshListView) view;
  }

  public static void reset(TeamYiXianFragment target) {
    target.pulltorefreshgridview = null;
  }
}
