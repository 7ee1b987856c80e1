/*
 * Looks up the time and content TextViews of a TieZhiSendAdapter row by id, casts them and stores
 * them in the holder for ButterKnife; reset sets both fields back to null.
 */
package com.example.administrator.mybeike.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class TieZhiSendAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TieZhiSendAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'textContent'");
    target.textContent = (TextView) view;
  }

  public static void reset(TieZhiSendAdapter.ViewHolder target) {
    target.textTime = null;
    target.textContent = null;
  }
}
