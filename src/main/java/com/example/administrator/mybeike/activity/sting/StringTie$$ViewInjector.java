/*
 * Binds StringTie's widgets from a view hierarchy and clears them again, reached through
 * ButterKnife.inject(this) in StringTie.onCreate. It matches StingGuanZhu's binder, except that
 * the scroll view id is bound to polltorescrollview.
 */
package com.example.administrator.mybeike.activity.sting;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class StringTie$$ViewInjector {
  /**
   * Every lookup is required, so an absent id fails injection with the quoted field name. Each
   * cast must match the widget type in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final StringTie target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_back, "field 'txtBack'");
    target.txtBack = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_next, "field 'txtNext'");
    target.txtNext = (TextView) view;
    view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
    target.anctivityTop = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'polltorescrollview'");
    target.polltorescrollview = (PullToRefreshScrollView) view;
  }

  /**
   * Drops every view reference held by the activity.
   */
  public static void reset(StringTie target) {
    target.txtBack = null;
    target.txtTitle = null;
    target.txtNext = null;
    target.anctivityTop = null;
    target.listview = null;
    target.polltorescrollview = null;
  }
}
