/*
 * Binds each view field of TieZiInfomationAdapter's post-row holder to the child view with the
 * matching layout id, and clears those fields again. ButterKnife.inject, called from the holder's
 * constructor, locates this class by its name and calls inject, so every field is set before
 * getView first uses the holder. reset reverses the assignments one for one.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.GridViewForListView;
import com.example.administrator.mybeike.custom.ImageCircular;

public class TieZiInfomationAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the inflated row view. findRequiredView throws when an id is absent, and the quoted
   * field text is used in its message, so a layout missing any of these ids fails as soon as the
   * row is inflated rather than when the row is bound. Each cast throws ClassCastException if the
   * id belongs to a view of another type.
   */
  public static void inject(ButterKnife.Finder finder, final TieZiInfomationAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridviewfor, "field 'gridviewfor'");
    target.gridviewfor = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.tie_uerimg, "field 'tieUerimg'");
    target.tieUerimg = (ImageCircular) view;
    view = finder.findRequiredView(source, R.id.myname, "field 'myname'");
    target.myname = (TextView) view;
    view = finder.findRequiredView(source, R.id.mycontent, "field 'mycontent'");
    target.mycontent = (TextView) view;
    view = finder.findRequiredView(source, R.id.pinlun_username, "field 'pinlunUsername'");
    target.pinlunUsername = (TextView) view;
    view = finder.findRequiredView(source, R.id.pinlun_content, "field 'pinlunContent'");
    target.pinlunContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.pinlun_username2, "field 'pinlunUsername2'");
    target.pinlunUsername2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.pinlun_content2, "field 'pinlunContent2'");
    target.pinlunContent2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.pinglun_pinglun2, "field 'pinglunPinglun2'");
    target.pinglunPinglun2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pinglun_pinglun1, "field 'pinglunPinglun1'");
    target.pinglunPinglun1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pinlun_pinlun, "field 'pinlunPinlun'");
    target.pinlunPinlun = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tiezitime, "field 'tiezitime'");
    target.tiezitime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tiezi_genduo, "field 'tieziGenduo'");
    target.tieziGenduo = (TextView) view;
    // The two viewDown fields are plain View, so they take no cast and any view type with these
    // ids fits.
    view = finder.findRequiredView(source, R.id.view_down1, "field 'viewDown1'");
    target.viewDown1 = view;
    view = finder.findRequiredView(source, R.id.view_down2, "field 'viewDown2'");
    target.viewDown2 = view;
    view = finder.findRequiredView(source, R.id.lineatlayout, "field 'lineatlayout'");
    target.lineatlayout = (LinearLayout) view;
  }

  /**
   * Nulls the same 16 fields that inject sets, so the holder stops referencing the row's views,
   * and code must not touch them afterwards.
   */
  public static void reset(TieZiInfomationAdapter.ViewHolder target) {
    target.gridviewfor = null;
    target.tieUerimg = null;
    target.myname = null;
    target.mycontent = null;
    target.pinlunUsername = null;
    target.pinlunContent = null;
    target.pinlunUsername2 = null;
    target.pinlunContent2 = null;
    target.pinglunPinglun2 = null;
    target.pinglunPinglun1 = null;
    target.pinlunPinlun = null;
    target.tiezitime = null;
    target.tieziGenduo = null;
    target.viewDown1 = null;
    target.viewDown2 = null;
    target.lineatlayout = null;
  }
}
