/*
 * Checks the four sub-tabs of MainActivity's 数据 page by driving the real screen and comparing its
 * lists with JSON fetched straight from BackendServer. dataTab logs in, builds the activity, opens
 * pager page 2 and taps a sub-tab. list then polls through tab until that sub-tab's fragment has a
 * view and its inner ListView has an adapter, and items reads the expected rows from the backend.
 * The tests check row counts, section headers, ranks, the recorded query strings, round stepping,
 * reloading on pull down, and behaviour when the screen is destroyed mid-load. Some tests edit
 * BackendServer.store() before opening the screen, and others hold its lock so the answers come
 * late.
 */
package com.example.administrator.mybeike.match;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.fragment.DataJiFenFragement;
import com.example.administrator.mybeike.fragment.DataSaiChengFragment;
import com.example.administrator.mybeike.fragment.DataSaiChengFragment2;
import com.example.administrator.mybeike.fragment.DataSeShouFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** A3-J12a..d: the Home tab's 数据 page: standings, scorers, the followed team's matches and the rounds. */
public class DataTest extends MatchTest {

    /** user A on the Home tab's 数据 page, one of its sub-tabs tapped */
    static MainActivity dataTab(int subTab) throws Exception {
        // Logs in before the activity is built, so the screen starts with user A's session.
        loginAsA();
        // Robolectric's setup() takes the activity through create, start and resume, so the views
        // exist before the clicks below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.txt_shuju).performClick();
        // Makes sure the 数据 click really moved the ViewPager to page 2 before the sub-tab id is
        // clicked, which would otherwise hit a page that is not showing.
        assertEquals(2, main.<ViewPager>findViewById(R.id.viewpager).getCurrentItem());
        // The clicked id decides which fragment loads, so callers must pass list() the fragment
        // class that matches it.
        main.findViewById(subTab).performClick();
        return main;
    }

    /**
     * Returns the first attached fragment that is an instance of c, or null. Callers poll it, so
     * null only means the fragment is not added yet.
     */
    static <T extends Fragment> T tab(MainActivity main, Class<T> c) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
        }
        return null;
    }

    /** the sub-tab's list once its last answer set the adapter (position 0 is the pull list's header) */
    static ListView list(final MainActivity main, final Class<? extends Fragment> c) throws Exception {
        // The && chain stops at the first false, so the fragment, its view and the adapter are
        // each checked only once the step before them exists. This avoids a null dereference while
        // the fragment is still being added. tab() is looked up again on every poll because the
        // instance may appear between polls.
        waitUntil(() -> tab(main, c) != null && tab(main, c).getView() != null
                && ((PullToRefreshListView) tab(main, c).getView().findViewById(R.id.listview)).getRefreshableView().getAdapter() != null);
        // getRefreshableView gives the ListView inside the pull-to-refresh widget. Its count
        // includes the header at position 0, which is why every expected count below starts with 1
        // +.
        return ((PullToRefreshListView) tab(main, c).getView().findViewById(R.id.listview)).getRefreshableView();
    }

    /**
     * Reads the "items" array of any list URL, so the expected names and numbers come from the
     * same backend data the app shows rather than from literals.
     */
    static JsonArray items(String url) throws Exception {
        return JsonParser.parseString(get(url)).getAsJsonObject().getAsJsonArray("items");
    }

    @Test
    public void standingsShowTheTopEightThenTheSouthAndNorthTables() throws Exception {
        MainActivity main = dataTab(R.id.data_jifen);
        ListView list = list(main, DataJiFenFragement.class);
        // 29 rows: the header, the 8 rows capped by per-page=8, then 10 rows for each of the grade
        // 3 and grade 4 tables.
        assertEquals(1 + 8 + 10 + 10, list.getCount());
        List<String> asked = requests("GET /api/web/v1/season-football-teams");
        // Exactly three requests, in this order: the combined grades 3,4 capped at 8, then grade
        // 3, then grade 4. The list's sections follow the same order.
        assertEquals(3, asked.size());
        assertEquals(true, asked.get(0).endsWith("searches[grade]=3,4&per-page=8"));
        assertEquals(true, asked.get(1).endsWith("searches[grade]=3"));
        assertEquals(true, asked.get(2).endsWith("searches[grade]=4"));

        // Uses the same sort as the app: score, then goals won, then draws, all descending. With
        // any other order, item 0 would not be the team in each section's first row.
        String base = HOST + "season-football-teams?order[score]=desc&order[count_goal_win]=desc&order[count_draw]=desc&searches[grade]=";
        JsonObject top = items(base + "3,4&per-page=8").get(0).getAsJsonObject();
        JsonObject south = items(base + "3").get(0).getAsJsonObject();
        JsonObject north = items(base + "4").get(0).getAsJsonObject();
        String[] headers = {"淘汰赛", "常规赛（南区）", "常规赛（北区）"};
        JsonObject[] firsts = {top, south, north};
        // Offset of each section's first row after the header: 0, then 8 after the top eight, then
        // 18 after 8 + 10. With the header, that gives list positions 1, 9 and 19.
        int[] rows = {0, 8, 18};
        for (int pass = 0; pass < 2; pass++) {   // on opening, then the same after a pull down
            for (int s = 0; s < 3; s++) {
                View row = row(list, 1 + rows[s]);
                // A section's first row shows the header block with the section title, and its
                // rank restarts at "1".
                assertEquals(View.VISIBLE, row.findViewById(R.id.linearshowtop).getVisibility());
                assertEquals(headers[s], text(row, R.id.txt_bisainame));
                assertEquals("1", text(row, R.id.txt_paimin));
                assertEquals(firsts[s].get("football_team_title").getAsString(), text(row, R.id.txt_qiudui));
                // Goals are shown as scored/conceded, so a team with 12 scored and 5 conceded
                // reads "12/5".
                assertEquals(firsts[s].get("count_goal").getAsInt() + "/" + firsts[s].get("count_goal_lose").getAsInt(), text(row, R.id.txt_jinshi));
                assertEquals(firsts[s].get("score").getAsInt() + "", text(row, R.id.txt_jifen));
            }
            // Position 2 is the second row of the top eight: the header block is hidden and the
            // rank goes on to 2.
            assertEquals(View.GONE, row(list, 2).findViewById(R.id.linearshowtop).getVisibility());
            assertEquals("2", text(row(list, 2), R.id.txt_paimin));
            if (pass == 0) {
                // A reload installs a new adapter, so the change in adapter identity tells the
                // test when the pull-down answer has been applied.
                final ListAdapter shown = list.getAdapter();
                // The third argument false is a pull down. The pulled view is the ListView's
                // parent, the pull-to-refresh container.
                pull((View) list.getParent(), list, false);
                waitUntil(() -> list.getAdapter() != shown);
                // The reload replaces the rows rather than appending to them, so the count stays
                // at 29. The second pass then repeats every row check on the reloaded list.
                assertEquals(1 + 8 + 10 + 10, list.getCount());
            }
        }
    }

    @Test
    public void scorersShowTheSouthThenTheNorthList() throws Exception {
        MainActivity main = dataTab(R.id.data_seshou);
        ListView list = list(main, DataSeShouFragment.class);
        // Checks that the load did not end in the error toast, which would mean the rows below
        // came from no answer at all.
        assertNotEquals("严重错误！", ShadowToast.getTextOfLatestToast());
        // 41 rows: the header plus 20 south and 20 north scorers, each list capped by per-page=20.
        assertEquals(1 + 20 + 20, list.getCount());
        String base = HOST + "season-football-players?per-page=20&order[count_goal]=desc&searches[grade]=";
        JsonObject south = items(base + "3").get(0).getAsJsonObject();
        JsonObject north = items(base + "4").get(0).getAsJsonObject();

        View first = row(list, 1);
        assertEquals("常规赛（南区）", text(first, R.id.txt_bisainame));
        assertEquals("1", text(first, R.id.txt_paiming));
        assertEquals(south.get("football_player_name").getAsString(), text(first, R.id.txt_qiuyuaname));
        assertEquals(south.get("count_goal").getAsInt() + "", text(first, R.id.txt_jingqiu));
        assertEquals(south.get("football_team_title").getAsString(), text(first, R.id.txt_qiudui));
        // The north list begins right after the 20 south rows, at position 21. It has its own
        // header and rank 1, and position 22 continues with rank 2.
        View northFirst = row(list, 1 + 20);
        assertEquals("常规赛（北区）", text(northFirst, R.id.txt_bisainame));
        assertEquals("1", text(northFirst, R.id.txt_paiming));
        assertEquals(north.get("football_player_name").getAsString(), text(northFirst, R.id.txt_qiuyuaname));
        assertEquals("2", text(row(list, 1 + 21), R.id.txt_paiming));
    }

    @Test
    public void theFollowedTeamsMatchesAreListedNewestFirst() throws Exception {
        MainActivity main = dataTab(R.id.data_saicen);
        ListView list = list(main, DataSaiChengFragment.class);
        // 红狮队 (team site 3): at home in matches 9 and 1, away in match 5
        List<String> asked = requests("GET /api/web/v1/season-matches");
        // Three requests: the followed team's home matches, its away matches, then one fetch of
        // those matches by id, with the home ids 9 and 1 listed before the away id 5.
        assertEquals(3, asked.size());
        assertEquals(true, asked.get(0).contains("searches[home_football_team_title]=红狮队"));
        assertEquals(true, asked.get(1).contains("searches[away_football_team_title]=红狮队"));
        assertEquals(true, asked.get(2).endsWith("searches[id]=9,1,5"));
        // 4 rows: the header plus the three matches returned by the id fetch.
        assertEquals(1 + 3, list.getCount());
        // Columns are home team, away team, home score, away score. The followed team is not
        // pinned to the left, and the away match 5 sits between the two home matches, so the rows
        // do not follow the requested id order 9,1,5.
        String[][] shown = {{"红狮队", "雪狼队", "0", "0"}, {"北极熊队", "红狮队", "1", "1"}, {"红狮队", "北极熊队", "2", "1"}};
        for (int i = 0; i < 3; i++) {
            View row = row(list, 1 + i);
            assertEquals(shown[i][0], text(row, R.id.txt_myduiname));
            assertEquals(shown[i][1], text(row, R.id.txt_heduiname));
            assertEquals(shown[i][2], text(row, R.id.txt_myfen));
            assertEquals(shown[i][3], text(row, R.id.txt_hefen));
        }
    }

    @Test
    public void roundsStartAtTheLatestAndStepWithinTheSeason() throws Exception {
        final MainActivity main = dataTab(R.id.data_zandiansaicen);
        final ListView list = list(main, DataSaiChengFragment2.class);
        final View tab = tab(main, DataSaiChengFragment2.class).getView();
        // The round label starts at 3, the newest round, which the app learns from the single
        // match asked for in descending match_leg order (checked at 158).
        waitUntil(() -> "第3轮".equals(text(tab, R.id.txt_showlun)));
        // 5 rows: the header plus round 3's four matches.
        assertEquals(1 + 4, list.getCount());
        assertEquals("红狮队", text(row(list, 1), R.id.txt_myduiname));
        assertEquals(1, requests("GET /api/web/v1/season-matches", "per-page=1&order[match_leg]=desc").size());

        // Three taps on txt_last go from 3 to 2 to 1. The third tap, already at round 1, stays at
        // 1 but still reloads, which is why each step can wait for a new adapter.
        for (String label : new String[]{"第2轮", "第1轮", "第1轮"}) {
            Object before = list.getAdapter();
            tab.findViewById(R.id.txt_last).performClick();
            waitUntil(() -> list.getAdapter() != before);
            assertEquals(label, text(tab, R.id.txt_showlun));
        }
        // Round 1's first match is 红狮队 at home against 北极熊队.
        assertEquals("红狮队", text(row(list, 1), R.id.txt_myduiname));
        assertEquals("北极熊队", text(row(list, 1), R.id.txt_heduiname));
        // Stepping forward mirrors this: 2, then 3, then a repeat of 3 at the upper bound.
        for (String label : new String[]{"第2轮", "第3轮", "第3轮"}) {
            Object before = list.getAdapter();
            tab.findViewById(R.id.txt_next).performClick();
            waitUntil(() -> list.getAdapter() != before);
            assertEquals(label, text(tab, R.id.txt_showlun));
        }
        List<String> legs = requests("GET /api/web/v1/season-matches", "searches[match_leg]=");
        // The seven match_leg queries in order: the opening 3, two steps down, the repeat of 1 at
        // the lower bound, two steps up, and the repeat of 3 at the upper bound.
        String[] asked = {"3", "2", "1", "1", "2", "3", "3"};
        assertEquals(asked.length, legs.size());
        for (int i = 0; i < asked.length; i++) assertEquals(true, legs.get(i).endsWith("searches[match_leg]=" + asked[i]));
    }

    @Test
    public void northScorersRankFromOneWhenTheSouthListIsShorter() throws Exception {
        // The rows are removed while holding the store's lock, the same lock other tests hold to
        // delay the backend's answers.
        synchronized (BackendServer.store()) {
            int[] drop = {7};   // 15 of the 22 south scorers stay
            // && only runs the countdown for grade-3 rows, so the first 7 south scorers in table
            // order are removed: drop[0] goes 7 to 0 over those matches. Later grade-3 rows test 0
            // > 0 and are kept. The counter lives in an array because the lambda can only capture
            // effectively final locals.
            BackendServer.store().table("season-football-players").removeIf(p -> p.get("grade").getAsInt() == 3 && drop[0]-- > 0);
        }
        MainActivity main = dataTab(R.id.data_seshou);
        ListView list = list(main, DataSeShouFragment.class);
        // 36 rows: the header, the 15 remaining south scorers and 20 north scorers.
        assertEquals(1 + 15 + 20, list.getCount());
        // Position 15 is the last south row, ranked 15.
        assertEquals("15", text(row(list, 15), R.id.txt_paiming));
        View northFirst = row(list, 1 + 15);
        assertEquals("常规赛（北区）", text(northFirst, R.id.txt_bisainame));
        assertEquals("1", text(northFirst, R.id.txt_paiming));
        // The colour is checked as well, so the styling of the north's first rank must follow its
        // place in its own section, just as its number does, and not list position 16.
        assertEquals(main.getResources().getColor(R.color.white), ((TextView) northFirst.findViewById(R.id.txt_paiming)).getCurrentTextColor());
        assertEquals("2", text(row(list, 1 + 16), R.id.txt_paiming));
    }

    @Test
    public void aMatchRowWithoutATeamLogoDoesNotKeepTheReusedRowsLogo() throws Exception {
        // Blanks one team's logo in the backend before the screen loads, so one match row has no
        // image to fetch.
        BackendServer.store().find("season-football-teams", 12).addProperty("football_team_thumb", "");   // 雪狼队, away in row 0
        MainActivity main = dataTab(R.id.data_saicen);
        ListView list = list(main, DataSaiChengFragment.class);
        // Position 2 is the second match, whose away team has a logo.
        View row = row(list, 2);   // 北极熊队 - 红狮队
        ImageView away = row.findViewById(R.id.img_heimg);
        // Waits until a real logo has replaced the icon_stub placeholder in that row.
        waitUntil(() -> shadowOf(away.getDrawable()).getCreatedFromResId() != R.drawable.icon_stub);
        // Binds adapter position 1, the match with the blanked away logo, into the same row view,
        // as ListView does when it recycles rows. The away image must go back to icon_stub instead
        // of keeping the logo drawn before.
        list.getAdapter().getView(1, row, list);
        assertEquals("雪狼队", text(row, R.id.txt_heduiname));
        assertEquals(R.drawable.icon_stub, shadowOf(away.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theMatchesReloadOnPullDownAlsoAfterAFailedPull() throws Exception {
        MainActivity main = dataTab(R.id.data_saicen);
        final ListView list = list(main, DataSaiChengFragment.class);
        final View pullView = (View) list.getParent();
        final ListAdapter shown = list.getAdapter();
        pull(pullView, list, false);
        waitUntil(() -> list.getAdapter() != shown);
        // Element 1 is the second id fetch, the one sent by the pull. It asks for the same three
        // matches as on opening.
        assertEquals(true, requests("searches[id]=").get(1).endsWith("searches[id]=9,1,5"));

        // the backend down: the pull ends, so the next pull asks again
        BackendServer.stop();
        pull(pullView, list, false);
        // Gives the failed call a second to end before the backend comes back.
        idle(1000);
        BackendServer.ensureStarted();
        pull(pullView, list, false);
        // Three id fetches in total: the opening one, the first pull and the last pull. The pull
        // made while the backend was down did not leave the list stuck in refreshing.
        waitUntil(() -> requests("searches[id]=").size() == 3);
    }

    @Test
    public void leavingWhileTheMatchesLoadSendsNoFurtherStep() throws Exception {
        loginAsA();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = screen.get();
        main.findViewById(R.id.txt_shuju).performClick();
        synchronized (BackendServer.store()) {   // the backend answers only once the screen is gone
            main.findViewById(R.id.data_saicen).performClick();
            waitUntil(() -> tab(main, DataSaiChengFragment.class) != null);
            // The screen is destroyed while the lock still holds back the backend's answers.
            screen.pause().stop().destroy();
        }
        // Once the lock is released, settle() lets the delayed answers arrive after the screen is
        // gone.
        settle();
        // No away-team request was made, so the late answer to the home-team request did not go on
        // to the next step of the chain.
        assertEquals(0, requests("searches[away_football_team_title]").size());
    }
}
