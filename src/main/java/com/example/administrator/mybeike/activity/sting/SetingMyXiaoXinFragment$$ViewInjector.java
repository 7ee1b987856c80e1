/*
 * Binds SetingMyXiaoXinFragment's list: inject finds the view with id listview, casts it to
 * PullToRefreshListView and stores it in pulltorefreshlistview, and reset clears that field.
 */
package com.example.administrator.mybeike.activity.sting;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SetingMyXiaoXinFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.sting.SetingMyXiaoXinFragment target, Object source) {
    View view;
    // The quoted text names the field, not the id, in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.listview, "field 'pulltorefreshlistview'");
    target.pulltorefreshlistview = (PullToRefreshListView) view;
  }

  public static void reset(com.example.administrator.mybeike.activity.sting.SetingMyXiaoXinFragment target) {
    target.pulltorefreshlistview = null;
  }
}
