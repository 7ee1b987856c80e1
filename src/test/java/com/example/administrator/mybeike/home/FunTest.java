/*
 * Job tests for the fun page (home page 3) and the screens it opens: hosts grid, profile, article
 * list, video grid and video page. Each test seeds or changes the in-process backend's store, logs
 * in as user A through start, and builds the screen with the intent its starter would use. The
 * test then waits on the main looper until the HTTP answers have been drawn. Expected rows come
 * from fetching the same URLs the app asked for, and each opened screen is checked through the
 * next started intent and its extras.
 */
package com.example.administrator.mybeike.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.webkit.WebView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.activity.HtmlActivity;
import com.example.administrator.mybeike.activity.HtmlVideoActivity;
import com.example.administrator.mybeike.activity.YouQuQuVidoActivity;
import com.example.administrator.mybeike.activity.YouQuQuWenActivity;
import com.example.administrator.mybeike.activity.YouQuQuXiuUserActivity;
import com.example.administrator.mybeike.activity.ZuBoUserActivity;
import com.example.administrator.mybeike.fragment.YouQuFragement;
import com.google.gson.JsonArray;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A2-J3 to A2-J8: the fun page (Home page 3) and the screens it opens. */
public class FunTest extends HomeTest {
    static final String API = "http://api.example:1015/api/web/v1/";

    /** user A is logged in, and the screen is opened with its starter's intent */
    static <T extends android.app.Activity> T start(Class<T> screen, Intent intent) throws Exception {
        // Logs in first, so the screen finds the token, the site row and the skin when it is
        // created and asks its first query at once.
        loginAsA();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent intent(Class<?> screen) {
        return new Intent(context(), screen);
    }

    /**
     * Compares component class names, so the check holds for any intent built with an explicit
     * screen class.
     */
    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** 10 more fun articles of team 3: a second page exists */
    static void tenMoreArticles() {
        // Ten records, titled with the numbers 12 to 21, with create_time rising by one each. With
        // the seed's articles, the list test below expects 20 on page 1 and 21 in all, so page 2
        // holds one.
        for (int i = 12; i <= 21; i++) {
            BackendServer.store().insert("nodes", "site_id", 3, "category_id", 305, "title", "红狮队趣文" + i, "description", "",
                    "thumb", "[]", "atlas", "[]", "link", "", "data_id", "", "create_time", 1460070000 + i);
        }
    }

    /**
     * Clears the active network without keeping it, so unlike offline() it cannot be turned back
     * on. Use it only in a test that stays offline to the end.
     */
    static void noNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void funPageShowsHostsArticlesAndVideosAndOpensThem() throws Exception {
        openHome();
        // Tapping the fun tab must move the pager to item 3. The three list rows are the hosts,
        // articles and videos sections, in that order.
        home.getView().findViewById(R.id.txt_youqu).performClick();
        YouQuFragement fun = page(3);
        assertEquals(3, pager().getCurrentItem());
        ListView sections = (ListView) fun.getView().findViewById(R.id.customlistview);
        waitUntil(() -> sections.getAdapter() != null && sections.getChildCount() == 3);
        List<String> asked = requests("/api/web/v1/");
        // The positions in the request log prove the order of the queries: pushed users (10 per
        // page), then category 305 articles (2), then category 306 videos (4).
        int users = asked.indexOf("/api/web/v1/users?searches[is_push]=1&per-page=10"),
                articles = asked.indexOf("/api/web/v1/nodes?sid=3&cid=305&per-page=2"),
                videos = asked.indexOf("/api/web/v1/nodes?sid=3&cid=306&per-page=4");
        assertTrue(asked.toString(), users >= 0 && users < articles && articles < videos);

        JsonArray hosts = items(API + "users?searches[is_push]=1&per-page=10"), texts = items(API + "nodes?sid=3&cid=305&per-page=2"),
                clips = items(API + "nodes?sid=3&cid=306&per-page=4");
        GridView hostCells = (GridView) sections.getChildAt(0).findViewById(R.id.gridview_video);
        assertEquals(hosts.size(), hostCells.getAdapter().getCount());
        // Position 1 is the second host, so its id must travel as the userid string extra.
        hostCells.performItemClick(null, 1, 1);
        Intent profile = next(main);
        assertOpens(ZuBoUserActivity.class, profile);
        assertEquals(str(hosts, 1, "id"), profile.getStringExtra("userid"));

        // The second section shows two articles. The second one's title and click target are the
        // views ending in 2, and its link must equal href of item 1.
        View quwen = sections.getChildAt(1);
        assertEquals(str(texts, 1, "title"), text(quwen, R.id.quwem_title2));
        quwen.findViewById(R.id.relative_quwen2).performClick();
        Intent article = next(main);
        assertOpens(HtmlActivity.class, article);
        assertEquals(href(texts, 1), article.getStringExtra("weburl"));

        GridView clipCells = (GridView) sections.getChildAt(2).findViewById(R.id.youqu_gridview);
        assertEquals(clips.size(), clipCells.getAdapter().getCount());
        clipCells.performItemClick(null, 2, 2);
        Intent video = next(main);
        assertOpens(HtmlVideoActivity.class, video);
        assertEquals(href(clips, 2), video.getStringExtra("weburl"));

        // The header of each section opens its full list: hosts, articles, videos, matched by
        // index.
        Class<?>[] lists = {YouQuQuXiuUserActivity.class, YouQuQuWenActivity.class, YouQuQuVidoActivity.class};
        int[] headers = {R.id.linear_quxiu, R.id.linear_quwen, R.id.linear_quvodio};
        for (int i = 0; i < 3; i++) {
            sections.getChildAt(i).findViewById(headers[i]).performClick();
            assertOpens(lists[i], next(main));
        }
    }

    @Test
    public void hostsGridShowsEveryPushedUserAndOpensTheProfile() throws Exception {
        // An empty avatar list for user 6, who is the fourth pushed user (checked below). Cell 3
        // must fall back to the userimg drawable.
        BackendServer.store().find("users", 6).addProperty("avatar", "[]");
        YouQuQuXiuUserActivity hosts = start(YouQuQuXiuUserActivity.class, intent(YouQuQuXiuUserActivity.class));
        assertEquals("趣秀", text(hosts.getWindow().getDecorView(), R.id.txt_title));
        GridView grid = (GridView) hosts.findViewById(R.id.gridveiw);
        waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 4);
        // per-page=0 asks for every pushed user, not a page of them, and the grid must hold the
        // same count.
        assertTrue(requests("/api/web/v1/users").contains("/api/web/v1/users?searches[is_push]=1&per-page=0"));
        JsonArray users = items(API + "users?searches[is_push]=1&per-page=0");
        assertEquals(users.size(), grid.getAdapter().getCount());
        assertEquals(str(users, 0, "nickname"), text(grid.getChildAt(0), R.id.txtview));
        assertEquals("6", str(users, 3, "id"));
        ImageView noAvatar = (ImageView) grid.getChildAt(3).findViewById(R.id.imgview);
        assertEquals(R.drawable.userimg, shadowOf(noAvatar.getDrawable()).getCreatedFromResId());

        // Clicking cell 2 opens the profile of the third user.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent profile = next(hosts);
        assertOpens(ZuBoUserActivity.class, profile);
        assertEquals(str(users, 2, "id"), profile.getStringExtra("userid"));
    }

    @Test
    public void profileShowsTheUsersNameAndSignature() throws Exception {
        // User 3 of the seed. Name and signature appear only after the profile query answers,
        // hence the wait.
        Intent intent = intent(ZuBoUserActivity.class).putExtra("userid", "3");
        ZuBoUserActivity profile = start(ZuBoUserActivity.class, intent);
        assertEquals("个人资料", text(profile.getWindow().getDecorView(), R.id.txt_title));
        waitUntil(() -> text(profile.getWindow().getDecorView(), R.id.username).length() > 0);
        assertEquals("看台领唱", text(profile.getWindow().getDecorView(), R.id.username));
        assertEquals("九十分钟不停歌", text(profile.getWindow().getDecorView(), R.id.txt_jianli));
    }

    @Test
    public void withoutNetworkTheHostsAndProfileScreensAskNothing() throws Exception {
        // With no network, neither screen asks the backend: the grid's adapter stays null and the
        // name stays empty.
        noNetwork();
        YouQuQuXiuUserActivity hosts = start(YouQuQuXiuUserActivity.class, intent(YouQuQuXiuUserActivity.class));
        ZuBoUserActivity profile = start(ZuBoUserActivity.class, intent(ZuBoUserActivity.class).putExtra("userid", "3"));
        assertTrue(requests("/api/web/v1/users").isEmpty());
        assertNull(((GridView) hosts.findViewById(R.id.gridveiw)).getAdapter());
        assertEquals("", text(profile.getWindow().getDecorView(), R.id.username));
    }

    @Test
    public void funArticlesListLoadsMoreAndOpensARow() throws Exception {
        tenMoreArticles();
        YouQuQuWenActivity articles = start(YouQuQuWenActivity.class, intent(YouQuQuWenActivity.class));
        assertEquals("趣闻", text(articles.getWindow().getDecorView(), R.id.txt_title));
        ListView list = (ListView) articles.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null);
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
        JsonArray page1 = items(API + "nodes?sid=3&cid=305");
        // The wrapped adapter holds the seed's articles without the pull list's header or footer
        // rows. The first page gives 20.
        assertEquals(20, rows.getWrappedAdapter().getCount());
        View footer = rows.getView(rows.getCount() - 1, null, list);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.xlistview_footer_content).getVisibility());

        // Position 0 is the list's header row, so position 1 opens the first article, href of item
        // 0, with the title 详情.
        list.performItemClick(null, 1, 1);
        Intent web = next(articles);
        assertOpens(HtmlActivity.class, web);
        assertEquals(href(page1, 0), web.getStringExtra("weburl"));
        assertEquals("详情", web.getStringExtra("title"));

        // The footer loads page 2 as page=2. getItem(21) counts the header too, so it is the 21st
        // article, the last one inserted.
        footer.performClick();
        waitUntil(() -> rows.getWrappedAdapter().getCount() == 21);
        assertTrue(requests("/api/web/v1/nodes").contains("/api/web/v1/nodes?sid=3&cid=305&page=2"));
        assertEquals("红狮队趣文21", ((com.example.administrator.mybeike.entity.TuiJianUtil.ItemsBean) rows.getItem(21)).getTitle());
        // a page of 10 or fewer items is the last: load more goes off
        assertEquals(View.GONE, footer.findViewById(R.id.xlistview_footer_content).getVisibility());
    }

    @Test
    public void funVideosShowInTwoColumnsAndOpenTheVideoPage() throws Exception {
        YouQuQuVidoActivity videos = start(YouQuQuVidoActivity.class, intent(YouQuQuVidoActivity.class));
        assertEquals("趣视频", text(videos.getWindow().getDecorView(), R.id.txt_title));
        GridView grid = (GridView) videos.findViewById(R.id.gridveiw);
        waitUntil(() -> grid.getAdapter() != null);
        JsonArray clips = items(API + "nodes?sid=3&cid=306");
        // Two columns. getView is called directly because cell 3 need not be on screen.
        assertEquals(2, grid.getNumColumns());
        assertEquals(clips.size(), grid.getAdapter().getCount());
        assertEquals(str(clips, 3, "title"), text(grid.getAdapter().getView(3, null, grid), R.id.txtview));
        grid.performItemClick(null, 3, 3);
        Intent video = next(videos);
        assertOpens(HtmlVideoActivity.class, video);
        assertEquals(href(clips, 3), video.getStringExtra("weburl"));
    }

    @Test
    public void videoPagePlaysHidesItsBarInLandscapeAndSurvivesAStop() throws Exception {
        String url = "http://api.example:1015/api/web/html5/node/view?id=45";
        ActivityController<HtmlVideoActivity> controller = Robolectric.buildActivity(HtmlVideoActivity.class,
                intent(HtmlVideoActivity.class).putExtra("weburl", url)).setup();
        HtmlVideoActivity video = controller.get();
        WebView web = (WebView) video.findViewById(R.id.webview);
        assertEquals("视频播放", text(video.getWindow().getDecorView(), R.id.txt_title));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        Configuration landscape = new Configuration(video.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // The same instance after the orientation change shows the activity is not recreated and
        // handles the change itself. The top bar hides in landscape and comes back in portrait.
        assertTrue(video == controller.get());
        assertEquals(View.GONE, video.findViewById(R.id.anctivity_top).getVisibility());
        Configuration portrait = new Configuration(landscape);
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(portrait);
        assertEquals(View.VISIBLE, video.findViewById(R.id.anctivity_top).getVisibility());

        // Blanking the page and cycling the lifecycle proves the screen loads its URL again on the
        // way back. The WebView is destroyed only on destroy.
        web.loadUrl("about:blank");
        controller.pause().stop().restart().start().resume();
        assertTrue(!shadowOf(web).wasDestroyCalled());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void aVideoWithoutThumbDoesNotKeepTheReusedCellsImage() throws Exception {
        // Node 48 loses its thumbnail. The image loader is set up here because this screen does
        // not do it.
        BackendServer.store().find("nodes", 48).addProperty("thumb", "[]");
        // the app sets up the image loader when its main screen starts (MainFragemt)
        if (!ImageLoader.getInstance().isInited()) ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context()));
        YouQuQuVidoActivity videos = start(YouQuQuVidoActivity.class, intent(YouQuQuVidoActivity.class));
        GridView grid = (GridView) videos.findViewById(R.id.gridveiw);
        waitUntil(() -> grid.getAdapter() != null);
        // Finds the thumbless clip's position. A different cell is laid out and waited on until
        // its own image replaces the stub, then that same cell is rebound to the thumbless clip.
        // The image must go back to the stub instead of keeping the picture.
        int bare = 0;
        while (!"红狮队趣视频4".equals(grid.getAdapter().getItem(bare))) bare++;
        View cell = row(grid, bare == 0 ? 1 : 0);
        ImageView image = (ImageView) cell.findViewById(R.id.imgview);
        waitUntil(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.icon_stub);
        grid.getAdapter().getView(bare, cell, grid);
        assertEquals("红狮队趣视频4", text(cell, R.id.txtview));
        assertEquals(R.drawable.icon_stub, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void funVideosSurviveAnErrorPageInPlaceOfTheList() throws Exception {
        loginAsA();
        AtomicInteger answered = new AtomicInteger();
        // Every request gets a 502 HTML page instead of JSON. After one answer and half a second,
        // the screen must still be alive with no adapter.
        HttpServer gateway = pageInstead(502, "<html><body>502 Bad Gateway</body></html>", answered);
        try {
            YouQuQuVidoActivity videos = Robolectric.buildActivity(YouQuQuVidoActivity.class, intent(YouQuQuVidoActivity.class)).setup().get();
            waitUntil(() -> answered.get() == 1);
            idle(500);
            assertNull(((GridView) videos.findViewById(R.id.gridveiw)).getAdapter());
        } finally {
            // Puts the real backend back for the tests that follow, even when an assertion failed.
            gateway.stop(0);
            BackendServer.ensureStarted();
        }
    }

    @Test
    public void funArticlesLoadMoreWithoutNetworkEndsAndLaterBringsPage2() throws Exception {
        tenMoreArticles();
        YouQuQuWenActivity articles = start(YouQuQuWenActivity.class, intent(YouQuQuWenActivity.class));
        ListView list = (ListView) articles.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null);
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
        View footer = rows.getView(rows.getCount() - 1, null, list);
        // Three load-more attempts: offline, then with the backend down, then with it back. Each
        // failure must leave the footer usable, so the third click still brings page 2.
        offline(true);
        footer.performClick();
        offline(false);
        BackendServer.stop();
        footer.performClick();
        idle(1000);
        BackendServer.ensureStarted();
        footer.performClick();
        waitUntil(() -> rows.getWrappedAdapter().getCount() == 21);
        assertTrue(requests("/api/web/v1/nodes").contains("/api/web/v1/nodes?sid=3&cid=305&page=2"));
    }
}
