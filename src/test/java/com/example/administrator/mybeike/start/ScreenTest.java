/*
 * Robolectric tests of behaviour shared by several screens: a team skin's colour on the title bar
 * and status bar, the title bar's texts and back button, the activities list reshown with the
 * server stopped, and pull-to-refresh paging on that list. writeSkin puts a skin's JSON on disk
 * before a test selects that skin id. activities() drives MainActivity to its activities tab and
 * waits for a first page, which titles() and the pull test then read through the adapter, skipping
 * the header at position 0.
 */
package com.example.administrator.mybeike.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.mybeike.AppTest;
import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.idutils.PiFuString;
import com.example.administrator.mybeike.Utils.idutils.SharePreencePiFu;
import com.example.administrator.mybeike.activity.DianDanInfoMationActivity;
import com.example.administrator.mybeike.activity.SetingUearActivity;
import com.example.administrator.mybeike.activity.myfuli.FuliorActivity;
import com.example.administrator.mybeike.fragment.ActivityAllFragment;
import com.example.administrator.mybeike.fragment.MyActivityFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared screen behaviour: A0-J1 skin colour, A0-J2 title bar, A0-J3 a list reopened offline, A0-J4 pull lists. */
public class ScreenTest extends AppTest {

    /**
     * Creates the folder for this skin id under the skin root and writes the JSON into its file in
     * GB2312. mkdirs only returns false when the folder already exists, and FileOutputStream
     * overwrites an existing file.
     */
    static void writeSkin(String id, String json) throws Exception {
        File dir = new File(PiFuString.wenjianurl + id);
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, PiFuString.MyJsonTXT));
        out.write(json.getBytes("GB2312"));
        out.close();
    }

    private static int colour(View view) {
        // Precondition: the background must be a ColorDrawable. A null background or any other
        // drawable type makes the cast or the call throw, so the test fails instead of getting a
        // colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** the status bar tint: the newest view put first into the window's decor */
    private static int statusBar(Activity activity) {
        // Child 0 of the decor view is read as the tint, so this holds only while the tint view
        // sits at index 0.
        return colour(((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0));
    }

    @Test
    public void theFollowedTeamsSkinColoursTitleAndStatusBars() throws Exception {
        writeSkin("3", "{\"name\":\"team3\",\"color\":\"#C8102E\",\"homeup\":\"homeup.png\"}");
        SharePreencePiFu.CreatePIFU(context(), "3");
        assertEquals("#C8102E", PIFUtil.PIFuID(context()).getColor());
        Activity user = Robolectric.buildActivity(SetingUearActivity.class).setup().get();
        // Color.parseColor turns the hex text into the ARGB int that a ColorDrawable reports, e.g.
        // "#C8102E" gives 0xFFC8102E with full alpha.
        assertEquals(Color.parseColor("#C8102E"), colour(user.findViewById(R.id.anctivity_top)));
        assertEquals(Color.parseColor("#C8102E"), statusBar(user));

        // no skin file for the team: no skin, the screen opens in its layout's colours
        SharePreencePiFu.CreatePIFU(context(), "4");
        // Team 4 has no folder written, so PIFuID gives null. The screen must still build and show
        // its title bar, and its colour is not checked.
        assertNull(PIFUtil.PIFuID(context()));
        Activity plain = Robolectric.buildActivity(SetingUearActivity.class).setup().get();
        assertTrue(plain.findViewById(R.id.anctivity_top).isShown());
    }

    @Test
    public void theTitleBarShowsTheTitleAndItsBackClosesTheScreen() throws Exception {
        Activity user = Robolectric.buildActivity(SetingUearActivity.class).setup().get();
        assertEquals("个人中心", ((TextView) user.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("", ((TextView) user.findViewById(R.id.txt_next)).getText().toString());
        user.findViewById(R.id.txt_back).performClick();
        // isFinishing shows that back called finish() on this screen rather than starting another
        // one.
        assertTrue(user.isFinishing());

        // a screen that sets no back action of its own
        Activity order = Robolectric.buildActivity(DianDanInfoMationActivity.class).setup().get();
        assertEquals("", ((TextView) order.findViewById(R.id.txt_next)).getText().toString());
        order.findViewById(R.id.txt_back).performClick();
        assertTrue(order.isFinishing());
    }

    /** the activities tab's list of all activities, once its first page is shown */
    private static PullToRefreshListView activities(MainActivity main) throws Exception {
        // The click commits a fragment transaction, and idling the main looper runs it so the
        // fragments below can be found.
        main.findViewById(R.id.linearlayout_activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment all = null;
        // Keeps the first child fragment of the tab's fragment. If no MyActivityFragment is found,
        // all stays null and the assert fails before any NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyActivityFragment) all = f.getChildFragmentManager().getFragments().get(0);
        }
        assertTrue(all instanceof ActivityAllFragment);
        final PullToRefreshListView list = all.getView().findViewById(R.id.scrollview);
        // The count must be above 1 because position 0 is the header, so a count of 1 means an
        // empty list.
        waitUntil(() -> list.getRefreshableView().getAdapter() != null && list.getRefreshableView().getCount() > 1);
        return list;
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // Starts at 1 to skip the header. getView with a null view builds a fresh row for each
        // position, so rows not laid out on screen are read too; a count of 21 yields 20 titles.
        for (int i = 1; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.activity_name)).getText().toString());
        }
        return titles;
    }

    @Test
    public void aListLoadedOnceIsShownAgainWhenTheServerIsDown() throws Exception {
        loginAsA();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> online = titles(activities(main).getRefreshableView());
        assertEquals(20, online.size());
        main.finish();

        // Stopping the server and probing it proves the second MainActivity cannot fetch. Matching
        // titles must therefore come from what the first load kept.
        BackendServer.stop();
        try {
            get(HOST + "goods");
            throw new AssertionError("the server still answers");
        } catch (java.io.IOException down) {
            // as wanted
        }
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(online, titles(activities(offline).getRefreshableView()));
    }

    /** a finger drawn from y0 to y1 over the view */
    private static void drag(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        // Five evenly spaced moves inside one gesture: for y0 = 1000 and y1 = 500 the finger
        // passes 900, 800, 700 and 600, then lands on 500.
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y1, 0));
    }

    @Test
    public void aPullListOpensRowsReloadsAndLoadsTheNextPage() throws Exception {
        loginAsA();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final PullToRefreshListView pull = activities(main);
        final ListView list = pull.getRefreshableView();
        // 21 is the header plus a page of 20 rows.
        assertEquals(21, list.getCount());

        // the first row is position 1: position 0 is the library's header
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FuliorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("23", intent.getStringExtra("shopingid"));

        // pull up at the bottom: the footer says so until the next page is added
        for (int i = 0; i < 50 && list.canScrollList(1); i++) list.scrollListBy(list.getHeight() / 2);
        drag(pull, pull.getHeight() - 20, pull.getHeight() / 2f - 20);
        // The footer is taken as the pull view's second child, the one after the list.
        final TextView footer = (TextView) pull.getChildAt(1);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals("正在加载...", footer.getText().toString());
        waitUntil(() -> footer.getVisibility() == View.GONE);
        // 23 means two rows were appended to the first page.
        assertEquals(23, list.getCount());

        // pull down at the top: the header says so until page 1 is shown again
        final TextView header = (TextView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
        for (int i = 0; i < 50 && list.canScrollList(-1); i++) list.scrollListBy(-list.getHeight() / 2);
        drag(pull, 20, 20 + pull.getHeight() / 2f);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("正在刷新...", header.getText().toString());
        waitUntil(() -> header.getVisibility() == View.GONE);
        // Back to 21, so a refresh replaces the loaded rows with page 1 instead of adding to them.
        assertEquals(21, list.getCount());
    }
}
