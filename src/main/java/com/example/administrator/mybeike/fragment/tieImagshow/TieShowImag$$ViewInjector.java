/*
 * Binds the CustomViewPager with id viewapger into a TieShowImag activity's field through the
 * finder, which requires the view to exist. reset clears that field to null.
 */
package com.example.administrator.mybeike.fragment.tieImagshow;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.CustomViewPager;

public class TieShowImag$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.fragment.tieImagshow.TieShowImag target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewapger, "field 'viewapger'");
    target.viewapger = (CustomViewPager) view;
  }

  public static void reset(com.example.administrator.mybeike.fragment.tieImagshow.TieShowImag target) {
    target.viewapger = null;
  }
}
