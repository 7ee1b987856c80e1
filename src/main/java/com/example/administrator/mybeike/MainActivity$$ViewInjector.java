/*
 * Binds MainActivity's view fields to the views in its layout and attaches its click handling.
 * inject looks up each id through the Finder, casts the view to the field's type and stores it on
 * the target. For the four tab rows, the two round images and the post label it also sets a
 * listener that forwards the click to the activity. reset nulls the same 23 fields that inject
 * fills.
 */
package com.example.administrator.mybeike;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.custom.ImageCircular;

public class MainActivity$$ViewInjector {
  /**
   * Finder abstracts where views are looked up, so source is whatever that Finder searches; here
   * the activity passes itself through ButterKnife.inject. The single local view is reused for
   * each binding that also needs a listener.
   */
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.MainActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field and method in that error; the cast on the next line throws if the view has a different
    // type.
    view = finder.findRequiredView(source, R.id.linearlayout_main, "field 'linearlayoutMain' and method 'onClick'");
    target.linearlayoutMain = (LinearLayout) view;
    // Every listener forwards to MainActivity.onClick(View), so one switch on the view id in the
    // activity decides what each click does.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearlayout_saishi, "field 'linearlayoutSaishi' and method 'onClick'");
    target.linearlayoutSaishi = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearlayout_activity, "field 'linearlayoutActivity' and method 'onClick'");
    target.linearlayoutActivity = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearlayout_gouwu, "field 'linearlayoutGouwu' and method 'onClick'");
    target.linearlayoutGouwu = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The field txt_zhuye is bound to id txt_minye; the activity's own switch statements also use
    // R.id.txt_minye for this label.
    target.txt_zhuye = (TextView) finder.findRequiredView(source, R.id.txt_minye, "field 'txt_zhuye'");
    target.txt_saishi = (TextView) finder.findRequiredView(source, R.id.txt_saishi, "field 'txt_saishi'");
    target.txt_activity = (TextView) finder.findRequiredView(source, R.id.txt_activity, "field 'txt_activity'");
    target.txt_shoping = (TextView) finder.findRequiredView(source, R.id.txt_shoping, "field 'txt_shoping'");
    target.imgviewMain = (ImageView) finder.findRequiredView(source, R.id.imgview_main, "field 'imgviewMain'");
    target.imgviewSaishi = (ImageView) finder.findRequiredView(source, R.id.imgview_saishi, "field 'imgviewSaishi'");
    target.imgviewActivity = (ImageView) finder.findRequiredView(source, R.id.imgview_activity, "field 'imgviewActivity'");
    target.imgviewShangchen = (ImageView) finder.findRequiredView(source, R.id.imgview_shangchen, "field 'imgviewShangchen'");
    view = finder.findRequiredView(source, R.id.img_qiudui, "field 'imgQiudui' and method 'onClick'");
    // imgQiudui is cast to the custom ImageCircular type, so the layout must declare that view
    // with this class or the cast fails.
    target.imgQiudui = (ImageCircular) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.imgSousuo = (ImageView) finder.findRequiredView(source, R.id.img_sousuo, "field 'imgSousuo'");
    target.EditTxt = (EditText) finder.findRequiredView(source, R.id.Edit_txt, "field 'EditTxt'");
    target.qiuduiName = (TextView) finder.findRequiredView(source, R.id.qiudui_name, "field 'qiuduiName'");
    view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser' and method 'onClick'");
    target.imgUser = (ImageCircular) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.relativelayout = (RelativeLayout) finder.findRequiredView(source, R.id.relativelayout, "field 'relativelayout'");
    target.framelayout = (FrameLayout) finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.linearlayoutSoushuo = (LinearLayout) finder.findRequiredView(source, R.id.linearlayout_soushuo, "field 'linearlayoutSoushuo'");
    target.linearlayout = (LinearLayout) finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    // The post label is bound like the others, but its listener calls the activity's no-argument
    // onClick overload, which sends a broadcast rather than going through the id switch.
    view = finder.findRequiredView(source, R.id.txtfatie, "field 'txtfatie' and method 'onClick'");
    target.txtfatie = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    target.imgUserXinxi = (ImageCircular) finder.findRequiredView(source, R.id.img_user_xinxi, "field 'imgUserXinxi'");
  }
  /**
   * Only the field references are cleared; the listeners set in inject stay attached to the views
   * and keep a reference to target.
   */
  public static void reset(com.example.administrator.mybeike.MainActivity target) {
    target.linearlayoutMain = null;
    target.linearlayoutSaishi = null;
    target.linearlayoutActivity = null;
    target.linearlayoutGouwu = null;
    target.txt_zhuye = null;
    target.txt_saishi = null;
    target.txt_activity = null;
    target.txt_shoping = null;
    target.imgviewMain = null;
    target.imgviewSaishi = null;
    target.imgviewActivity = null;
    target.imgviewShangchen = null;
    target.imgQiudui = null;
    target.imgSousuo = null;
    target.EditTxt = null;
    target.qiuduiName = null;
    target.imgUser = null;
    target.relativelayout = null;
    target.framelayout = null;
    target.linearlayoutSoushuo = null;
    target.linearlayout = null;
    target.txtfatie = null;
    target.imgUserXinxi = null;
  }
}
