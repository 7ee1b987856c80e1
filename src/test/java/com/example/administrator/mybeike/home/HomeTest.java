package com.example.administrator.mybeike.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.example.administrator.mybeike.AppTest;
import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.fragment.MainFragemt;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** The Home tab's tests: user A (team site 3) on the main screen, as the splash opens it. */
abstract class HomeTest extends AppTest {
    MainActivity main;
    MainFragemt home;

    /** A is logged in; the splash's intent opens the main screen, whose default tab is Home; a finger works the screen */
    void openHome() throws Exception {
        loginAsA();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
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

    /** the items of a list answer of the backend (this request of the test's own is left out of requests()) */
    static JsonArray items(String url) throws Exception {
        JsonArray items = JsonParser.parseString(get(url)).getAsJsonObject().getAsJsonArray("items");
        URI uri = new URI(url);
        BackendServer.requests.remove(BackendServer.requests.lastIndexOf("GET " + uri.getRawPath() + "?" + URLDecoder.decode(uri.getRawQuery(), "UTF-8")));
        return items;
    }

    static String str(JsonArray items, int i, String key) {
        return items.get(i).getAsJsonObject().get(key).getAsString();
    }

    static String href(JsonArray items, int i) {
        return items.get(i).getAsJsonObject().getAsJsonObject("_links").getAsJsonObject("self").get("href").getAsString();
    }

    /** a finger drags the view by dy pixels (down if positive) and lets go */
    static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float[][] moves = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, Math.signum(dy) * 40}, {MotionEvent.ACTION_MOVE, dy},
                {MotionEvent.ACTION_UP, dy}};
        for (float[] move : moves) {
            MotionEvent e = MotionEvent.obtain(t, t, (int) move[0], 100, 300 + move[1], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** the next screen the activity opened */
    static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) throw new AssertionError("nothing started");
        return i;
    }

    /** the GETs the backend got under this path since the test began, in order, e.g. "/api/web/v1/nodes?sid=3&cid=305" */
    static List<String> requests(String path) {
        List<String> l = new ArrayList<>();
        synchronized (BackendServer.requests) {
            for (String r : BackendServer.requests) if (r.startsWith("GET " + path)) l.add(r.substring(4));
        }
        return l;
    }
}
