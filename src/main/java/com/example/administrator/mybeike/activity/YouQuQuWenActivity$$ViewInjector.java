/*
 * Binds YouQuQuWenActivity's XListView and top bar by id through ButterKnife's Finder, and reset
 * sets both fields back to null; findRequiredView fails with an error naming the field when an id
 * is missing from the layout.
 */
package com.example.administrator.mybeike.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.mylistview.listshuaxin.XListView;

public class YouQuQuWenActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.YouQuQuWenActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (XListView) view;
        view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
        target.anctivityTop = (RelativeLayout) view;
    }

    public static void reset(com.example.administrator.mybeike.activity.YouQuQuWenActivity target) {
        target.listview = null;
        target.anctivityTop = null;
    }
}
