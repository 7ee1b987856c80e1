/*
 * Binds six required views of the web video screen into the target's fields; inject fails if any
 * id is missing from source. The view with id fragment is stored as frameLayout, the container the
 * activity's WebChromeClient places views in. reset sets all six fields back to null.
 */
package com.example.administrator.mybeike.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class HtmlVideoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.HtmlVideoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (android.webkit.WebView) view;
    view = finder.findRequiredView(source, R.id.txt_back, "field 'txtBack'");
    target.txtBack = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_next, "field 'txtNext'");
    target.txtNext = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
    target.anctivityTop = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fragment, "field 'frameLayout'");
    target.frameLayout = (android.widget.FrameLayout) view;
  }

  public static void reset(com.example.administrator.mybeike.activity.HtmlVideoActivity target) {
    target.webview = null;
    target.txtBack = null;
    target.txtTitle = null;
    target.txtNext = null;
    target.anctivityTop = null;
    target.frameLayout = null;
  }
}
