/*
 * Binds FuliGridviewadapter.ViewHolder's textid to the row view with id textid. reset sets it back
 * to null.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

// Generated code from Butter Knife. Do not modify!
public class FuliGridviewadapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FuliGridviewadapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textid, "field 'textid'");
    target.textid = (TextView) view;
  }

  public static void reset(FuliGridviewadapter.ViewHolder target) {
    target.textid = null;
  }
}
