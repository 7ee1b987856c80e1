/*
 * Binds ImgviewFragment's single ImageView and sends its clicks to the fragment's no-argument
 * onClick, dropping the clicked view; reset nulls the field. inject fails when R.id.imgview is
 * missing, because the view is required.
 */
package com.example.administrator.mybeike.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class ImgviewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.fragment.ImgviewFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgview, "field 'imgview' and method 'onClick'");
    target.imgview = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.onClick();
        }
      });
  }

  public static void reset(com.example.administrator.mybeike.fragment.ImgviewFragment target) {
    target.imgview = null;
  }
}
