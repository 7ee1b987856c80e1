package com.example.administrator.mybeike.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.AbsListView;

import com.example.administrator.mybeike.AppTest;
import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;

import org.robolectric.Robolectric;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the shop tests: user A on the main screen, its screens and fragments, taps on the app's lists. */
abstract class ShopTest extends AppTest {

    /** user A logged in, the main screen open on a bottom tab (R.id.linearlayout_*) */
    static MainActivity mainOn(int tab) throws Exception {
        loginAsA();
        return main(tab);
    }

    /** the main screen open on a bottom tab, for what is stored */
    static MainActivity main(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        return main;
    }

    /** the next screen the activity started, waiting for it */
    static Intent next(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** taps the list's row at an adapter position (position 0 is the pull list's header) */
    static void tapRow(AbsListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    /** the shown fragment of that class, among the screen's fragments and their pages */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> c) {
        return (F) find(a.getSupportFragmentManager().getFragments(), c);
    }

    static Fragment find(List<Fragment> fragments, Class<? extends Fragment> c) {
        for (Fragment f : fragments) {
            if (c.isInstance(f) && f.getView() != null) return f;
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), c) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
