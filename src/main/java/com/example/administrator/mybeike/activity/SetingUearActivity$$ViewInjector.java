/*
 * Binds SetingUearActivity's view fields to the views of its layout, wires click handlers, and
 * clears those fields again. inject looks up 24 ids through the finder, casts each result to the
 * field's declared type and stores it on the target. For 12 of those ids it also attaches a
 * listener that forwards the click to one of the target's two onClick overloads. reset sets the
 * same 24 fields back to null. inject must run after the target's layout is present in source,
 * because every lookup is required.
 */
package com.example.administrator.mybeike.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.ImageCircular;

public class SetingUearActivity$$ViewInjector {
  /**
   * One local view is reused for each lookup, and target is final so the anonymous listeners can
   * capture it. findRequiredView throws instead of returning null when an id is absent, and its
   * third argument is the text used in that error. So if a layout has no R.id.xiaoxiitem,
   * injection stops at that lookup, and the fields assigned before it are already set.
   */
  public static void inject(ButterKnife.Finder finder, final SetingUearActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myuserimg, "field 'myuserimg' and method 'onClick'");
    // The cast throws ClassCastException if the layout declares a different view type for this id,
    // and the same holds for every cast below.
    target.myuserimg = (ImageCircular) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          // The avatar is the only view that calls the no-argument onClick, which starts
          // ActivityUser for a result, and the clicked view is not passed on.
          target.onClick();
        }
      });
    // mycontent and myname get no listener: only the lookups whose description says "and method"
    // are given one.
    view = finder.findRequiredView(source, R.id.mycontent, "field 'mycontent'");
    target.mycontent = (TextView) view;
    view = finder.findRequiredView(source, R.id.myname, "field 'myname'");
    target.myname = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_pinlun, "field 'imgPinlun'");
    target.imgPinlun = (ImageView) view;
    view = finder.findRequiredView(source, R.id.relative_xiaoxi, "field 'relativeXiaoxi' and method 'onClick'");
    target.relativeXiaoxi = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          // The listener's own view parameter shadows the outer local, so onClick(View) receives
          // the row that was actually clicked and its switch on getId picks the screen. The later
          // rows repeat this pattern with the same shared handler.
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.img_pinlun2, "field 'imgPinlun2'");
    target.imgPinlun2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.relative_dingdan, "field 'relativeDingdan' and method 'onClick'");
    target.relativeDingdan = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.img_pinlun3, "field 'imgPinlun3'");
    target.imgPinlun3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.relative_shouchang, "field 'relativeShouchang' and method 'onClick'");
    target.relativeShouchang = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.img_pinlun4, "field 'imgPinlun4'");
    target.imgPinlun4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.relative_huodong, "field 'relativeHuodong' and method 'onClick'");
    target.relativeHuodong = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.relativelayout_guanzhu, "field 'relativelayoutGuanzhu' and method 'onClick'");
    target.relativelayoutGuanzhu = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.relativelayout_tiezi, "field 'relativelayoutTiezi' and method 'onClick'");
    target.relativelayoutTiezi = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.relativelayout_adress, "field 'relativelayoutAdress' and method 'onClick'");
    target.relativelayoutAdress = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.relativelayout_tuijian, "field 'relativelayoutTuijian' and method 'onClick'");
    target.relativelayoutTuijian = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.relativelayout_fankui, "field 'relativelayoutFankui' and method 'onClick'");
    target.relativelayoutFankui = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.relativelayout_guanyu, "field 'relativelayoutGuanyu' and method 'onClick'");
    target.relativelayoutGuanyu = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.relativelayout_sezhi, "field 'relativelayoutSezhi' and method 'onClick'");
    target.relativelayoutSezhi = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.onClick(view);
        }
      });
    // The remaining lookups only fill fields. None of these views gets a listener here, so
    // txtBack, for example, is not wired by this class.
    view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
    target.anctivityTop = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txt_back, "field 'txtBack'");
    target.txtBack = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_next, "field 'txtNext'");
    target.txtNext = (TextView) view;
    view = finder.findRequiredView(source, R.id.userbeijing, "field 'userbeijing'");
    target.userbeijing = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.xiaoxiitem, "field 'xiaoxiitem'");
    target.xiaoxiitem = (TextView) view;
  }

  /**
   * Nulls the same 24 fields that inject set, so the target no longer holds references to these
   * views. The click listeners attached by inject are not removed and stay on the views.
   */
  public static void reset(SetingUearActivity target) {
    target.myuserimg = null;
    target.mycontent = null;
    target.myname = null;
    target.imgPinlun = null;
    target.relativeXiaoxi = null;
    target.imgPinlun2 = null;
    target.relativeDingdan = null;
    target.imgPinlun3 = null;
    target.relativeShouchang = null;
    target.imgPinlun4 = null;
    target.relativeHuodong = null;
    target.relativelayoutGuanzhu = null;
    target.relativelayoutTiezi = null;
    target.relativelayoutAdress = null;
    target.relativelayoutTuijian = null;
    target.relativelayoutFankui = null;
    target.relativelayoutGuanyu = null;
    target.relativelayoutSezhi = null;
    target.anctivityTop = null;
    target.txtBack = null;
    target.txtTitle = null;
    target.txtNext = null;
    target.userbeijing = null;
    target.xiaoxiitem = null;
  }
}
