/*
 * Binds the reply-row holder's two text fields to the username and usercont views, throwing from
 * findRequiredView if either id is missing, and reset clears both fields.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class TieZiPinLunPinAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TieZiPinLunPinAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (TextView) view;
    view = finder.findRequiredView(source, R.id.usercont, "field 'usercont'");
    target.usercont = (TextView) view;
  }

  public static void reset(TieZiPinLunPinAdapter.ViewHolder target) {
    target.username = null;
    target.usercont = null;
  }
}
