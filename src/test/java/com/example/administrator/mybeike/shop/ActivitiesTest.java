/*
 * Drives MainActivity's activities tab under Robolectric against BackendServer's store. The tests
 * wait for the all-activities and my-team lists to fill, pull them for more pages, tap rows and
 * hearts, and check the intents, text colours and store records that result. The static helpers
 * list, pullView, item and loading find and read the pull-to-refresh list each test works through,
 * while icon and liked check a heart against its drawable's source path and against the store.
 * Tests that change the store do so inside synchronized(store), and tests that stop BackendServer
 * start it again before they return.
 */
package com.example.administrator.mybeike.shop;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.activity.SetingUearActivity;
import com.example.administrator.mybeike.activity.fuliacitivy.MyFuliAddDinDanActivity;
import com.example.administrator.mybeike.activity.fuliacitivy.MyFuliorActivity;
import com.example.administrator.mybeike.activity.myacitivty.FuliActivityDinDanActivity;
import com.example.administrator.mybeike.activity.myacitivty.FuliActivityorActivity;
import com.example.administrator.mybeike.activity.myfuli.FuliAddDinDanActivity;
import com.example.administrator.mybeike.activity.sting.SetingShouCang;
import com.example.administrator.mybeike.activity.sting.setingframent.SetingFuliFragment;
import com.example.administrator.mybeike.activity.myfuli.FuliorActivity;
import com.example.administrator.mybeike.db.SqlHelper;
import com.example.administrator.mybeike.entity.MyActivityUtil;
import com.example.administrator.mybeike.fragment.ActivityAllFragment;
import com.example.administrator.mybeike.fragment.ActivityMyFragment;
import com.example.administrator.mybeike.fragment.MyActivityFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.BackendServer;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A4-J1..J5: the Activities tab (T2), its two lists, the favourite heart and the activity's page. */
public class ActivitiesTest extends ShopTest {

    /**
     * Waits for the fragment of the given class to be attached, then for its list's adapter to
     * count rows + 1 items, because position 0 is not a data row and data starts at position 1.
     * For example, rows 20 waits for a count of 21, and a page of any other size makes the wait
     * time out.
     */
    static ListView list(MainActivity main, Class<? extends android.support.v4.app.Fragment> page, int rows) throws Exception {
        waitUntil(() -> fragment(main, page) != null);
        // getRefreshableView gives the inner ListView that holds the adapter; the local is final
        // because the next lambda reads it.
        final ListView list = ((PullToRefreshListView) fragment(main, page).getView().findViewById(R.id.scrollview)).getRefreshableView();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows + 1);
        return list;
    }

    /**
     * The ListView's parent is the PullToRefreshListView that pull() and loading() work on, so
     * this only holds for lists obtained through list().
     */
    static PullToRefreshListView pullView(ListView list) {
        return (PullToRefreshListView) list.getParent();
    }

    /**
     * Casts the adapter's item to the activity bean; callers pass 1 and up, since position 0 is
     * not an activity.
     */
    static MyActivityUtil.ItemsBean item(ListView list, int row) {
        return (MyActivityUtil.ItemsBean) list.getAdapter().getItem(row);
    }

    /**
     * A load counts as showing while the wrapper's last child is visible; the tests use it both to
     * check that no further page is offered and to wait until a failed pull has ended.
     */
    static boolean loading(PullToRefreshListView pull) {
        return pull.getChildAt(pull.getChildCount() - 1).getVisibility() == View.VISIBLE;
    }

    @Test
    public void allActivitiesComeTwentyAPageAndARowOpensItsPage() throws Exception {
        MainActivity main = mainOn(R.id.linearlayout_activity);
        ListView list = list(main, ActivityAllFragment.class, 20);
        // Row 1 is built afresh with getView(1, null, list), so its title is the first activity's,
        // not a reused view's.
        assertEquals("红狮队球迷见面会", text(list.getAdapter().getView(1, null, list), R.id.activity_name));
        assertTrue(item(list, 1).isIs_collection());   // the token was sent: user A likes goods 23
        assertFalse(item(list, 2).isIs_collection());

        // pull(..., true) is the pull-up that asks for the next page; the 21 items of page one
        // grow to 23, so page two adds two activities and position 22 is the last one.
        pull(pullView(list), list, true);
        waitUntil(() -> list.getAdapter().getCount() == 23);
        assertEquals(44, item(list, 22).getId());
        pull(pullView(list), list, true);   // the last page held fewer than 20: no more loading
        assertFalse(loading(pullView(list)));

        // Rows map to goods ids in order (row 1 is goods 23, row 2 is goods 24), so row 3 opens
        // goods 25.
        tapRow(list, 3);
        Intent page = next(main);
        assertEquals(FuliorActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("25", page.getStringExtra("shopingid"));
        // The page URL is the goods view address with the tapped row's id appended.
        assertEquals("http://api.example:1015/api/web/html5/goods/view?id=25", page.getStringExtra("htmlurl"));
        assertEquals("活动", page.getStringExtra("titlename"));
    }

    @Test
    public void myTeamsActivitiesAreThoseOfTheStoredSiteAndPageTwoComes() throws Exception {
        Store store = BackendServer.store();
        synchronized (store) {   // 21 activities of team 3: a second page of one
            // Each copy takes every field of goods 23 except id, so the store's own new id stays;
            // with these 14 copies, 21 - 14 = 7 team-3 activities were already there.
            for (int i = 0; i < 14; i++) {
                JsonObject copy = store.insert("goods");
                for (Map.Entry<String, com.google.gson.JsonElement> e : record("goods", 23).entrySet()) {
                    if (!e.getKey().equals("id")) copy.add(e.getKey(), e.getValue());
                }
                // Distinct titles let the test tell the copies apart; the copy with i = 13 is the
                // one expected alone on page two.
                copy.addProperty("title", "红狮队活动" + i);
            }
        }
        MainActivity main = mainOn(R.id.linearlayout_activity);
        waitUntil(() -> fragment(main, MyActivityFragment.class) != null);
        // The my-activities sub-tab has to be chosen before ActivityMyFragment's list can be
        // looked up.
        fragment(main, MyActivityFragment.class).getView().findViewById(R.id.txt_myactivity).performClick();
        ListView list = list(main, ActivityMyFragment.class, 20);
        // Every row of page one is checked against its store record by id, so any row from another
        // site fails.
        for (int row = 1; row <= 20; row++) assertEquals(3, record("goods", item(list, row).getId()).get("site_id").getAsInt());

        pull(pullView(list), list, true);
        // 21 activities plus position 0 give 22 items after page two.
        waitUntil(() -> list.getAdapter().getCount() == 22);
        layout(list);   // the list is laid out again with the new row, no crash
        assertEquals("红狮队活动13", item(list, 21).getTitle());
    }

    @Test
    public void theSubTabsTakeTheSkinColourAndTheHeaderTheTeam() throws Exception {
        MainActivity main = mainOn(R.id.linearlayout_activity);
        waitUntil(() -> fragment(main, MyActivityFragment.class) != null);
        View tab = fragment(main, MyActivityFragment.class).getView();
        // The expected colour is parsed from the colour string PIFUtil.PIFuID gives for this
        // context, so the test follows whatever skin is configured.
        int skin = Color.parseColor(PIFUtil.PIFuID(context()).getColor());
        assertEquals("红狮队", text(tab, R.id.qiuduiName));
        // On opening, the all-activities tab is the selected one and carries the skin colour.
        assertEquals(skin, ((TextView) tab.findViewById(R.id.txt_allactivity)).getCurrentTextColor());

        tab.findViewById(R.id.txt_myactivity).performClick();
        // The click moves the pager to page 1, which must also move the skin colour and the
        // indicator background to the my-activities tab and return the other tab to black.
        assertEquals(1, ((ViewPager) tab.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(skin, ((TextView) tab.findViewById(R.id.txt_myactivity)).getCurrentTextColor());
        assertEquals(skin, ((ColorDrawable) tab.findViewById(R.id.view2).getBackground()).getColor());
        assertEquals(Color.BLACK, ((TextView) tab.findViewById(R.id.txt_allactivity)).getCurrentTextColor());

        // The two header images open the team chooser and the user centre, checked by class name.
        main.findViewById(R.id.img_qiudui).performClick();
        assertEquals("com.example.administrator.mybeike.loginactivity.ChooseLoginFollow", next(main).getComponent().getClassName());
        main.findViewById(R.id.img_user).performClick();
        assertEquals("com.example.administrator.mybeike.activity.SetingUearActivity", next(main).getComponent().getClassName());
    }

    @Test
    public void withNoStoredTeamASwipeStillColoursTheTab() throws Exception {
        // A logged-in user whose SqlHelper rows are deleted, so the tab opens with no stored team.
        loginAsA();
        new SqlHelper(context()).DeletSql();
        MainActivity main = main(R.id.linearlayout_activity);
        waitUntil(() -> fragment(main, MyActivityFragment.class) != null);
        // setCurrentItem changes the page through the pager itself rather than the tab's click, so
        // the colour on the next line must come from the page-change path.
        View tab = fragment(main, MyActivityFragment.class).getView();
        ((ViewPager) tab.findViewById(R.id.viewpager)).setCurrentItem(1);   // the swipe's page change
        assertEquals(Color.parseColor(PIFUtil.PIFuID(context()).getColor()), ((TextView) tab.findViewById(R.id.txt_myactivity)).getCurrentTextColor());
    }

    @Test
    public void theHeartLikesAndUnlikesTheActivity() throws Exception {
        MainActivity main = mainOn(R.id.linearlayout_activity);
        ListView list = list(main, ActivityAllFragment.class, 20);
        ImageView heart = (ImageView) row(list, 2).findViewById(R.id.shoucangimg);   // goods 24, not liked
        assertTrue(icon(heart).endsWith("fav_up.png"));
        // Each tap toggles the like; the test waits for the store to record the change before
        // checking the icon, which starts at fav_up for an activity that is not liked.
        heart.performClick();
        waitUntil(() -> liked(24));
        assertTrue(icon(heart).endsWith("fav_click.png"));
        heart.performClick();
        waitUntil(() -> !liked(24));
        assertTrue(icon(heart).endsWith("fav_up.png"));

        // Robolectric's ConnectivityManager shadow reports no active network once it is set to
        // null.
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);   // offline: the tap does nothing
        heart.performClick();
        assertTrue(icon(heart).endsWith("fav_up.png"));
        // Offline, both the icon and the list item's collection flag stay as they were.
        assertFalse(item(list, 2).isIs_collection());
    }

    /**
     * Reads the file path the bitmap was created from through Robolectric's shadow; the view must
     * hold a BitmapDrawable, and tests compare only the file name's end.
     */
    static String icon(ImageView v) {
        return shadowOf(((BitmapDrawable) v.getDrawable()).getBitmap()).getCreatedFromPath();
    }

    static boolean liked(long goods) {
        // Reads under the store's lock, the same one the tests take when they change the store;
        // record("users", 1) is user A.
        synchronized (BackendServer.store()) {
            return BackendServer.store().liked(record("users", 1), 2, goods);
        }
    }

    @Test
    public void theActivityPageShowsItsLinkAndSignsUp() throws Exception {
        loginAsA();
        // Builds the same extras that a tapped row sends, as checked in the first test.
        Intent row = new Intent(context(), FuliorActivity.class).putExtra("htmlurl", "http://api.example:1015/api/web/html5/goods/view?id=24")
                .putExtra("shopingid", "24").putExtra("titlename", "活动");
        FuliorActivity page = open(row);
        // The WebView must load exactly the htmlurl extra.
        assertEquals("http://api.example:1015/api/web/html5/goods/view?id=24", shadowOf((WebView) page.findViewById(R.id.mywebview)).getLastLoadedUrl());
        assertEquals("活动", text(page, R.id.txt_title));
        assertEquals("立即参加", text(page, R.id.txt_goumai));
        // The sign-up button opens the activity order screen, passing the same shopingid along.
        page.findViewById(R.id.txt_goumai).performClick();
        Intent order = next(page);
        assertEquals(FuliAddDinDanActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("24", order.getStringExtra("shopingid"));
        // The stored token is still user A's after the page opened and signed up.
        assertEquals(TOKEN_A, MySharedPreference.GetToken(context()));
    }

    @Test
    public void aFavouriteGoodsOpensThePageThatOrdersIt() throws Exception {   // A4-J5 reached from the favourites (A5-J7)
        loginAsA();
        // Goes user centre, then favourites, then its activity tab, each screen opened from the
        // intent the previous one started.
        SetingUearActivity centre = open(new Intent(context(), SetingUearActivity.class));
        centre.findViewById(R.id.relative_shouchang).performClick();
        SetingShouCang favourites = open(next(centre));
        favourites.findViewById(R.id.txt_myactivity).performClick();
        waitUntil(() -> fragment(favourites, SetingFuliFragment.class) != null);
        final GridView grid = (GridView) fragment(favourites, SetingFuliFragment.class).getView().findViewById(R.id.gridview);
        // User A has two favourites in this list.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 0, 0);
        Intent started = next(favourites);
        // The id is read from the adapter rather than fixed, so the check holds for whichever
        // favourite comes first.
        String goods = "" + ((MyActivityUtil.ItemsBean) grid.getAdapter().getItem(0)).getId();
        assertEquals(goods, started.getStringExtra("shopingid"));
        FuliorActivity page = open(started);
        page.findViewById(R.id.txt_goumai).performClick();
        assertEquals(goods, next(page).getStringExtra("shopingid"));
    }

    @Test
    public void afterAPullDownOrAPullUpThatFailedTheNextPageStillComes() throws Exception {
        Store store = BackendServer.store();
        synchronized (store) {   // 21 activities of team 3
            for (int i = 0; i < 14; i++) {
                JsonObject copy = store.insert("goods");
                // The same 14 copies of goods 23 as in the my-team test, each without its id.
                record("goods", 23).entrySet().forEach(e -> { if (!e.getKey().equals("id")) copy.add(e.getKey(), e.getValue()); });
            }
        }
        MainActivity main = mainOn(R.id.linearlayout_activity);
        ListView all = list(main, ActivityAllFragment.class, 20);
        android.widget.ListAdapter first = all.getAdapter();
        // A pull-down reloads page 1 and sets a new adapter while the count stays 21, so the wait
        // compares adapter identity rather than count.
        pull(pullView(all), all, false);   // page 1 again, a full one: pull-up stays on
        waitUntil(() -> all.getAdapter() != first);
        pull(pullView(all), all, true);
        // 22 activities plus 14 copies make 36: page two holds 16, and 20 + 16 + 1 = 37, which
        // proves the pull-up after the pull-down still asks for page two.
        waitUntil(() -> all.getAdapter().getCount() == 37);

        fragment(main, MyActivityFragment.class).getView().findViewById(R.id.txt_myactivity).performClick();
        ListView mine = list(main, ActivityMyFragment.class, 20);
        android.widget.ListAdapter mineFirst = mine.getAdapter();
        pull(pullView(mine), mine, false);
        waitUntil(() -> mine.getAdapter() != mineFirst);
        BackendServer.stop();   // page 2 gets no answer and none is cached: the pull ends
        pull(pullView(mine), mine, true);
        // With BackendServer stopped, the pull-up must end its loading rather than hang.
        waitUntil(() -> !loading(pullView(mine)));
        BackendServer.ensureStarted();
        offline(true);   // the pull ends at once
        pull(pullView(mine), mine, true);
        offline(false);
        pull(pullView(mine), mine, true);   // page 2, not a page past it
        // 21 rows plus position 0: the single activity of page two arrived exactly once after two
        // pulls that failed.
        waitUntil(() -> mine.getAdapter().getCount() == 22);
    }

    @Test
    public void theGoodsAndOrderPagesOpenWhenTheirReadsAnswerAPageThatIsNotJson() throws Exception {
        loginAsA();
        // Every uncaught exception, on any thread, is collected here instead of ending the run;
        // the previous handler is put back in finally.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        AtomicInteger reads = new AtomicInteger();   // e.g. a network's sign-in page in the backend's place
        // pageInstead answers each read with status 200 and this HTML body, and counts the reads
        // in reads.
        HttpServer portal = pageInstead(200, "<html><body>Please sign in</body></html>", reads);
        try {
            // Six screens are each opened with goods 24's extras.
            for (Class<?> c : Arrays.asList(FuliorActivity.class, FuliActivityorActivity.class, MyFuliorActivity.class,
                    FuliAddDinDanActivity.class, FuliActivityDinDanActivity.class, MyFuliAddDinDanActivity.class)) {
                // n is taken before each open, so the wait sees the read made by this screen, not
                // by an earlier one.
                int n = reads.get();
                open(new Intent(context(), c).putExtra("htmlurl", "http://api.example:1015/api/web/html5/goods/view?id=24").putExtra("shopingid", "24"));
                waitUntil(() -> reads.get() > n);
                // Gives the screen time to handle the HTML answer before any crash is looked for.
                Thread.sleep(500);
                // An empty list prints as "[]", so a failure shows every throwable that was
                // caught.
                assertEquals("[]", crashes.toString());
            }
        } finally {
            // Stops the HTML server, restores the handler and starts BackendServer again, even
            // after a failure.
            portal.stop(0);
            Thread.setDefaultUncaughtExceptionHandler(before);
            BackendServer.ensureStarted();
        }
    }
}

