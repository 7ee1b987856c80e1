/*
 * Connects SetingGuanYu to its layout: inject finds the top bar and the web view by id in the
 * given source, casts each one to its field's type and stores it on the target, and reset sets
 * both fields back to null so the activity stops holding those views.
 */
package com.example.administrator.mybeike.activity.sting;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class SetingGuanYu$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.sting.SetingGuanYu target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
    target.anctivityTop = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) view;
  }

  public static void reset(com.example.administrator.mybeike.activity.sting.SetingGuanYu target) {
    target.anctivityTop = null;
    target.webview = null;
  }
}
