/*
 * Tests for Home page 0, the recommendation fragment, and for the headline list screen it opens.
 * Most tests first edit the stub backend's store, then open the page through openRecommend. They
 * wait on views filled by background loads and compare the views or the started intents with items
 * read straight from the backend through items(). items() drops its own request from the log, so
 * requests() only shows what the app asked for. pullUp scrolls the inner scroll view to its bottom
 * and drags upward, which the tests expect to load the next ten news rows. The last test checks
 * that a failed load-more ends, that a retry asks for page 2 again, and that an answer arriving
 * after the screen is destroyed is handled without error.
 */
package com.example.administrator.mybeike.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.activity.HtmlActivity;
import com.example.administrator.mybeike.activity.TouTiaoActivity;
import com.example.administrator.mybeike.custom.VerticalTextview;
import com.example.administrator.mybeike.fragment.MainFragemt;
import com.example.administrator.mybeike.fragment.TuiJianFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A2-J1a-c and A2-J2: the recommendations page (Home page 0) and the headline list it opens. */
public class RecommendTest extends HomeTest {
    /**
     * Tests append a category id to this prefix, sometimes with paging parameters: 313 for
     * banners, 314 for headlines, and 303 and 304 for the two news tabs.
     */
    static final String NEWS = "http://t.newsfeed.example:1015/api/web/v1/nodes?order[create_time]=desc&sid=3&cid=";

    /**
     * Set by openRecommend, or assigned by hand in the last test. list() and pullUp read its view,
     * so one of these must run first.
     */
    TuiJianFragment recommend;

    void openRecommend() throws Exception {
        openHome();
        recommend = page(0);
    }

    ListView list() {
        return (ListView) recommend.getView().findViewById(R.id.listview);
    }

    /** the finger pulls the page up from its bottom */
    void pullUp() {
        PullToRefreshScrollView pull = (PullToRefreshScrollView) recommend.getView().findViewById(R.id.pulltorefreshscrollview);
        // Scrolling to the child's full height puts the scroll view at its end, so the upward drag
        // counts as a pull from the bottom rather than a content scroll.
        pull.getRefreshableView().scrollTo(0, pull.getRefreshableView().getChildAt(0).getHeight());
        // A negative dy drags the finger upward by 300 px.
        drag(pull, -300);
    }

    @Test
    public void bannerImagesOpenTheirPages() throws Exception {
        // item 0 (the newest banner) links through data_id, item 1 has a short data_id and goes by link
        JsonObject newest = BackendServer.store().find("nodes", 6), older = BackendServer.store().find("nodes", 5);
        newest.addProperty("link", "http://t.api-server.example:1015/api/web/html5/node/view?id=1");
        older.addProperty("data_id", "5");
        openRecommend();
        View banner = recommend.getView().findViewById(R.id.img_huandengpian);
        waitUntil(() -> banner.getVisibility() == View.VISIBLE);

        // The banner sits in a platform fragment, not a support one, so it is looked up through
        // getFragmentManager.
        View cycle = main.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content).getView();
        ViewPager images = (ViewPager) cycle.findViewById(R.id.cycle_viewpager);
        assertEquals(2, ((ViewGroup) cycle.findViewById(R.id.layout_viewpager_indicator)).getChildCount());
        // Two banner items give two indicator dots, while the adapter reports four pages. The loop
        // below checks positions 1 and 2 against items 0 and 1.
        assertEquals(4, images.getAdapter().getCount());
        // items() is called twice on the same URL. Each call removes its own log entry, so the
        // app's requests are left untouched.
        String[] pages = {str(items(NEWS + "313"), 0, "data_id"), str(items(NEWS + "313"), 1, "link")};
        for (int n = 1; n <= 2; n++) {
            images.setCurrentItem(n, false);
            images.getChildAt(0).performClick();
            Intent web = next(main);
            assertEquals(HtmlActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(pages[n - 1], web.getStringExtra("weburl"));
            assertEquals("详情", web.getStringExtra("title"));
        }
    }

    @Test
    public void withNoBannerItemsTheBannerStaysHidden() throws Exception {
        // Removing every node of category 313 makes the banner request come back with no items.
        BackendServer.store().table("nodes").removeIf(n -> n.get("category_id").getAsInt() == 313);
        openRecommend();
        // The test waits for the ten news rows and then idles the main looper, so the banner's
        // answer is handled before its visibility is checked.
        waitUntil(() -> list().getAdapter() != null && list().getAdapter().getCount() == 10);
        shadowOf(Looper.getMainLooper()).idle();
        // This confirms the banner request was sent, so GONE comes from the empty answer and not
        // from a request that never went out.
        assertTrue(requests("/api/web/v1/nodes").contains("/api/web/v1/nodes?order[create_time]=desc&sid=3&cid=313"));
        assertEquals(View.GONE, recommend.getView().findViewById(R.id.img_huandengpian).getVisibility());
    }

    @Test
    public void headlineTickerRollsThroughTheTitlesAndOpensTheShownOne() throws Exception {
        JsonArray headlines = items(NEWS + "314");
        openRecommend();
        VerticalTextview ticker = (VerticalTextview) recommend.getView().findViewById(R.id.VerticalTextview);
        waitUntil(() -> ((TextView) ticker.getCurrentView()).getText().length() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < headlines.size(); i++) titles.add(str(headlines, i, "title"));
        // The ticker may start on any title, so `first` is that title's index in backend order,
        // and each later step is checked relative to it.
        int first = titles.indexOf(((TextView) ticker.getCurrentView()).getText().toString());
        for (int k = 0; k <= 3; k++) {
            String shown = ((TextView) ticker.getCurrentView()).getText().toString();
            // The modulus wraps over three titles. For example, with first = 2 and k = 1, the
            // expected title is index 0.
            assertEquals(titles.get((first + k) % 3), shown);
            if (k == 1) {
                // The click happens at k = 1, so it checks that the click opens the title on
                // screen now and not the first title shown.
                ticker.performClick();
                Intent web = next(main);
                assertEquals(HtmlActivity.class.getName(), web.getComponent().getClassName());
                assertEquals(str(headlines, (first + k) % 3, "data_id"), web.getStringExtra("weburl"));
            }
            // Advancing the main looper by 3000 ms is expected to roll the ticker on by one title.
            // There is no advance after the last check.
            if (k < 3) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        }
    }

    @Test
    public void newsListPagesSwitchesTabsAndOpensARow() throws Exception {
        JsonArray news = items(NEWS + "303&page=1&per-page=10");
        openRecommend();
        waitUntil(() -> list().getAdapter() != null && list().getAdapter().getCount() == 10);
        // A null convertView makes the adapter build a fresh row for inspection, independent of
        // what is laid out on screen.
        View row0 = list().getAdapter().getView(0, null, list());
        assertEquals(str(news, 0, "title"), text(row0, R.id.tuijian_text));
        list().performItemClick(row0, 0, 0);
        Intent web = next(main);
        assertEquals(HtmlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(href(news, 0), web.getStringExtra("weburl"));
        assertEquals("详情", web.getStringExtra("title"));

        pullUp();
        // 20 is the 10 rows of page 1 plus the 10 of page 2. Row 10 matching page 2's first title
        // shows that the new rows were appended.
        waitUntil(() -> list().getAdapter().getCount() == 20);
        assertTrue(requests("/api/web/v1/nodes").contains("/api/web/v1/nodes?order[create_time]=desc&sid=3&cid=303&page=2&per-page=10"));
        assertEquals(str(items(NEWS + "303&page=2&per-page=10"), 0, "title"), text(list().getAdapter().getView(10, null, list()), R.id.tuijian_text));

        TextView hot = (TextView) recommend.getView().findViewById(R.id.txt_hot), games = (TextView) recommend.getView().findViewById(R.id.saishi);
        hot.performClick();
        // The hot tab asks for category 304 with 20 per page, and the list shows only the 3 rows
        // returned, so the tab replaces the rows rather than adding to them.
        waitUntil(() -> list().getAdapter().getCount() == 3);
        assertTrue(requests("/api/web/v1/nodes").contains("/api/web/v1/nodes?order[create_time]=desc&sid=3&cid=304&page=1&per-page=20"));
        assertEquals(str(items(NEWS + "304"), 0, "title"), text(list().getAdapter().getView(0, null, list()), R.id.tuijian_text));
        assertEquals(recommend.getResources().getColor(R.color.red), hot.getCurrentTextColor());
        assertEquals(recommend.getResources().getColor(R.color.black), games.getCurrentTextColor());
    }

    @Test
    public void headlineListOpensLinksAndRefusesItemsWithoutOne() throws Exception {
        // a headline without data_id, the newest of all; the next one's link differs from its data_id
        BackendServer.store().find("nodes", 9).addProperty("link", "http://t.api-server.example:1015/api/web/html5/node/view?id=1");
        BackendServer.store().insert("nodes", "site_id", 3, "category_id", 314, "title", "无链接头条", "description", "", "thumb", "[]",
                "atlas", "[]", "link", "", "data_id", "", "create_time", 1460099999);
        openRecommend();
        // Robolectric only records the started intent, so the test builds TouTiaoActivity itself
        // from that intent.
        recommend.getView().findViewById(R.id.linear_toutiao).performClick();
        Intent intent = next(main);
        assertEquals(TouTiaoActivity.class.getName(), intent.getComponent().getClassName());

        JsonArray headlines = items(NEWS + "314");
        TouTiaoActivity list = Robolectric.buildActivity(TouTiaoActivity.class, intent).setup().get();
        assertEquals("头条新闻", text(list.getWindow().getDecorView(), R.id.txt_title));
        ListView rows = (ListView) list.findViewById(R.id.listview);
        waitUntil(() -> rows.getAdapter() != null);
        assertEquals(headlines.size(), rows.getAdapter().getCount());
        // The count of 4 includes the headline inserted above, and it must equal the backend's own
        // item count.
        assertEquals(4, rows.getAdapter().getCount());

        // Row 1 is node 9. The expected URL is its link, so when the link and data_id differ, this
        // list opens the link.
        rows.performItemClick(null, 1, 1);
        Intent web = next(list);
        assertEquals(HtmlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://t.api-server.example:1015/api/web/html5/node/view?id=1", web.getStringExtra("weburl"));

        rows.performItemClick(null, 0, 0);
        // Row 0 has an empty link and an empty data_id, so it shows a toast and starts nothing.
        assertEquals("无效的链接！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void headlineWithoutThumbShowsWithoutImage() throws Exception {
        BackendServer.store().insert("nodes", "site_id", 3, "category_id", 314, "title", "无图头条", "description", "", "thumb", "",
                "atlas", "[]", "link", "", "data_id", "", "create_time", 1460099999);
        loginAsA();
        // This activity is started with no intent extras; only the login is set up before it.
        TouTiaoActivity list = Robolectric.buildActivity(TouTiaoActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listview);
        waitUntil(() -> rows.getAdapter() != null);
        View row = row(rows, 0);
        assertEquals("无图头条", text(row, R.id.tuijian_text));
        // The thumb is an empty string here rather than "[]", and the image container must then be
        // GONE.
        assertEquals(View.GONE, row.findViewById(R.id.relative_oneimg).getVisibility());
    }

    @Test
    public void aFailedPullUpEndsAndAnAnswerAfterTheScreenClosedIsDropped() throws Exception {
        loginAsA();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent(context(), MainActivity.class)).setup();
        main = screen.get();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof MainFragemt);
        home = (MainFragemt) main.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        recommend = page(0);
        waitUntil(() -> list().getAdapter() != null && list().getAdapter().getCount() == 10);
        PullToRefreshScrollView pull = (PullToRefreshScrollView) recommend.getView().findViewById(R.id.pulltorefreshscrollview);
        // The pull view's last child is taken as the loading footer whose visibility is watched
        // below.
        View loading = pull.getChildAt(pull.getChildCount() - 1);
        BackendServer.stop();   // page 2 gets no answer and none is cached: the pull ends
        pullUp();
        waitUntil(() -> loading.getVisibility() != View.VISIBLE);
        BackendServer.ensureStarted();
        pullUp();   // page 2, not a page past it
        waitUntil(() -> list().getAdapter().getCount() == 20);
        List<String> asked = requests("/api/web/v1/nodes?order[create_time]=desc&sid=3&cid=303");
        // The latest request after the restart asks for page 2, so the failed attempt did not
        // advance the page counter.
        assertTrue(asked.get(asked.size() - 1).endsWith("&page=2&per-page=10"));

        settle();
        // `heard` is the request count before the pull, so the loop below waits for at least one
        // new request and for nothing to be left in flight.
        int heard = BackendServer.requests.size();
        pull.getRefreshableView().scrollTo(0, 0);
        // A positive drag from the top is a pull-down refresh, unlike pullUp.
        drag(pull, 300);
        while (BackendServer.requests.size() == heard || BackendServer.inFlight() > 0) Thread.sleep(20);
        Thread.sleep(300);   // answered, and the screen is closed before the answer is shown
        // The activity is destroyed after the answer arrives but before the main looper runs. The
        // idle that follows then delivers the pending result to the closed screen, and the test
        // passes as long as nothing throws.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
