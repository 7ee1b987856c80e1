/*
 * Binds the fragment's layout views to its fields by id and sends clicks on three of them to the
 * fragment's single onClick. reset clears the same fields again. inject needs the inflated root
 * view, which onCreateView passes in. reset runs in onDestroyView, so any of these fields read
 * between reset and the next inject is null.
 */
package com.example.administrator.mybeike.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class TuiJianFragment$$ViewInjector {
  /**
   * findRequiredView fails with an error instead of returning null when the id is absent from
   * source. The quoted string names the field, and the method if there is one, for that error
   * message.
   */
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.fragment.TuiJianFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (com.example.administrator.mybeike.custom.CustomListView) view;
    view = finder.findRequiredView(source, R.id.linear_toutiao, "field 'linearToutiao' and method 'onClick'");
    target.linearToutiao = (android.widget.LinearLayout) view;
    // linear_toutiao, saishi and txt_hot each get their own listener, but all call the same
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This field gets a view but no click listener.
    target.txtzixun = (android.widget.TextView) finder.findRequiredView(source, R.id.txtzixun, "field 'txtzixun'");
    view = finder.findRequiredView(source, R.id.saishi, "field 'saishi' and method 'onClick'");
    target.saishi = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_hot, "field 'txtHot' and method 'onClick'");
    target.txtHot = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.pulltorefreshscrollview = (com.handmark.pulltorefresh.library.PullToRefreshScrollView) finder.findRequiredView(source, R.id.pulltorefreshscrollview, "field 'pulltorefreshscrollview'");
    view = finder.findRequiredView(source, R.id.mylinearguanggao, "field 'mylinearguanggao'");
    target.mylinearguanggao = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_huandengpian, "field 'imgHuandengpian'");
    target.imgHuandengpian = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.VerticalTextview, "field 'VerticalTextview'");
    target.VerticalTextview = (com.example.administrator.mybeike.custom.VerticalTextview) view;
  }
  /**
   * Nulls each field that inject assigned, so the fragment keeps no references to destroyed views.
   * The click listeners stay on the views themselves.
   */
  public static void reset(com.example.administrator.mybeike.fragment.TuiJianFragment target) {
    target.listview = null;
    target.linearToutiao = null;
    target.txtzixun = null;
    target.saishi = null;
    target.txtHot = null;
    target.pulltorefreshscrollview = null;
    target.mylinearguanggao = null;
    target.imgHuandengpian = null;
    target.VerticalTextview = null;
  }
}
