/*
 * Binds the circular image view and the tick overlay of a MyimgAdapter holder from the source by
 * id, and reset clears both fields. findRequiredView throws if either id is missing from the row
 * layout.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.ImageCircular;

public class MyimgAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.adapter.MyimgAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myimgview, "field 'myimgview'");
    target.myimgview = (ImageCircular) view;
    view = finder.findRequiredView(source, R.id.dainjiimg, "field 'dainjiimg'");
    target.dainjiimg = (ImageView) view;
  }

  public static void reset(com.example.administrator.mybeike.adapter.MyimgAdapter.ViewHolder target) {
    target.myimgview = null;
    target.dainjiimg = null;
  }
}
