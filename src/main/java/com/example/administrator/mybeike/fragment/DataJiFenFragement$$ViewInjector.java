/*
 * Binds DataJiFenFragement's linearlaytout field: inject finds the view with that id in source and
 * casts it, and reset sets the field back to null.
 */
package com.example.administrator.mybeike.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

/**
 * Butter Knife to a source class for field and method bindings.
 */
public class DataJiFenFragement$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.fragment.DataJiFenFragement target, Object source) {
      View view;
      // A missing view makes findRequiredView fail rather than return null, and the quoted string
      // names the field in that error.
      view = finder.findRequiredView(source, R.id.linearlaytout, "field 'linearlaytout'");
	target.linearlaytout = (LinearLayout) view;
      }

  public static void reset(com.example.administrator.mybeike.fragment.DataJiFenFragement target) {
      target.linearlaytout = null;
  }
}
