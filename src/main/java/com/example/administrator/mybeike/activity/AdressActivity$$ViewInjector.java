/*
 * Binds the province picker's toptitle header to the RelativeLayout with that id, which must
 * exist, and reset sets the field back to null.
 */
package com.example.administrator.mybeike.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class AdressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AdressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = (RelativeLayout) view;
  }

  public static void reset(AdressActivity target) {
    target.toptitle = null;
  }
}
