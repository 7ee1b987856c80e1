/*
 * Binds the county picker's toptitle header to the RelativeLayout with that id, which must exist,
 * and reset sets the field back to null.
 */
package com.example.administrator.mybeike.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class AdressActivityThree$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AdressActivityThree target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.toptitle = (RelativeLayout) view;
  }

  public static void reset(AdressActivityThree target) {
    target.toptitle = null;
  }
}
