/*
 * Binds the account-settings screen to its layout: inject looks up each required view by id in
 * source, casts it to the field's widget type and stores it on the target, and reset clears those
 * same fields. Of the nine views, the four clickable rows (phone, WeChat, QQ and the xinlang row)
 * all forward clicks to the single target.onClick, which tells them apart by view id.
 */
package com.example.administrator.mybeike.activity.sting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class SetingZhangHao$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SetingZhangHao target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the given field description when the id is
    // absent, so every one of these views must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
    target.anctivityTop = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.phon_no, "field 'phonNo'");
    target.phonNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.relative_phno, "field 'relativePhno' and method 'onClick'");
    target.relativePhno = (RelativeLayout) view;
    // The listener is attached after the field is set; target is final so the anonymous class can
    // capture it, and p0 is the clicked row whose id onClick switches on.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.weixin, "field 'weixin'");
    target.weixin = (TextView) view;
    view = finder.findRequiredView(source, R.id.relative_weixin, "field 'relativeWeixin' and method 'onClick'");
    target.relativeWeixin = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.qq, "field 'qq'");
    target.qq = (TextView) view;
    view = finder.findRequiredView(source, R.id.relative_QQ, "field 'relativeQQ' and method 'onClick'");
    target.relativeQQ = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.xinlang, "field 'xinlang'");
    target.xinlang = (TextView) view;
    view = finder.findRequiredView(source, R.id.relative_xianlang, "field 'relativeXianlang' and method 'onClick'");
    target.relativeXianlang = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      }
    );
  }

  /**
   * Nulls every injected field so the target drops its view references; the click listeners set in
   * inject are not removed here.
   */
  public static void reset(SetingZhangHao target) {
    target.anctivityTop = null;
    target.phonNo = null;
    target.relativePhno = null;
    target.weixin = null;
    target.relativeWeixin = null;
    target.qq = null;
    target.relativeQQ = null;
    target.xinlang = null;
    target.relativeXianlang = null;
  }
}
