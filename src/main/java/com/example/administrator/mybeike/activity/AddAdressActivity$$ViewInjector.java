/*
 * Binds the address form's view fields to the views with matching ids found in a source, and
 * clears them again. inject looks up six views in turn, casts each to the type of its field and
 * stores it, and wires the region row to the activity's onClick. reset sets the same six fields
 * back to null.
 */
package com.example.administrator.mybeike.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class AddAdressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddAdressActivity target, Object source) {
    View view;
    // findRequiredView is used for every view, so each of these ids must be present in the layout;
    // the description text names the field in the error raised when one is missing.
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (EditText) view;
    view = finder.findRequiredView(source, R.id.userno, "field 'userno'");
    target.userno = (EditText) view;
    view = finder.findRequiredView(source, R.id.useradress, "field 'useradress'");
    target.useradress = (TextView) view;
    view = finder.findRequiredView(source, R.id.relative_adress, "field 'relativeAdress' and method 'onClick'");
    target.relativeAdress = (RelativeLayout) view;
    // The listener ignores the clicked view and calls the activity's no-argument onClick.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.adressinfomation, "field 'adressinfomation'");
    target.adressinfomation = (EditText) view;
    view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
    target.anctivityTop = (RelativeLayout) view;
  }

  public static void reset(AddAdressActivity target) {
    target.username = null;
    target.userno = null;
    target.useradress = null;
    target.relativeAdress = null;
    target.adressinfomation = null;
    target.anctivityTop = null;
  }
}
