/*
 * Binds the eleven views of SaiShiZiBoZimuActivity to its fields by resource id. Clicks on
 * linear_gengduo and btn_pinlun go to the activity's onClick, which switches on the view id. reset
 * returns all eleven fields to null and leaves both listeners attached.
 */
package com.example.administrator.mybeike.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class SaiShiZiBoZimuActivity$$ViewInjector {
  /**
   * target is final so that the two anonymous listeners can keep calling its onClick after this
   * method returns.
   */
  public static void inject(ButterKnife.Finder finder, final SaiShiZiBoZimuActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myqiudui_img, "field 'myqiuduiImg'");
    target.myqiuduiImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.heqiudui_myname, "field 'heqiuduiMyname'");
    target.heqiuduiMyname = (TextView) view;
    view = finder.findRequiredView(source, R.id.qiudui_hename, "field 'qiuduiHename'");
    target.qiuduiHename = (TextView) view;
    view = finder.findRequiredView(source, R.id.heqiudui_img, "field 'heqiuduiImg'");
    target.heqiuduiImg = (ImageView) view;
    // The description names both the field and the onClick method wired to it, and
    // findRequiredView reports it if the id is missing.
    view = finder.findRequiredView(source, R.id.linear_gengduo, "field 'linearGengduo' and method 'onClick'");
    target.linearGengduo = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list_jianbao, "field 'listJianbao'");
    target.listJianbao = (ListView) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) view;
    view = finder.findRequiredView(source, R.id.img_biaoqing, "field 'imgBiaoqing'");
    target.imgBiaoqing = (ImageView) view;
    // editText gets no listener; the activity reads its text only when btn_pinlun is clicked.
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_pinlun, "field 'btnPinlun' and method 'onClick'");
    target.btnPinlun = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
    target.anctivityTop = (RelativeLayout) view;
  }

  /**
   * Clears only the fields; views and listeners are left as they are.
   */
  public static void reset(SaiShiZiBoZimuActivity target) {
    target.myqiuduiImg = null;
    target.heqiuduiMyname = null;
    target.qiuduiHename = null;
    target.heqiuduiImg = null;
    target.linearGengduo = null;
    target.listJianbao = null;
    target.listview = null;
    target.imgBiaoqing = null;
    target.editText = null;
    target.btnPinlun = null;
    target.anctivityTop = null;
  }
}
