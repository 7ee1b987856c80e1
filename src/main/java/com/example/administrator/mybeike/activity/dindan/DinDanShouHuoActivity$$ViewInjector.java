/*
 * Binds the views of DinDanShouHuoActivity's layout to its fields with ButterKnife, and clears
 * those fields again. inject resolves each id in the given source through the finder, casts the
 * view to the field's widget type and stores it on the target. The button and the back text both
 * forward clicks to the target's single onClick, which tells them apart by view id. reset undoes
 * the field assignments.
 */
package com.example.administrator.mybeike.activity.dindan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class DinDanShouHuoActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted description when the id is absent, and each
   * cast fails if the layout uses another widget type, so the layout and these field types must
   * stay in step. Lookup order only decides which missing view is reported first.
   */
  public static void inject(ButterKnife.Finder finder, final DinDanShouHuoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
    target.anctivityTop = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.dindan, "field 'dindan'");
    target.dindan = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_dingdanhao, "field 'txtDingdanhao'");
    target.txtDingdanhao = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.imgview, "field 'imgview'");
    target.imgview = (ImageView) view;
    view = finder.findRequiredView(source, R.id.textview_title, "field 'textviewTitle'");
    target.textviewTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.textview_price, "field 'textviewPrice'");
    target.textviewPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.jianjie, "field 'jianjie'");
    target.jianjie = (TextView) view;
    view = finder.findRequiredView(source, R.id.guige, "field 'guige'");
    target.guige = (TextView) view;
    view = finder.findRequiredView(source, R.id.shuliang, "field 'shuliang'");
    target.shuliang = (TextView) view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (TextView) view;
    view = finder.findRequiredView(source, R.id.userno, "field 'userno'");
    target.userno = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_adress, "field 'txtAdress'");
    target.txtAdress = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_wuliuno, "field 'txtWuliuno'");
    target.txtWuliuno = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_beizhu, "field 'txtBeizhu'");
    target.txtBeizhu = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_yunfei, "field 'txtYunfei'");
    target.txtYunfei = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_shouhuo, "field 'btnShouhuo' and method 'onClick'");
    target.btnShouhuo = (Button) view;
    // The anonymous listener passes the clicked view through unchanged, so the target's switch on
    // view.getId() decides between the button and the back text.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // txt_back has no field: it is looked up only to attach the click listener, which is why reset
    // leaves it out.
    view = finder.findRequiredView(source, R.id.txt_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
  }

  /**
   * Nulls every field that inject assigned, so the target holds no views; the click listeners stay
   * attached to the views themselves.
   */
  public static void reset(DinDanShouHuoActivity target) {
    target.anctivityTop = null;
    target.dindan = null;
    target.txtDingdanhao = null;
    target.txtTime = null;
    target.imgview = null;
    target.textviewTitle = null;
    target.textviewPrice = null;
    target.jianjie = null;
    target.guige = null;
    target.shuliang = null;
    target.username = null;
    target.userno = null;
    target.txtAdress = null;
    target.txtWuliuno = null;
    target.txtBeizhu = null;
    target.txtYunfei = null;
    target.txtPrice = null;
    target.btnShouhuo = null;
  }
}
