/*
 * Binds the fragment's pull-to-refresh list by id into scrollview with ButterKnife; reset, called
 * from onDestroyView, clears it so the fragment holds no destroyed view.
 */
package com.example.administrator.mybeike.activity.dindan;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DinDanWaitforFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DinDanWaitforFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (PullToRefreshListView) view;
  }

  public static void reset(DinDanWaitforFragment target) {
    target.scrollview = null;
  }
}
