/*
 * Binds each view a SetingXiaoXi needs to its matching field by resource id and attaches click
 * listeners, and reset clears those fields again. inject asks the finder for each required view,
 * casts it to the field's type and stores it. Clicks on the two tab labels go to onClick(View),
 * and clicks on the back label go to the no-argument onClick. Because every lookup is a required
 * one, the inflated layout must contain all eight ids.
 */
package com.example.administrator.mybeike.activity.sting;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class SetingXiaoXi$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it and forward clicks to it.
   */
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.sting.SetingXiaoXi target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
    target.anctivityTop = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txt_allactivity, "field 'txtAllactivity' and method 'onClick'");
    target.txtAllactivity = (android.widget.TextView) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      public void onClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_myactivity, "field 'txtMyactivity' and method 'onClick'");
    target.txtMyactivity = (android.widget.TextView) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      public void onClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onClick'");
    target.txtBack = (android.widget.TextView) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      public void onClick(
        android.view.View p0
      ) {
        // The back label uses the no-argument overload, which finishes the activity, rather than
        // the tab switch.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (android.widget.TextView) view;
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds the bound views.
   */
  public static void reset(com.example.administrator.mybeike.activity.sting.SetingXiaoXi target) {
    target.anctivityTop = null;
    target.txtAllactivity = null;
    target.txtMyactivity = null;
    target.view1 = null;
    target.view2 = null;
    target.viewpager = null;
    target.txtBack = null;
    target.txtTitle = null;
  }
}
