/*
 * Binds the feedback screen's top bar and text field to SetingYiJian's fields by id, and reset
 * clears both again. The layout must contain both ids, because each lookup is a required one.
 */
package com.example.administrator.mybeike.activity.sting;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class SetingYiJian$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.example.administrator.mybeike.activity.sting.SetingYiJian target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
    target.anctivityTop = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.editxt, "field 'editxt'");
    target.editxt = (android.widget.EditText) view;
  }

  public static void reset(com.example.administrator.mybeike.activity.sting.SetingYiJian target) {
    target.anctivityTop = null;
    target.editxt = null;
  }
}
