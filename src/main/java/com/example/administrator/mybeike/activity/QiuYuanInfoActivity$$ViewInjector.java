/*
 * Looks up the three views of QiuYuanInfoActivity by resource id, casts each one to its field's
 * type and stores it on the target. reset sets the same three fields back to null.
 */
package com.example.administrator.mybeike.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class QiuYuanInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final QiuYuanInfoActivity target, Object source) {
    View view;
    // The quoted text names the field in the error that findRequiredView raises when the id is
    // absent from the source.
    view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
    target.anctivityTop = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txtview, "field 'txtview'");
    target.txtview = (TextView) view;
    view = finder.findRequiredView(source, R.id.imgview, "field 'imgview'");
    target.imgview = (ImageView) view;
  }

  public static void reset(QiuYuanInfoActivity target) {
    target.anctivityTop = null;
    target.txtview = null;
    target.imgview = null;
  }
}
