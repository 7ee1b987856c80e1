/*
 * Binds the list, the add button and the header of the address screen into the target's fields;
 * inject fails if any of these ids is missing. The add button also gets a click listener that
 * calls target.onClick() on each tap. reset only sets the three fields to null and leaves that
 * listener on the view.
 */
package com.example.administrator.mybeike.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class AdressChageAddActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.AdressChageAddActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.btn_addadress, "field 'btnAddadress' and method 'onClick'");
    target.btnAddadress = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
    target.anctivityTop = (android.widget.RelativeLayout) view;
  }

  public static void reset(com.example.administrator.mybeike.activity.AdressChageAddActivity target) {
    target.listview = null;
    target.btnAddadress = null;
    target.anctivityTop = null;
  }
}
