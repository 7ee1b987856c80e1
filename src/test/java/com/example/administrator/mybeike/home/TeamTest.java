/*
 * Tests for Home page 1, the team fragment, reached by clicking the team title on the Home tabs.
 * Two inner tabs switch between a WebView showing the club page of category 311 and a pager
 * holding the line-up, and the selected tab takes the skin colour. The line-up fragment asks for
 * coaches (309) and then players (310) and shows them as two list rows, each holding a grid. A
 * grid cell opens the person screen with the title, description and image URL as extras. Other
 * tests check that refreshes end when offline or when the backend is down with the cache cleared,
 * and that two overlapping refreshes leave two rows.
 */
package com.example.administrator.mybeike.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.activity.QiuYuanInfoActivity;
import com.example.administrator.mybeike.fragment.QiuduiFragmentTwo;
import com.example.administrator.mybeike.fragment.TeamYiXianFragment;
import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A2-J9 to A2-J11: the team page (Home page 1), its line-up and a person's page. */
public class TeamTest extends HomeTest {
    /**
     * per-page=0 is part of the line-up requests the app sends; tests append 309 or 310 to read
     * the same lists.
     */
    static final String NODES = "http://api.example:1015/api/web/v1/nodes?per-page=0&sid=3&cid=";

    QiuduiFragmentTwo team;

    void openTeam() throws Exception {
        openHome();
        // Clicking the title makes page 1 current before page(1) looks it up.
        home.getView().findViewById(R.id.txt_qiudui).performClick();
        team = page(1);
    }

    @Test
    public void clubAndLineUpTabsSwapTheWebPageAndThePager() throws Exception {
        openTeam();
        View v = team.getView();
        WebView club = (WebView) v.findViewById(R.id.webview);
        int skin = Color.parseColor(PIFUtil.PIFuID(context()).getColor());
        // At first the club WebView is hidden and the line-up pager is the visible part.
        assertEquals(View.GONE, club.getVisibility());

        v.findViewById(R.id.qiudui_julebu).performClick();
        assertEquals(View.VISIBLE, club.getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.viewpager).getVisibility());
        // The shadow records the last loadUrl call, and the next line checks that the backend
        // serves the club text at that URL.
        assertEquals("http://api.example:1015/api/web/html5/node/index?sid=3&cid=311", shadowOf(club).getLastLoadedUrl());
        assertTrue(get("http://api.example:1015/api/web/html5/node/index?sid=3&cid=311").contains("红狮队成立于1994年"));
        assertEquals(skin, ((TextView) v.findViewById(R.id.qiudui_julebu)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) v.findViewById(R.id.qiudui_yixian)).getCurrentTextColor());

        v.findViewById(R.id.qiudui_yixian).performClick();
        assertEquals(View.GONE, club.getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.viewpager).getVisibility());
        assertEquals(skin, ((TextView) v.findViewById(R.id.qiudui_yixian)).getCurrentTextColor());
    }

    @Test
    public void lineUpShowsCoachesThenPlayersAndOpensAPerson() throws Exception {
        openTeam();
        waitUntil(() -> !team.getChildFragmentManager().getFragments().isEmpty());
        Fragment lineUp = team.getChildFragmentManager().getFragments().get(0);
        assertTrue(lineUp instanceof TeamYiXianFragment);
        PullToRefreshListView pull = (PullToRefreshListView) lineUp.getView().findViewById(R.id.pulltorefreshgridview);
        ListView list = pull.getRefreshableView();
        waitUntil(() -> list.getAdapter() != null);
        List<String> asked = requests("/api/web/v1/nodes?per-page=0");
        // The list's toString fixes both the count and the order: exactly two requests, coaches
        // before players.
        assertEquals("[/api/web/v1/nodes?per-page=0&sid=3&cid=309, /api/web/v1/nodes?per-page=0&sid=3&cid=310]", asked.toString());

        // The pull-to-refresh list wraps its adapter with a header, so the row count comes from
        // the wrapped adapter, which holds one row per group.
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
        assertEquals(2, rows.getWrappedAdapter().getCount());
        String[] labels = {"教练：", "球员："};
        JsonArray[] people = {items(NODES + "309"), items(NODES + "310")};
        View[] row = new View[2];
        for (int i = 0; i < 2; i++) {
            row[i] = rows.getWrappedAdapter().getView(i, null, list);
            assertEquals(labels[i], text(row[i], R.id.yixian_name1));
            GridView cells = (GridView) row[i].findViewById(R.id.gridViewForListView1);
            assertEquals(people[i].size(), cells.getAdapter().getCount());
            assertEquals(str(people[i], 0, "title"), text(cells.getAdapter().getView(0, null, cells), R.id.txtview));
        }
        ((GridView) row[1].findViewById(R.id.gridViewForListView1)).performItemClick(null, 2, 2);
        Intent person = next(main);
        assertEquals(QiuYuanInfoActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(str(people[1], 2, "title"), person.getStringExtra("toptitle"));
        assertEquals(str(people[1], 2, "description"), person.getStringExtra("txtstring"));
        assertEquals("http://t.host.example:1015/uploads/img/a5.png", person.getStringExtra("myimg"));

        // a pull from the top asks for both lists again; with no network it asks nothing
        drag(pull, 300);
        // A new adapter object on the list means the refresh's answers were shown.
        waitUntil(() -> list.getAdapter() != rows);
        // 4 is the two first requests plus the two from the refresh. The count is still 4 after
        // the offline pull, so that pull sent nothing.
        assertEquals(4, requests("/api/web/v1/nodes?per-page=0").size());
        FunTest.noNetwork();
        drag(pull, 300);
        assertEquals(4, requests("/api/web/v1/nodes?per-page=0").size());
    }

    @Test
    public void personPageShowsTheTitleAndTheTextLineByLine() throws Exception {
        JsonArray coaches = items(NODES + "309");
        Intent intent = new Intent(context(), QiuYuanInfoActivity.class).putExtra("toptitle", str(coaches, 0, "title"))
                .putExtra("txtstring", str(coaches, 0, "description")).putExtra("myimg", "http://t.host.example:1015/uploads/img/a3.png");
        QiuYuanInfoActivity person = FunTest.start(QiuYuanInfoActivity.class, intent);
        assertEquals("红狮队教练1", text(person.getWindow().getDecorView(), R.id.txt_title));
        // The expected text keeps a newline and a tab between the two facts, so the description is
        // shown over two lines.
        assertEquals("职务：主教练\n\t执教年份：2012年起", text(person.getWindow().getDecorView(), R.id.txtview));
        person.findViewById(R.id.txt_back).performClick();
        assertTrue(person.isFinishing());
    }

    @Test
    public void aRefreshThatCannotLoadEndsAndTwoRefreshesInFlightShowTheLineUpOnce() throws Exception {
        openTeam();
        waitUntil(() -> !team.getChildFragmentManager().getFragments().isEmpty());
        TeamYiXianFragment lineUp = (TeamYiXianFragment) team.getChildFragmentManager().getFragments().get(0);
        PullToRefreshListView pull = (PullToRefreshListView) lineUp.getView().findViewById(R.id.pulltorefreshgridview);
        ListView list = pull.getRefreshableView();
        waitUntil(() -> list.getAdapter() != null);
        // Position 0 of the header-wrapped adapter is the header, and its first child is the
        // refresh indicator watched below.
        View refreshing = ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
        offline(true);
        drag(pull, 300);   // no network: the refresh ends at once
        assertEquals(View.GONE, refreshing.getVisibility());
        offline(false);
        BackendServer.stop();   // no answer, and the app's cache was cleared: the refresh ends
        // Deleting in reverse path order removes files before their folders, so each folder is
        // empty by the time it is deleted.
        try (Stream<Path> files = Files.walk(context().getCacheDir().toPath())) {
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
        drag(pull, 300);
        waitUntil(() -> refreshing.getVisibility() == View.GONE);
        BackendServer.ensureStarted();

        settle();
        int asked = BackendServer.requests.size();
        lineUp.onRefresh(pull);   // a pull while the last one is still loading: both answers come in together
        lineUp.onRefresh(pull);
        while (BackendServer.requests.size() < asked + 2 || BackendServer.inFlight() > 0) Thread.sleep(20);
        Thread.sleep(300);
        settle();
        // Two rows, not four, shows that the two answers did not each add the groups again.
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }
}
