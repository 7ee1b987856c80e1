/*
 * Binds the order screen's views: inject finds each required view by id, casts it and assigns it
 * to the target field, and reset clears all nine fields. The back button and both tab labels
 * forward clicks to target.onClick, which switches on the view id; view1, view2 and viewpager are
 * bound without listeners.
 */
package com.example.administrator.mybeike.activity.sting;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class StingDinDan$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StingDinDan target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the field description if the id is not in
    // source, so every listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onClick'");
    target.txtBack = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_next, "field 'txtNext'");
    target.txtNext = (TextView) view;
    view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
    target.anctivityTop = (RelativeLayout) view;
    // Tab label clicks reach the same onClick as the back button; p0 carries the id it uses to
    // pick the page.
    view = finder.findRequiredView(source, R.id.txt_allactivity, "field 'txtAllactivity' and method 'onClick'");
    target.txtAllactivity = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.txt_myactivity, "field 'txtMyactivity' and method 'onClick'");
    target.txtMyactivity = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = (View) view;
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = (View) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
  }

  /**
   * Clears the view references only; the listeners remain on the views.
   */
  public static void reset(StingDinDan target) {
    target.txtBack = null;
    target.txtTitle = null;
    target.txtNext = null;
    target.anctivityTop = null;
    target.txtAllactivity = null;
    target.txtMyactivity = null;
    target.view1 = null;
    target.view2 = null;
    target.viewpager = null;
  }
}
