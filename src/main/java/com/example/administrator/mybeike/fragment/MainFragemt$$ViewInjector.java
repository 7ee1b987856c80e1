/*
 * Binds the MainFragemt fields to views looked up in a source, then clears them again. inject
 * resolves each id through the finder, casts it to the field's type and stores it. For the two
 * circular images it also installs a click listener that forwards to target.onClick. reset nulls
 * the same eight fields and is called when the fragment's views are destroyed.
 */
package com.example.administrator.mybeike.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.ImageCircular;

public class MainFragemt$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainFragemt target, Object source) {
    View view;
    // The quoted text names the field, and for the two images also the method, that the finder
    // reports if the id is absent from the source.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view3 = view;
    view = finder.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view4 = view;
    view = finder.findRequiredView(source, R.id.img_qiudui, "field 'imgQiudui' and method 'onClick'");
    target.imgQiudui = (ImageCircular) view;
    // The listener keeps the final target, so a tap always reaches the fragment that was injected.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.qiudui_name, "field 'qiuduiName'");
    target.qiuduiName = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser' and method 'onClick'");
    target.imgUser = (ImageCircular) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.relativelayout, "field 'relativelayout'");
    target.relativelayout = (RelativeLayout) view;
  }

  /**
   * This clears exactly the fields inject set, so no destroyed view stays reachable from the
   * fragment.
   */
  public static void reset(MainFragemt target) {
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.imgQiudui = null;
    target.qiuduiName = null;
    target.imgUser = null;
    target.relativelayout = null;
  }
}
