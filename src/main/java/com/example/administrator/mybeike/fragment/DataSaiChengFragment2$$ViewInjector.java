/*
 * Binds DataSaiChengFragment2's five views: inject finds each required view by id and stores it in
 * the matching field. It also attaches a listener to the previous and next text views that
 * forwards each click to the fragment's onClick, which tells them apart by view id. reset nulls
 * all five fields once the view is destroyed.
 */
package com.example.administrator.mybeike.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DataSaiChengFragment2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DataSaiChengFragment2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_last, "field 'txtLast' and method 'onClick'");
    target.txtLast = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          // p0 is the clicked view; onClick switches on its id to pick previous or next.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_showlun, "field 'txtShowlun'");
    target.txtShowlun = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onClick'");
    target.txtNext = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearlayout = (LinearLayout) view;
  }

  public static void reset(DataSaiChengFragment2 target) {
    target.txtLast = null;
    target.txtShowlun = null;
    target.txtNext = null;
    target.listview = null;
    target.linearlayout = null;
  }
}
