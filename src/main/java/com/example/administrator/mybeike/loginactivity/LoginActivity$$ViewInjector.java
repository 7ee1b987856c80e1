/*
 * Binds LoginActivity's view fields to the views in its inflated layout and connects its click
 * handler, using ButterKnife's generated-injector pattern. inject looks up 17 views by resource
 * ID, casts each one to its field's type and stores it. It also gives six of those views a
 * listener that forwards the clicked View to target.onClick, which tells them apart by ID. reset
 * nulls every field that inject set.
 */
package com.example.administrator.mybeike.loginactivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class LoginActivity$$ViewInjector {
  /**
   * The target parameter is final so the anonymous listeners below can capture it. Each
   * findRequiredView call's third argument is the description ButterKnife puts in its error when
   * the ID is absent from source.
   */
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    // The view local is reused for every lookup, so each cast must run before the next assignment
    // replaces it.
    view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
    target.anctivityTop = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.edt_username, "field 'edtUsername'");
    target.edtUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_userpossword, "field 'edtUserpossword'");
    target.edtUserpossword = (EditText) view;
    view = finder.findRequiredView(source, R.id.layout_loginEdit, "field 'layoutLoginEdit'");
    target.layoutLoginEdit = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = (Button) view;
    // This listener and the five like it all pass the clicked View to the same target.onClick, so
    // that method must switch on view.getId() to tell the buttons apart.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
    target.forgetPassword = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // view1 and view2 are declared as plain View, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txt_back, "field 'txt_back'");
    target.txt_back = (TextView) view;
    // The layout ID txt_title is stored in the field spelled txt_titil, so a rename on either side
    // must be matched on the other.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_titil'");
    target.txt_titil = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_next, "field 'txtNext'");
    target.txtNext = (TextView) view;
    view = finder.findRequiredView(source, R.id.login_weibo, "field 'loginWeibo' and method 'onClick'");
    target.loginWeibo = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_qq, "field 'loginQq' and method 'onClick'");
    target.loginQq = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_weixin, "field 'loginWeixin' and method 'onClick'");
    target.loginWeixin = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field that inject assigned, leaving the activity holding no view references.
   */
  public static void reset(LoginActivity target) {
    target.anctivityTop = null;
    target.edtUsername = null;
    target.edtUserpossword = null;
    target.layoutLoginEdit = null;
    target.loginBtn = null;
    target.register = null;
    target.forgetPassword = null;
    target.view1 = null;
    target.text1 = null;
    target.view2 = null;
    target.relativeLayout = null;
    target.txt_back = null;
    target.txt_titil = null;
    target.txtNext = null;
    target.loginWeibo = null;
    target.loginQq = null;
    target.loginWeixin = null;
  }
}
