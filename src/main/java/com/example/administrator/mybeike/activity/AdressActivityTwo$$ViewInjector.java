/*
 * inject finds the required view with id toptitle in the source and stores it in the target's
 * toptitle field; reset sets that field back to null.
 */
package com.example.administrator.mybeike.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class AdressActivityTwo$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.AdressActivityTwo target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = (android.widget.RelativeLayout) view;
  }

  public static void reset(com.example.administrator.mybeike.activity.AdressActivityTwo target) {
    target.toptitle = null;
  }
}
