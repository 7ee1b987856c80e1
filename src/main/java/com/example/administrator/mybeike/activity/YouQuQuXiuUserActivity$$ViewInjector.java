/*
 * Binds the grid and the top bar of YouQuQuXiuUserActivity to the views found in a source, and
 * clears those fields again on reset.
 */
package com.example.administrator.mybeike.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class YouQuQuXiuUserActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YouQuQuXiuUserActivity target, Object source) {
    View view;
    // Each lookup fails if the layout lacks the id, so the layout must hold both views before the
    // casts run.
    view = finder.findRequiredView(source, R.id.gridveiw, "field 'gridveiw'");
    target.gridveiw = (GridView) view;
    view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
    target.anctivityTop = (RelativeLayout) view;
  }

  /**
   * Nulls both fields, so anything still holding this activity no longer reaches its views.
   */
  public static void reset(YouQuQuXiuUserActivity target) {
    target.gridveiw = null;
    target.anctivityTop = null;
  }
}
