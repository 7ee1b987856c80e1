/*
 * Binds the three views TouTiaoActivity needs and later releases them: inject looks each one up by
 * id in the source through ButterKnife's Finder and casts it into the matching field, and reset
 * sets those same fields back to null.
 */
package com.example.administrator.mybeike.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.CustomListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class TouTiaoActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.activity.TouTiaoActivity target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the layout has no view with
        // this id, so every id used here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (CustomListView) view;
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = (PullToRefreshScrollView) view;
        view = finder.findRequiredView(source, R.id.anctivity_top, "field 'anctivityTop'");
        target.anctivityTop = (RelativeLayout) view;
    }

    public static void reset(com.example.administrator.mybeike.activity.TouTiaoActivity target) {
        target.listview = null;
        target.scrollview = null;
        target.anctivityTop = null;
    }
}
