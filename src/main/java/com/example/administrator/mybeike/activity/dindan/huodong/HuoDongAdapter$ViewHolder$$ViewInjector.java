/*
 * Binds the six view fields of HuoDongAdapter.ViewHolder, five TextViews and one ImageView, to the
 * views with the matching ids inside a source, and can clear them again. inject looks up each id
 * through the ButterKnife Finder and casts the view to the field's type. reset sets the same six
 * fields to null.
 */
package com.example.administrator.mybeike.activity.dindan.huodong;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class HuoDongAdapter$ViewHolder$$ViewInjector {
  /**
   * If an id is missing, the lookup fails and its message names the quoted field. If the view
   * under an id is of another class, the cast fails.
   */
  public static void inject(ButterKnife.Finder finder, final HuoDongAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_content, "field 'txtContent'");
    target.txtContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_adress, "field 'txtAdress'");
    target.txtAdress = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_shuoming, "field 'txtShuoming'");
    target.txtShuoming = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_zhuangtai, "field 'imgZhuangtai'");
    target.imgZhuangtai = (ImageView) view;
  }

  public static void reset(HuoDongAdapter.ViewHolder target) {
    target.txtTitle = null;
    target.txtContent = null;
    target.txtAdress = null;
    target.txtTime = null;
    target.txtShuoming = null;
    target.imgZhuangtai = null;
  }
}
