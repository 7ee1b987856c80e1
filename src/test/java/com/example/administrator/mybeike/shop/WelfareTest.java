/*
 * Drives the Welfare tab of the main screen through Robolectric against the stub backend, with
 * user A logged in by mainOn. Each test opens the tab, lets grid wait until the MyFuliFragment
 * grid holds its first page of 20 goods and is laid out, then acts through search, tap, a pull or
 * the heart. It then waits for the grid's count, the next started intent or the backend's stored
 * state. The static helpers share one order: grid must run first, since goods and tap read the
 * adapter and the laid-out children it waits for.
 */
package com.example.administrator.mybeike.shop;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.activity.myacitivty.FuliActivityDinDanActivity;
import com.example.administrator.mybeike.activity.myacitivty.FuliActivityorActivity;
import com.example.administrator.mybeike.entity.FuliUtil;
import com.example.administrator.mybeike.fragment.MyFuliFragment;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import stubserver.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A4-J7..J10: the Welfare tab (T3): goods grid and banner, search, the heart, the goods page. */
public class WelfareTest extends ShopTest {

    /**
     * Waits twice: first for a shown MyFuliFragment anywhere in the screen's fragment tree, then
     * for its grid adapter to hold exactly cells items, so a wrong count keeps waiting until
     * waitUntil gives up. The layout pass afterwards gives the grid its children; without it
     * getChildAt returns null for the cells the tests read.
     */
    static GridView grid(MainActivity main, int cells) throws Exception {
        waitUntil(() -> fragment(main, MyFuliFragment.class) != null);
        final GridView grid = (GridView) fragment(main, MyFuliFragment.class).getView().findViewById(R.id.gridview);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == cells);
        layout(grid);
        return grid;
    }

    /**
     * Reads the bean from the adapter rather than from a view, so it works for any position the
     * adapter holds; the cast fails if the adapter holds another type.
     */
    static FuliUtil.ItemsBean goods(GridView grid, int cell) {
        return (FuliUtil.ItemsBean) grid.getAdapter().getItem(cell);
    }

    /**
     * Passes the cell index as both position and id, and the laid-out child as the view;
     * getChildAt returns null for an index past the laid-out children, so call it after
     * layout(grid).
     */
    static void tap(GridView grid, int cell) {
        grid.performItemClick(grid.getChildAt(cell), cell, cell);
    }

    /** types into a search box and presses Enter */
    static void search(EditText box, String text) {
        box.requestFocus();   // the user's tap on the box: the screen's focus, as Robolectric keeps it
        // The cast assumes the box's context is the activity itself; code that asks the activity
        // for its current focus then gets the box.
        shadowOf((android.app.Activity) box.getContext()).setCurrentFocus(box);
        // The text is set before the key so a listener on Enter reads the new query; only
        // ACTION_DOWN is sent, with no matching ACTION_UP.
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void theGridShowsTheGoodsAndTheBannerItsNodes() throws Exception {
        MainActivity main = mainOn(R.id.linearlayout_gouwu);
        GridView grid = grid(main, 20);
        // Cell 0 is goods 1, checked both in its shown name and price and in its bean.
        assertEquals("主场球衣", text(grid.getChildAt(0), R.id.filiname));
        assertEquals("￥199.00", text(grid.getChildAt(0), R.id.fuli_price));
        assertEquals(1, goods(grid, 0).getId());

        View tab = fragment(main, MyFuliFragment.class).getView();
        final ViewPager banner = (ViewPager) tab.findViewById(R.id.viewpager);
        waitUntil(() -> banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount());   // nodes?sid=1&cid=3
        // The banner's page count and the count of indicator dots in mylinearlayout must agree.
        assertEquals(2, ((LinearLayout) tab.findViewById(R.id.mylinearlayout)).getChildCount());
        assertEquals(0, banner.getCurrentItem());
        // Idling the main looper 11 seconds of fake time runs work posted with a delay; the banner
        // is then expected to have moved on to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(1, banner.getCurrentItem());

        PullToRefreshScrollView pull = (PullToRefreshScrollView) tab.findViewById(R.id.scrollview);
        pull(pull, pull.getRefreshableView(), true);   // page 2 of the goods
        // 22 = 20 + 2: the second page adds its two goods to the same grid instead of replacing
        // the first page.
        waitUntil(() -> grid.getAdapter().getCount() == 22);
    }

    @Test
    public void theMainSearchBoxFiltersTheGridAndACellOpensThatGoods() throws Exception {
        MainActivity main = mainOn(R.id.linearlayout_gouwu);
        GridView grid = grid(main, 20);
        PullToRefreshScrollView pull = (PullToRefreshScrollView) fragment(main, MyFuliFragment.class).getView().findViewById(R.id.scrollview);
        pull(pull, pull.getRefreshableView(), true);   // page 2 of the goods: the search still shows its first page alone
        waitUntil(() -> grid.getAdapter().getCount() == 22);
        // The main screen's own search box; the text 球衣 matches three goods, so the 22 cells
        // shrink to 3.
        search((EditText) main.findViewById(R.id.Edit_txt), "球衣");
        waitUntil(() -> grid.getAdapter().getCount() == 3);
        layout(grid);
        // Cell 1 of the filtered grid is goods 2, and the started intent carries "2", so the tap
        // reads the filtered list, not the unfiltered one.
        assertEquals("客场球衣", text(grid.getChildAt(1), R.id.filiname));
        tap(grid, 1);
        assertEquals("2", next(main).getStringExtra("shopingid"));

        search((EditText) main.findViewById(R.id.Edit_txt), "");   // an empty text drops the filter
        // Back to 20, not 22: dropping the filter shows the first page again.
        waitUntil(() -> grid.getAdapter().getCount() == 20);
    }

    @Test
    public void theTabsOwnSearchBoxFiltersTheGridAndACellOpensThatGoods() throws Exception {
        MainActivity main = mainOn(R.id.linearlayout_gouwu);
        GridView grid = grid(main, 20);
        // The box is found in the fragment's view so the box with the same id on the main screen
        // is not the one used.
        search((EditText) fragment(main, MyFuliFragment.class).getView().findViewById(R.id.Edit_txt), "围巾");
        waitUntil(() -> grid.getAdapter().getCount() == 1);
        layout(grid);
        assertEquals("球迷围巾", text(grid.getChildAt(0), R.id.filiname));
        tap(grid, 0);
        assertEquals("4", next(main).getStringExtra("shopingid"));
    }

    @Test
    public void theHeartUnlikesAndLikesTheGoods() throws Exception {
        MainActivity main = mainOn(R.id.linearlayout_gouwu);
        GridView grid = grid(main, 20);
        ImageView heart = (ImageView) grid.getChildAt(0).findViewById(R.id.imgshouchang);   // goods 1, liked by A
        assertTrue(ActivitiesTest.icon(heart).endsWith("fav_click.png"));
        heart.performClick();
        // Each tap is checked twice: the server's like state through ActivitiesTest.liked and then
        // the heart's icon; waiting on the store first means the request was answered before the
        // icon is read.
        waitUntil(() -> !ActivitiesTest.liked(1));
        assertTrue(ActivitiesTest.icon(heart).endsWith("fav_up.png"));
        heart.performClick();
        waitUntil(() -> ActivitiesTest.liked(1));
        assertTrue(ActivitiesTest.icon(heart).endsWith("fav_click.png"));
    }

    @Test
    public void aCellOpensTheGoodsPageWhichBuys() throws Exception {
        MainActivity main = mainOn(R.id.linearlayout_gouwu);
        GridView grid = grid(main, 20);
        // Cell 2 holds goods 3; the intent carries its id as a String extra along with the page
        // title.
        tap(grid, 2);
        Intent started = next(main);
        assertEquals(FuliActivityorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("shopingid"));
        assertEquals("商品详情", started.getStringExtra("titlename"));

        FuliActivityorActivity page = open(started);
        // The page's web view must load the goods view page for that same id.
        assertEquals("http://api.example:1015/api/web/html5/goods/view?id=3", shadowOf((WebView) page.findViewById(R.id.mywebview)).getLastLoadedUrl());
        assertEquals("商品详情", text(page, R.id.txt_title));
        page.findViewById(R.id.txt_goumai).performClick();
        // The buy button hands the same shopingid on to the order screen.
        Intent order = next(page);
        assertEquals(FuliActivityDinDanActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("3", order.getStringExtra("shopingid"));
    }

    @Test
    public void aCellNeedsTheNetworkAndALogin() throws Exception {
        MainActivity main = mainOn(R.id.linearlayout_gouwu);
        GridView grid = grid(main, 20);
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back for the login half of the test.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(grid, 0);
        // With no active network the tap only toasts.
        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(network);
        MySharedPreference.CleanUserInformation(context());
        tap(grid, 0);
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        // One assertNull covers both taps: no intent was queued by either, because
        // getNextStartedActivity was not read in between.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void afterAPullDownOrAPullUpThatFailedTheNextPageStillComes() throws Exception {
        MainActivity main = mainOn(R.id.linearlayout_gouwu);
        GridView grid = grid(main, 20);
        PullToRefreshScrollView pull = (PullToRefreshScrollView) fragment(main, MyFuliFragment.class).getView().findViewById(R.id.scrollview);
        // The pull view's last child is taken as its loading view; its leaving VISIBLE marks a
        // pull that ended.
        View loading = pull.getChildAt(pull.getChildCount() - 1);
        // The first adapter is kept so the wait can detect the refresh by identity: the count
        // after a pull-down is 20 again, so only a new adapter shows it arrived.
        android.widget.ListAdapter first = grid.getAdapter();
        pull(pull, pull.getRefreshableView(), false);   // page 1 again, a full one: pull-up stays on
        waitUntil(() -> grid.getAdapter() != first);
        BackendServer.stop();   // page 2 gets no answer and none is cached: the pull ends
        pull(pull, pull.getRefreshableView(), true);
        waitUntil(() -> loading.getVisibility() != View.VISIBLE);
        BackendServer.ensureStarted();
        offline(true);   // the pull ends at once
        pull(pull, pull.getRefreshableView(), true);
        offline(false);
        pull(pull, pull.getRefreshableView(), true);   // page 2, not a page past it
        // 22 means page 2 was loaded after page 1: the failed and offline pulls did not move the
        // page on.
        waitUntil(() -> grid.getAdapter().getCount() == 22);
    }

    @Test
    public void theSearchIconSearchesWhenNoFieldHasTheFocusAndALateAnswerIsDropped() throws Exception {
        loginAsA();
        // Built through an ActivityController rather than mainOn so the test can later drive
        // pause, stop and destroy itself.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        main.findViewById(R.id.linearlayout_gouwu).performClick();
        GridView grid = grid(main, 20);
        View tab = fragment(main, MyFuliFragment.class).getView();
        ((EditText) tab.findViewById(R.id.Edit_txt)).setText("围巾");
        tab.findViewById(R.id.img_sousuo).performClick();   // no view has the focus
        waitUntil(() -> grid.getAdapter().getCount() == 1);

        settle();
        // The request count taken after settle is the baseline; the loop below spins in real time
        // until the search's request was logged and the server has no request in flight.
        int asked = BackendServer.requests.size();
        search((EditText) tab.findViewById(R.id.Edit_txt), "球衣");
        while (BackendServer.requests.size() == asked || BackendServer.inFlight() > 0) Thread.sleep(20);
        Thread.sleep(300);   // answered, and the tab is closed before the answer is shown
        // Destroying the screen while the answer is still queued, then idling the main looper,
        // runs the late callback against a destroyed tab; the test passes as long as that raises
        // nothing.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
