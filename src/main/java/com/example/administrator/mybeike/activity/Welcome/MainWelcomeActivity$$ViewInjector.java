/*
 * Binds MainWelcomeActivity's huangyingimg field. inject looks up the required view by id in
 * source and casts it to ImageView, and reset sets the field back to null so the activity drops
 * its view reference.
 */
package com.example.administrator.mybeike.activity.Welcome;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class MainWelcomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.Welcome.MainWelcomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.huangyingimg, "field 'huangyingimg'");
    target.huangyingimg = (ImageView) view;
  }

  public static void reset(com.example.administrator.mybeike.activity.Welcome.MainWelcomeActivity target) {
    target.huangyingimg = null;
  }
}
