/*
 * Binds the fragment's pull-to-refresh list to its view: inject finds the required view with id
 * scrollview and stores it in the field, and reset clears that field again.
 */
package com.example.administrator.mybeike.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.mybeike.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ActivityAllFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.example.administrator.mybeike.fragment.ActivityAllFragment target, Object source) {
        // findRequiredView fails if the view is missing, and the quoted field name is used in that
        // failure message.
        View view = finder.findRequiredView(source, R.id.scrollview, "field 'pulltorescollview'");
        target.pulltorescollview = (com.handmark.pulltorefresh.library.PullToRefreshListView) view;

    }

    public static void reset(com.example.administrator.mybeike.fragment.ActivityAllFragment target) {
        // Nulling the field here is why code that runs after the view is torn down must check
        // pulltorescollview for null.
        target.pulltorescollview = null;

    }
}
