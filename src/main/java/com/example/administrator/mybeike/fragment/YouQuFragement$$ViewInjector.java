/*
 * Binds YouQuFragement's views: inject finds the custom list and the pull-to-refresh scroll view
 * in the inflated source and stores them in the fragment's fields. reset sets both fields back to
 * null so the fragment no longer holds those views.
 */
package com.example.administrator.mybeike.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.CustomListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class YouQuFragement$$ViewInjector {
    public static void inject(ButterKnife.Finder finder,final YouQuFragement target, Object source) {
        View view;
        // findRequiredView throws if the id is missing, and the quoted text names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.customlistview, "field 'customlistview'");
        target.customlistview = (CustomListView)view;
        view = finder.findRequiredView(source, R.id.pulltorefreshScrollview, "field 'pulltorefreshScrollview'");
        target.pulltorefreshScrollview = (PullToRefreshScrollView)view;
    }

    public static void reset(YouQuFragement target) {
        target.customlistview = null;
        target.pulltorefreshScrollview = null;
    }
}
