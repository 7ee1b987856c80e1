/*
 * Binds the five views that a ChooseLoginFollow screen uses: the team grid, the top bar, and the
 * back, title and next text views. Each view is found by id in the given source and cast to its
 * widget type. The field txt_titil is bound to the view with id txt_title. reset sets all five
 * fields back to null so the screen no longer holds its views.
 */
package com.example.administrator.mybeike.loginactivity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class ChooseLoginFollow$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.loginactivity.ChooseLoginFollow target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.girdview_ok, "field 'girdviewOk'");
    target.girdviewOk = (GridView) view;
    view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
    target.anctivityTop = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txt_back, "field 'txt_back'");
    target.txt_back = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_titil'");
    target.txt_titil = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_next, "field 'txt_next'");
    target.txt_next = (TextView) view;
  }

  public static void reset(com.example.administrator.mybeike.loginactivity.ChooseLoginFollow target) {
    target.girdviewOk = null;
    target.anctivityTop = null;
    target.txt_back = null;
    target.txt_titil = null;
    target.txt_next = null;
  }
}
