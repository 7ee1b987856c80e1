/*
 * Binds the fragment's views once its layout is inflated. inject looks up each required view by id
 * in source, casts it into the matching target field, and sends clicks on the team image, user
 * image and post text to the fragment's onClick handlers. reset nulls the same five fields, so the
 * fragment keeps no view references after its view is torn down.
 */
package com.example.administrator.mybeike.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.ImageCircular;

public class MaiSaiShiFragment$$ViewInjector {
  /**
   * Each findRequiredView call passes a description naming the field and handler, for use in the
   * error raised when an id is missing from source.
   */
  public static void inject(ButterKnife.Finder finder, final MaiSaiShiFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_qiudui, "field 'imgQiudui' and method 'onClick'");
    target.imgQiudui = (ImageCircular) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.qiuduiName = (TextView) finder.findRequiredView(source, R.id.qiuduiName, "field 'qiuduiName'");
    view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser' and method 'onClick'");
    target.imgUser = (ImageCircular) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txtfatie, "field 'txtfatie' and method 'onClick'");
    target.txtfatie = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // The post text calls the no-argument onClick, which opens posting. The two images pass
          // the clicked view, so onClick(View) can switch on its id.
          target.onClick();
        }
      });
    target.relativelayout = (RelativeLayout) finder.findRequiredView(source, R.id.relativelayout, "field 'relativelayout'");
  }

  public static void reset(MaiSaiShiFragment target) {
    target.imgQiudui = null;
    target.qiuduiName = null;
    target.imgUser = null;
    target.txtfatie = null;
    target.relativelayout = null;
  }
}
