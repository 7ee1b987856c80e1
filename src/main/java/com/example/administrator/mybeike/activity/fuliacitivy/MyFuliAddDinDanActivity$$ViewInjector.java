/*
 * Binds the order screen's view fields to the views found under `source` by resource id and
 * attaches the click listeners that forward to the activity's two `onClick` methods. `inject` must
 * run before any of those fields are used, and `reset` drops the field references again.
 */
package com.example.administrator.mybeike.activity.fuliacitivy;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class MyFuliAddDinDanActivity$$ViewInjector {
  /**
   * Each `findRequiredView` call fails with an exception carrying the quoted description when the
   * id is absent, so the layout must contain every listed id; the casts that follow assume each
   * view has that widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.fuliacitivy.MyFuliAddDinDanActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_useranme, "field 'txtUseranme'");
    target.txtUseranme = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_userno, "field 'txtUserno'");
    target.txtUserno = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_adress, "field 'txtAdress'");
    target.txtAdress = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_fuli, "field 'imgFuli'");
    target.imgFuli = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_fuliname, "field 'txtFuliname'");
    target.txtFuliname = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_kucun, "field 'txtKucun'");
    target.txtKucun = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_jian, "field 'btnJian' and method 'onClick'");
    target.btnJian = (Button) view;
    // The three buttons share this pattern: the clicked view is passed to `target.onClick(View)`,
    // which tells them apart by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_shuliang, "field 'editShuliang'");
    target.editShuliang = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) view;
    view = finder.findRequiredView(source, R.id.edit_beizhu, "field 'editBeizhu'");
    target.editBeizhu = (EditText) view;
    view = finder.findRequiredView(source, R.id.txt_yunfei, "field 'txtYunfei'");
    target.txtYunfei = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_zongprice, "field 'txtZongprice'");
    target.txtZongprice = (TextView) view;
    view = finder.findRequiredView(source, R.id.button_ok, "field 'buttonOk' and method 'onClick'");
    target.buttonOk = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
    target.anctivityTop = (RelativeLayout) view;
    // This row has no field, only a listener, so `reset` has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.relative_chageadress, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The row calls the no-argument `onClick`, which opens the address screen and does not
          // need the view.
          target.onClick();
        }
      });
  }

  /**
   * Only the field references are nulled; the listeners set in `inject` stay attached to their
   * views.
   */
  public static void reset(com.example.administrator.mybeike.activity.fuliacitivy.MyFuliAddDinDanActivity target) {
    target.txtUseranme = null;
    target.txtUserno = null;
    target.txtAdress = null;
    target.imgFuli = null;
    target.txtFuliname = null;
    target.txtKucun = null;
    target.txtPrice = null;
    target.btnJian = null;
    target.editShuliang = null;
    target.btnAdd = null;
    target.listview = null;
    target.editBeizhu = null;
    target.txtYunfei = null;
    target.txtZongprice = null;
    target.buttonOk = null;
    target.anctivityTop = null;
  }
}
