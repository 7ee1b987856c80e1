package com.example.administrator.mybeike.match;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.mybeike.AppTest;
import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.fragment.MaiSaiShiFragment;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the match tests: user A on the Match tab, taps on the app's lists, the network and the server's log. */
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

    /** the next screen the activity started, waiting for it */
    static Intent next(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** a tap on a text field (it gets the focus, which Robolectric's activity is told) and typing into it */
    static void type(Activity a, int id, String text) {
        EditText edit = a.findViewById(id);
        edit.requestFocus();
        shadowOf(a).setCurrentFocus(edit);
        edit.setText(text);
    }

    static void tapRow(AbsListView list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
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
