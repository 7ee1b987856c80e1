/*
 * Binds SetingMinXiaoXinFragment's single list field: inject looks up the pull-to-refresh list by
 * id in the source and casts it, and reset nulls the field once the fragment's view is gone.
 */
package com.example.administrator.mybeike.activity.sting;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SetingMinXiaoXinFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.sting.SetingMinXiaoXinFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (PullToRefreshListView) view;
  }

  public static void reset(com.example.administrator.mybeike.activity.sting.SetingMinXiaoXinFragment target) {
    target.listview = null;
  }
}
