/*
 * Binds WelcomeActivity's pager, four indicator images, the indicator row and the huangyingimgBtn
 * button. Each required view is looked up by id in source and cast; reset nulls all seven fields.
 */
package com.example.administrator.mybeike.activity.Welcome;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class WelcomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.Welcome.WelcomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.imgview1, "field 'imgview1'");
    target.imgview1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.imgview2, "field 'imgview2'");
    target.imgview2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.imgview3, "field 'imgview3'");
    target.imgview3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearlayout = (LinearLayout) view;
    // Besides filling huangyingimgBtn, this view gets a click listener. The listener ignores the
    // clicked view and calls target.onClick; target is declared final so the anonymous class can
    // capture it.
    view = finder.findRequiredView(source, R.id.huangyingimg_btn, "field 'huangyingimgBtn' and method 'onClick'");
    target.huangyingimgBtn = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick();
        }
      });
    // Each findRequiredView call is independent, so the lookup order does not matter. The quoted
    // string only describes the field in the error raised for a missing view.
    view = finder.findRequiredView(source, R.id.imgview4, "field 'imgview4'");
    target.imgview4 = (ImageView) view;
  }

  public static void reset(com.example.administrator.mybeike.activity.Welcome.WelcomeActivity target) {
    target.viewpager = null;
    target.imgview1 = null;
    target.imgview2 = null;
    target.imgview3 = null;
    target.linearlayout = null;
    target.huangyingimgBtn = null;
    target.imgview4 = null;
  }
}
