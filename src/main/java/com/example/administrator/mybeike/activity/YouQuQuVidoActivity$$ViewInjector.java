/*
 * Binds YouQuQuVidoActivity's grid and top bar by id through ButterKnife's Finder, and reset nulls
 * both fields again; findRequiredView fails with an error naming the field when an id is missing
 * from the layout.
 */
package com.example.administrator.mybeike.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;

public class YouQuQuVidoActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.YouQuQuVidoActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gridveiw, "field 'gridveiw'");
        target.gridveiw = (GridView) view;
        view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
        target.anctivityTop = (RelativeLayout) view;
    }

    public static void reset(com.example.administrator.mybeike.activity.YouQuQuVidoActivity target) {
        target.gridveiw = null;
        target.anctivityTop = null;
    }
}
