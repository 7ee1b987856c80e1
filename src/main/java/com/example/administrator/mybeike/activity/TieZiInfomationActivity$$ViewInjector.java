/*
 * Binds the post detail screen's layout views to the activity's fields, wires its two click rows,
 * and can clear those fields again. inject looks up each view by resource id through the
 * ButterKnife finder, casts it to the field's declared type and stores it on the target. The
 * comment row and the like row also get a listener that forwards to the target's single onClick,
 * which tells them apart by view id. reset nulls every field that inject set, so it belongs after
 * the views are no longer used.
 */
package com.example.administrator.mybeike.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.CustomListView;
import com.example.administrator.mybeike.custom.GridViewForListView;
import com.example.administrator.mybeike.custom.ImageCircular;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class TieZiInfomationActivity$$ViewInjector {
  /**
   * findRequiredView reports the quoted field description when an id is absent from the searched
   * source, so every id listed here must exist in the inflated layout. The casts rely on each
   * layout view being of the field's declared type, for example listview must really be a
   * CustomListView.
   */
  public static void inject(ButterKnife.Finder finder, final TieZiInfomationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (CustomListView) view;
    view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
    target.anctivityTop = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txt_back, "field 'txtBack'");
    target.txtBack = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_next, "field 'txtNext'");
    target.txtNext = (TextView) view;
    view = finder.findRequiredView(source, R.id.userimg, "field 'userimg'");
    target.userimg = (ImageCircular) view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (TextView) view;
    view = finder.findRequiredView(source, R.id.uertitle, "field 'uertitle'");
    target.uertitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.uercontent, "field 'uercontent'");
    target.uercontent = (TextView) view;
    view = finder.findRequiredView(source, R.id.usercontent_img, "field 'usercontentImg'");
    target.usercontentImg = (GridViewForListView) view;
    view = finder.findRequiredView(source, R.id.tie_uername, "field 'tieUername'");
    target.tieUername = (TextView) view;
    view = finder.findRequiredView(source, R.id.tie_time, "field 'tieTime'");
    target.tieTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.pinimage, "field 'pinimage'");
    target.pinimage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tie_pinlun, "field 'tiePinlun'");
    target.tiePinlun = (TextView) view;
    // The listener is an anonymous class that captures the final target, so a click on this row
    // reaches target.onClick with the row itself as the view, and the switch there picks the
    // comment action by its id.
    view = finder.findRequiredView(source, R.id.linearpinglun, "field 'linearpinglun' and method 'onClick'");
    target.linearpinglun = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zanimage, "field 'zanimage'");
    target.zanimage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tie_zan, "field 'tieZan'");
    target.tieZan = (TextView) view;
    // Same forwarding as the comment row: the like row calls the same target.onClick, which picks
    // the like request by this view's id.
    view = finder.findRequiredView(source, R.id.tie_linear_zan, "field 'tieLinearZan' and method 'onClick'");
    target.tieLinearZan = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pulltorefreshscrollview, "field 'pulltorefreshscrollview'");
    target.pulltorefreshscrollview = (PullToRefreshScrollView) view;
  }

  /**
   * Only the activity's references are dropped here; listeners that inject attached stay on the
   * views themselves.
   */
  public static void reset(TieZiInfomationActivity target) {
    target.listview = null;
    target.anctivityTop = null;
    target.txtBack = null;
    target.txtTitle = null;
    target.txtNext = null;
    target.userimg = null;
    target.username = null;
    target.uertitle = null;
    target.uercontent = null;
    target.usercontentImg = null;
    target.tieUername = null;
    target.tieTime = null;
    target.pinimage = null;
    target.tiePinlun = null;
    target.linearpinglun = null;
    target.zanimage = null;
    target.tieZan = null;
    target.tieLinearZan = null;
    target.pulltorefreshscrollview = null;
  }
}
