/*
 * Binds the avatar, name, signature and top bar of ZuBoUserActivity to the views found in a
 * source, and clears them on reset.
 */
package com.example.administrator.mybeike.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.ImageCircular;

public class ZuBoUserActivity$$ViewInjector {
  /**
   * Looks up each of the four ids in source and casts the result to the field's type.
   * findRequiredView fails with the given description when an id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final ZuBoUserActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userimg, "field 'userimg'");
    target.userimg = (ImageCircular) view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_jianli, "field 'txtJianli'");
    target.txtJianli = (TextView) view;
    view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
    target.anctivityTop = (RelativeLayout) view;
  }

  /**
   * Drops all four view references so the activity's views can be released.
   */
  public static void reset(ZuBoUserActivity target) {
    target.userimg = null;
    target.username = null;
    target.txtJianli = null;
    target.anctivityTop = null;
  }
}
