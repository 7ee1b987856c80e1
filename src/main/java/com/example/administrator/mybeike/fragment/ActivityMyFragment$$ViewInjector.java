/*
 * Binds ActivityMyFragment's pull-to-refresh list: inject finds the view with id scrollview in
 * source and stores it in the field, and reset sets that field back to null.
 */
package com.example.administrator.mybeike.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Butter Knife to a source class for field and method bindings.
 */
public class ActivityMyFragment$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.fragment.ActivityMyFragment target, Object source) {
      View view;
      // findRequiredView fails instead of returning null when the id is missing, and the quoted
      // text names the field in that error.
      view = finder.findRequiredView(source, R.id.scrollview, "field 'pulltorescollview'");
	target.pulltorescollview = (PullToRefreshListView) view;
      }

  public static void reset(com.example.administrator.mybeike.fragment.ActivityMyFragment target) {
      target.pulltorescollview = null;
  }
}
