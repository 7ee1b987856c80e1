package com.example.administrator.mybeike.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.mybeike.AppTest;
import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.fragment.MainFragemt;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** The Home tab's tests: user A (team site 3) on the main screen, as the splash opens it. */
abstract class HomeTest extends AppTest {
    MainActivity main;
    MainFragemt home;

    /** A is logged in; the splash's intent opens the main screen, whose default tab is Home */
    void openHome() throws Exception {
        loginAsA();
        main = Robolectric.buildActivity(MainActivity.class, new Intent(context(), MainActivity.class)).setup().get();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof MainFragemt);
        home = (MainFragemt) main.getSupportFragmentManager().findFragmentById(R.id.framelayout);
    }

    ViewPager pager() {
        return (ViewPager) home.getView().findViewById(R.id.viewpager);
    }

    /** the Home pager's page n (the pager keeps all four alive) */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T page(int n) throws Exception {
        waitUntil(() -> home.getChildFragmentManager().getFragments().size() == pager().getAdapter().getCount());
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f.getTag() != null && f.getTag().endsWith(":" + n)) return (T) f;
        }
        throw new AssertionError("no page " + n);
    }

    /** the next screen the activity opened */
    static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) throw new AssertionError("nothing started");
        return i;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** the requests the backend got for this path since the test began, e.g. "/api/web/v1/nodes" */
    static List<String> requests(String path) {
        List<String> l = new ArrayList<>();
        synchronized (BackendServer.requests) {
            for (String r : BackendServer.requests) if (r.startsWith("GET " + path + "?") || r.equals("GET " + path)) l.add(r.substring(4));
        }
        return l;
    }
}
