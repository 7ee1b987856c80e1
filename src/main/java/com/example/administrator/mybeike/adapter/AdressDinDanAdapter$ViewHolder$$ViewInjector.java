/*
 * Binds the five row views of AdressDinDanAdapter.ViewHolder from an inflated row, looking each
 * one up by id and casting it to the field's type. reset sets the same five fields back to null.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class AdressDinDanAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AdressDinDanAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent from the row,
    // so a layout without one of these ids stops at binding, not later at setText.
    view = finder.findRequiredView(source, R.id.txt_useranme, "field 'txtUseranme'");
    target.txtUseranme = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_userno, "field 'txtUserno'");
    target.txtUserno = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_adress, "field 'txtAdress'");
    target.txtAdress = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_xianxiadress, "field 'txtXianxiadress'");
    target.txtXianxiadress = (TextView) view;
    view = finder.findRequiredView(source, R.id.relative_chageadress, "field 'relativeChageadress'");
    target.relativeChageadress = (RelativeLayout) view;
  }

  /**
   * Drops the holder's references so the views are no longer held through it.
   */
  public static void reset(AdressDinDanAdapter.ViewHolder target) {
    target.txtUseranme = null;
    target.txtUserno = null;
    target.txtAdress = null;
    target.txtXianxiadress = null;
    target.relativeChageadress = null;
  }
}
