/*
 * Binds DateFragment's four tab TextViews and routes each one's clicks to DateFragment.onClick.
 * inject looks up each required view by id, stores it in its field and attaches a listener that
 * forwards the clicked view, so onClick can switch on that view's id. reset nulls the four fields
 * but leaves the listeners on the views.
 */
package com.example.administrator.mybeike.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class DateFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.fragment.DateFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.data_jifen, "field 'dataJifen' and method 'onClick'");
    target.dataJifen = (TextView) view;
    // The anonymous listener captures target, which is why the parameter is final; the clicked
    // view p0 is passed through unchanged.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.data_seshou, "field 'dataSeshou' and method 'onClick'");
    target.dataSeshou = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.data_saicen, "field 'dataSaicen' and method 'onClick'");
    target.dataSaicen = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.data_zandiansaicen, "field 'dataZandiansaicen' and method 'onClick'");
    target.dataZandiansaicen = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.example.administrator.mybeike.fragment.DateFragment target) {
    target.dataJifen = null;
    target.dataSeshou = null;
    target.dataSaicen = null;
    target.dataZandiansaicen = null;
  }
}
