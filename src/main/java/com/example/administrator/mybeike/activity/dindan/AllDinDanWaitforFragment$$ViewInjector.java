/*
 * Binds the fragment's scrollview field to the PullToRefreshListView with id scrollview in source.
 * reset, called from the fragment's onDestroyView, sets the field to null so the destroyed view is
 * no longer referenced.
 */
package com.example.administrator.mybeike.activity.dindan;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AllDinDanWaitforFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.dindan.AllDinDanWaitforFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (PullToRefreshListView) view;
  }

  public static void reset(com.example.administrator.mybeike.activity.dindan.AllDinDanWaitforFragment target) {
    target.scrollview = null;
  }
}
