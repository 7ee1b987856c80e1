/*
 * Binds ActivityUerSeting's editview and anctivityTop fields to their layout views, throwing
 * through findRequiredView if either is missing, and nulls both on reset.
 */
package com.example.administrator.mybeike.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class ActivityUerSeting$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.ActivityUerSeting target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.editview, "field 'editview'");
        target.editview = (EditText) view;
        // The description string names the field anctivityTop, and this appears in the error if
        // the view is missing.
        view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
        target.anctivityTop = (RelativeLayout) view;
    }

    public static void reset(com.example.administrator.mybeike.activity.ActivityUerSeting target) {
        target.editview = null;
        target.anctivityTop = null;
    }
}
