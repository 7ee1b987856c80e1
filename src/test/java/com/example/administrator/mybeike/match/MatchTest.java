package com.example.administrator.mybeike.match;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.mybeike.AppTest;
import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.fragment.MaiSaiShiFragment;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the match tests: user A on the Match tab, pulls and taps on the app's lists, the server's records and log. */
abstract class MatchTest extends AppTest {

    /** user A logged in, the main screen open on the Match tab with its first page of posts shown */
    static MainActivity matchTab() throws Exception {
        loginAsA();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linearlayout_saishi).performClick();
        waitUntil(() -> feed(main) != null && feed(main).getCount() >= 22);
        return main;
    }

    static MaiSaiShiFragment fragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MaiSaiShiFragment) return (MaiSaiShiFragment) f;
        }
        return null;
    }

    /** the feed's inner ListView (position 0 the pull header, 1 the live card, 2.. the posts) */
    static ListView feed(MainActivity main) {
        MaiSaiShiFragment f = fragment(main);
        if (f == null || f.getView() == null) return null;
        View pull = f.getView().findViewById(R.id.listview);
        return pull == null ? null : ((com.handmark.pulltorefresh.library.PullToRefreshListView) pull).getRefreshableView();
    }

    /** starts a screen as its starter does, with the intent the starter put */
    static <T extends Activity> T open(Intent started) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> c = (Class<T>) Class.forName(started.getComponent().getClassName());
        return Robolectric.buildActivity(c, started).setup().get();
    }

    /** the next screen the activity started, waiting for it */
    static Intent next(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** a tap on a text field (it gets the focus, which Robolectric's activity is told) and typing into it */
    static void type(Activity a, int id, String text) {
        EditText edit = a.findViewById(id);
        edit.requestFocus();
        shadowOf(a).setCurrentFocus(edit);
        edit.setText(text);
    }

    /** the row view the list shows at an adapter position, laid out as on screen */
    static View row(AbsListView list, int position) {
        layout(list.getRootView());
        list.setSelection(position);
        layout(list.getRootView());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static void tapRow(AbsListView list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
    }

    /** a finger drag on a pull view: up (load more) at the bottom of its list, or down (refresh) at the top */
    static void pull(View pullView, View inner, boolean up) {
        if (inner instanceof ListView && up) {
            ListView list = (ListView) inner;
            list.setSelection(list.getCount() - 1);
        } else if (inner instanceof ListView) {
            // scrolled back as a finger does (setSelection would skip the pull list's unselectable header row)
            ListView list = (ListView) inner;
            for (int n = 0; n < 50 && list.canScrollList(-1); n++) {
                list.scrollListBy(-list.getHeight() / 2);
                layout(list.getRootView());
            }
        } else {
            inner.scrollTo(0, up ? 100000 : 0);
        }
        layout(pullView.getRootView());
        long t = SystemClock.uptimeMillis();
        float x = pullView.getWidth() / 2f, y = pullView.getHeight() / 2f, d = up ? -400 : 400;
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + d / 2, 0));
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + d, 0));
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + d, 0));
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    private static NetworkInfo network;

    /** the phone without a network (true), or back on it */
    static void offline(boolean off) {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (off) network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(off ? null : network);
    }

    /** the server's records of a table, e.g. "comments" */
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

    /** the requests the server got whose "METHOD path?query" (decoded) contains every part */
    static List<String> requests(String... parts) {
        List<String> found = new ArrayList<>();
        synchronized (BackendServer.requests) {
            outer:
            for (String r : BackendServer.requests) {
                for (String p : parts) if (!r.contains(p)) continue outer;
                found.add(r);
            }
        }
        return found;
    }
}
