/*
 * Binds each annotated view field of a MyFuliFragment to the matching view in the inflated layout,
 * and wires the click listeners for the user icon, the icon in img_qiudui and the search icon.
 * inject must run after the layout is inflated and before any field is used. reset nulls the same
 * nine fields so the fragment stops holding views once its view is gone.
 */
package com.example.administrator.mybeike.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.GridViewForListView;
import com.example.administrator.mybeike.custom.ImageCircular;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MyFuliFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyFuliFragment target, Object source) {
    View view;
    // Each lookup is required: if the id is missing from the source view, the lookup fails and
    // names this field description in its error instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.img_qiudui, "field 'imgQiudui' and method 'onClick'");
    target.imgQiudui = (ImageCircular) view;
    // Clicks go to onClick(View), which switches on the view id to pick the activity to open.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_sousuo, "field 'imgSousuo' and method 'onClick'");
    target.imgSousuo = (ImageView) view;
    // The search icon goes to the no-argument onClick instead, so the clicked view is dropped
    // here.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.Edit_txt, "field 'EditTxt'");
    target.EditTxt = (EditText) view;
    view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser' and method 'onClick'");
    target.imgUser = (ImageCircular) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relativelayout, "field 'relativelayout'");
    target.relativelayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.mylinearlayout, "field 'mylinearlayout'");
    target.mylinearlayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'pullscrollview'");
    target.pullscrollview = (PullToRefreshScrollView) view;
  }

  /**
   * Runs from ButterKnife.reset in onDestroyView, so these fields are null whenever no view
   * exists.
   */
  public static void reset(MyFuliFragment target) {
    target.gridview = null;
    target.imgQiudui = null;
    target.imgSousuo = null;
    target.EditTxt = null;
    target.imgUser = null;
    target.relativelayout = null;
    target.viewpager = null;
    target.mylinearlayout = null;
    target.pullscrollview = null;
  }
}
