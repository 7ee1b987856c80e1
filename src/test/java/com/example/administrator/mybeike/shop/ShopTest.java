package com.example.administrator.mybeike.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.mybeike.AppTest;
import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the shop tests: user A on the main screen, pulls on the app's lists, the server's records. */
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

    /** starts a screen as its starter does, with the intent the starter put */
    static <T extends Activity> T open(Intent started) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> c = (Class<T>) Class.forName(started.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(c, started);
        return controller.setup().get();
    }

    /** the next screen the activity started, waiting for it */
    static Intent next(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** a finger drag on a pull view: up (load more) at the bottom of its list, or down (refresh) at the top */
    static void pull(View pullView, View inner, boolean up) {
        if (up && inner instanceof ListView) {
            ListView list = (ListView) inner;
            list.setSelection(list.getCount() - 1);
        } else if (up) {
            inner.scrollTo(0, 100000);
        }
        layout(inner);
        long t = SystemClock.uptimeMillis();
        float x = pullView.getWidth() / 2f, y = pullView.getHeight() / 2f, d = up ? -400 : 400;
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + d / 2, 0));
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + d, 0));
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + d, 0));
    }

    /** the next layout pass of the view's window, as the next frame draws it */
    static void layout(View v) {
        v.requestLayout();
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    /** the list's row view at an adapter position, scrolled into view */
    static View row(AbsListView list, int position) {
        list.setSelection(position);
        layout(list);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** taps the list's row at an adapter position (position 0 is the pull list's header) */
    static void tapRow(AbsListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    /** the server's records of a table, e.g. "orders" */
    static List<JsonObject> table(String name) {
        synchronized (BackendServer.store()) {
            return new ArrayList<>(BackendServer.store().table(name));
        }
    }

    static JsonObject record(String name, long id) {
        synchronized (BackendServer.store()) {
            return BackendServer.store().find(name, id);
        }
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
