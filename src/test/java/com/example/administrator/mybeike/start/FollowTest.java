/*
 * Drives the team-follow screens through Robolectric against the stub backend: LoginFollow after a
 * login, ChooseLoginFollow opened from the main screen's team badge, and LoginFollowSwitch for
 * following more teams. Tests tap grid cells and the next button, wait for the started intent or a
 * toast, then check the backend store, its request log, the stored skin id, the local SqlHelper
 * table and the skin files under PiFuString.wenjianurl. The helpers chain the switch flow: choose
 * opens ChooseLoginFollow from a MainActivity, and pick taps a cell and builds the MainActivity it
 * starts, which can be passed back into choose. ticked idles the main looper before reading a
 * cell's check mark.
 */
package com.example.administrator.mybeike.start;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.example.administrator.mybeike.AppTest;
import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.idutils.PiFuString;
import com.example.administrator.mybeike.Utils.idutils.SharePreencePiFu;
import com.example.administrator.mybeike.db.SqlHelper;
import com.example.administrator.mybeike.loginactivity.LoginActivity;
import com.example.administrator.mybeike.loginactivity.LoginFollow;
import com.example.administrator.mybeike.loginactivity.ChooseLoginFollow;
import com.example.administrator.mybeike.loginactivity.LoginFollowSwitch;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1-J7, A1-J8, A1-J9: following teams, the current team and its skin. */
public class FollowTest extends AppTest {

    @Test
    public void aNewUserFollowsTeamsAndGetsTheFirstOnesSkin() throws Exception {
        // User 2 logs in through the real login screen; for this user the login must lead to
        // LoginFollow.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_username)).setText("13800000002");
        ((EditText) login.findViewById(R.id.edt_userpossword)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        final Intent[] next = new Intent[1];
        // The wait also needs a component, so a started intent without one keeps the loop waiting.
        waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(LoginFollow.class.getName(), next[0].getComponent().getClassName());

        final LoginFollow follow = Robolectric.buildActivity(LoginFollow.class, next[0]).setup().get();
        final GridView grid = follow.findViewById(R.id.followGridview);
        waitUntil(() -> grid.getAdapter() != null);
        // Four teams come from the sites request for grades 3 and 4 with the theme expanded, which
        // the request log confirms.
        assertEquals(4, grid.getAdapter().getCount());
        assertTrue(BackendServer.requests.contains("GET /api/web/v1/sites?expand=theme&searches[grade]=3,4"));
        // Next with nothing picked only toasts and starts nothing.
        follow.findViewById(R.id.txt_next).performClick();
        assertEquals("请选择一个球队！", ShadowToast.getTextOfLatestToast());

        // 北极熊队 (site 5, third cell) first, then 红狮队 (site 3, first cell)
        grid.performItemClick(null, 2, 2);
        // Cells are tapped with a null view, and the order counts: the first pick, site 5, becomes
        // the skin id and site_id, and _follows keeps pick order [5,3].
        grid.performItemClick(null, 0, 0);
        follow.findViewById(R.id.txt_next).performClick();
        waitUntil(() -> (next[0] = shadowOf(follow).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("5", SharePreencePiFu.GetCreatePIFUID(context()));
        JsonObject user = BackendServer.store().find("users", 2);
        assertEquals("[5,3]", user.get("_follows").toString());
        assertEquals(5, user.get("site_id").getAsInt());
        // Both the follow and the user update carry user 2's token as access-token.
        assertTrue(BackendServer.requests.contains("POST /api/web/v1/users/follow-site?access-token=tokenB-0000000000000002"));
        assertTrue(BackendServer.requests.contains("PUT /api/web/v1/users/2?access-token=tokenB-0000000000000002"));
        // The first pick's name is written to the local database.
        assertTrue(new SqlHelper(context()).SQLQuery().contains("北极熊队"));
        // the picked team's skin (DownLoadZipUtil once took the first listed team's)
        waitUntil(() -> new File(PiFuString.wenjianurl + "5/" + PiFuString.MyJsonTXT).exists());
        // Only site 5's skin folder is made; site 3's never appears.
        assertFalse(new File(PiFuString.wenjianurl + "3").exists());
        assertEquals("#2E7D32", PIFUtil.PIFuID(context()).getColor());
    }

    @Test
    public void theTeamChoiceListsTheSouthAndNorthTeamsOnItsTabs() throws Exception {
        // Stores user 2's login directly, without the login screen, before LoginFollow opens.
        MySharedPreference.AddUerInformation(context(), "13800000002", "tokenB-0000000000000002", 2, "B");
        final LoginFollow follow = Robolectric.buildActivity(LoginFollow.class).setup().get();
        final GridView grid = follow.findViewById(R.id.followGridview);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        // The north and south tabs each narrow the grid to two teams; as both counts are 2, each
        // wait also checks a logo to tell the tabs apart.
        follow.findViewById(R.id.text_beiqu).performClick();
        waitUntil(() -> grid.getAdapter().getCount() == 2 && grid.getAdapter().getItem(0).toString().endsWith("logo5.png"));
        follow.findViewById(R.id.text_nanqu).performClick();
        waitUntil(() -> grid.getAdapter().getCount() == 2 && grid.getAdapter().getItem(0).toString().endsWith("logo3.png"));
        grid.performItemClick(grid.getChildAt(1), 1, 1);   // 海鹰队 on 南区
        follow.findViewById(R.id.text_beiqu).performClick();
        waitUntil(() -> grid.getAdapter().getCount() == 2 && grid.getAdapter().getItem(1).toString().endsWith("logo6.png"));
        grid.performItemClick(grid.getChildAt(0), 0, 0);   // then 北极熊队 on 北区

        follow.findViewById(R.id.txt_next).performClick();
        waitUntil(() -> shadowOf(follow).getNextStartedActivity() != null);
        // [4,5]: picks on both tabs are kept across tab switches, in pick order.
        assertEquals("[4,5]", BackendServer.store().find("users", 2).get("_follows").toString());
        assertEquals("4", SharePreencePiFu.GetCreatePIFUID(context()));
        // the first ticked team's skin, though the grid now lists the other tab
        waitUntil(() -> new File(PiFuString.wenjianurl + "4/" + PiFuString.MyJsonTXT).exists());
        assertFalse(new File(PiFuString.wenjianurl + "6").exists());
        assertEquals("#1E5AA8", PIFUtil.PIFuID(context()).getColor());
    }

    /** the grid's cell n shows its check mark */
    static boolean ticked(GridView grid, int n) {
        // Idling first lets work posted by a tap run before the cell's check mark is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Reads a laid-out child, so cell n must be on screen.
        return grid.getChildAt(n).findViewById(R.id.dainjiimg).getVisibility() == View.VISIBLE;
    }

    /** ChooseLoginFollow as the main screen's team badge opens it, once its grid is shown */
    private static ChooseLoginFollow choose(MainActivity main) throws Exception {
        main.findViewById(R.id.img_qiudui).performClick();
        // The next started intent is read once, without waiting, so the badge tap must start
        // ChooseLoginFollow at once.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChooseLoginFollow.class.getName(), intent.getComponent().getClassName());
        // Built from that intent so its extras reach the chooser.
        ChooseLoginFollow choose = Robolectric.buildActivity(ChooseLoginFollow.class, intent).setup().get();
        final GridView grid = choose.findViewById(R.id.girdview_ok);
        waitUntil(() -> grid.getAdapter() != null);
        return choose;
    }

    /** taps cell n of the followed teams and builds the main screen it opens */
    private static MainActivity pick(final ChooseLoginFollow choose, int n) throws Exception {
        GridView grid = choose.findViewById(R.id.girdview_ok);
        grid.performItemClick(grid.getChildAt(n), n, n);
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(choose).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The picked cell finishes the chooser as it starts the new main screen.
        assertTrue(choose.isFinishing());
        // A fresh MainActivity is built from the intent so the asserts that follow see the screen
        // as set up for the new team.
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    @Test
    public void theCurrentTeamIsSwitchedFromTheMainScreen() throws Exception {
        loginAsA();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChooseLoginFollow choose = choose(main);
        assertEquals("切换球队", text(choose, R.id.txt_title));
        assertEquals("关注球队", text(choose, R.id.txt_next));
        GridView grid = choose.findViewById(R.id.girdview_ok);
        // User A follows two teams; the chooser fetched the user with messages and site expanded,
        // and ticks the current one, cell 0.
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(BackendServer.requests.contains("GET /api/web/v1/users/1?expand=messages,site"));
        assertTrue(ticked(grid, 0));
        assertFalse(ticked(grid, 1));
        // the current team: nothing to switch
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Tapping the current team finishes the chooser without starting anything.
        assertTrue(choose.isFinishing());
        assertNull(shadowOf(choose).getNextStartedActivity());

        // 北极熊队, whose skin is not here yet
        main = pick(choose(main), 1);
        // Picking site 5 updates site_id on the server, the stored skin id, the skin file, the
        // local table, and the new main screen's header color and team name.
        assertEquals(5, BackendServer.store().find("users", 1).get("site_id").getAsInt());
        assertEquals("5", SharePreencePiFu.GetCreatePIFUID(context()));
        assertTrue(new File(PiFuString.wenjianurl + "5/" + PiFuString.MyJsonTXT).exists());
        assertTrue(new SqlHelper(context()).SQLQuery().contains("北极熊队"));
        assertEquals(Color.parseColor("#2E7D32"), ((ColorDrawable) main.findViewById(R.id.relativelayout).getBackground()).getColor());
        assertEquals("北极熊队", text(main, R.id.qiudui_name));

        // back to 红狮队, whose skin is here
        choose = choose(main);
        // After the switch the tick has moved to cell 1, site 5.
        assertTrue(ticked((GridView) choose.findViewById(R.id.girdview_ok), 1));
        main = pick(choose, 0);
        assertEquals(3, BackendServer.store().find("users", 1).get("site_id").getAsInt());
        assertEquals("3", SharePreencePiFu.GetCreatePIFUID(context()));
        // Switching back gives the header site 3's color, with its skin already on disk.
        assertEquals(Color.parseColor("#C8102E"), ((ColorDrawable) main.findViewById(R.id.relativelayout).getBackground()).getColor());
        assertEquals("红狮队", text(main, R.id.qiudui_name));
    }

    @Test
    public void moreTeamsAreFollowed() throws Exception {
        loginAsA();
        ChooseLoginFollow choose = choose(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The chooser's next button opens LoginFollowSwitch with the followed ids [3,5] in the
        // myzandian extra.
        choose.findViewById(R.id.txt_next).performClick();
        Intent intent = shadowOf(choose).getNextStartedActivity();
        assertEquals(LoginFollowSwitch.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList(3, 5), intent.getIntegerArrayListExtra("myzandian"));

        final LoginFollowSwitch more = Robolectric.buildActivity(LoginFollowSwitch.class, intent).setup().get();
        assertEquals("关注球队", text(more, R.id.txt_title));
        assertEquals("确定", text(more, R.id.txt_next));
        final GridView grid = more.findViewById(R.id.followGridview);
        waitUntil(() -> grid.getAdapter() != null);
        // 南区: 红狮队 (followed) and 海鹰队
        assertEquals(2, grid.getAdapter().getCount());
        // Followed teams show ticked when the grid first appears.
        assertTrue(ticked(grid, 0));
        assertFalse(ticked(grid, 1));
        // a team already followed is refused
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Submitting with the already followed 红狮队 picked gets the refusal toast.
        more.findViewById(R.id.txt_next).performClick();
        waitUntil(() -> "选择失败（其中可能包含选择的球队）".equals(ShadowToast.getTextOfLatestToast()));
        // Cell 0 is tapped again before the tab switch, so 红狮队 is not part of the next submit.
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        // 北区: 北极熊队 (followed) and 雪狼队
        more.findViewById(R.id.text_beiqu).performClick();
        waitUntil(() -> grid.getAdapter().getCount() == 2 && grid.getAdapter().getItem(1).toString().endsWith("logo6.png"));
        assertTrue(ticked(grid, 0));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        more.findViewById(R.id.txt_next).performClick();
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(more).getNextStartedActivity()) != null);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ChooseLoginFollow.class.getName(), next[0].getComponent().getClassName());
        // [3,5,6]: the new team follows the two already followed.
        assertEquals("[3,5,6]", BackendServer.store().find("users", 1).get("_follows").toString());
    }

    @Test
    public void aCellBoundAgainShowsItsOwnCheckMark() throws Exception {
        MySharedPreference.AddUerInformation(context(), "13800000002", "tokenB-0000000000000002", 2, "B");
        LoginFollow follow = Robolectric.buildActivity(LoginFollow.class).setup().get();
        GridView grid = follow.findViewById(R.id.followGridview);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue(ticked(grid, 1));
        // scrolled off and back: the ticked cell is bound again, then reused for an unticked team
        View cell = grid.getAdapter().getView(1, grid.getChildAt(1), grid);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.dainjiimg).getVisibility());
        // Reusing that ticked view for cell 2, which is not ticked, must hide the mark, so each
        // bind sets the mark's visibility.
        assertEquals(View.GONE, grid.getAdapter().getView(2, cell, grid).findViewById(R.id.dainjiimg).getVisibility());
    }

    @Test
    public void theNorthTabCanBeTappedBeforeAnyTeamsCame() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network no teams are fetched, so the grid has no adapter when the north
        // tab is tapped.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginFollow follow = Robolectric.buildActivity(LoginFollow.class).setup().get();
        follow.findViewById(R.id.text_beiqu).performClick();
        assertNull(((GridView) follow.findViewById(R.id.followGridview)).getAdapter());
    }

    @Test
    public void aFailedTeamSwitchTakesItsSpinnerAway() throws Exception {
        loginAsA();
        final ChooseLoginFollow choose = choose(Robolectric.buildActivity(MainActivity.class).setup().get());
        GridView grid = choose.findViewById(R.id.girdview_ok);
        // 北极熊队, whose skin is not here: the server takes the switch, then is down when the team is read
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // Busy-waits in real time until the switch's PUT for user A was logged and answered, then
        // stops the server so the later read of the team fails.
        while (!BackendServer.requests.contains("PUT /api/web/v1/users/1?access-token=" + TOKEN_A) || BackendServer.inFlight() > 0) {
            Thread.sleep(10);
        }
        BackendServer.stop();
        // The spinner is the fragment tagged with an empty string; the wait ends once it is gone.
        waitUntil(() -> choose.getSupportFragmentManager().findFragmentByTag("") == null);
        // the switch itself fails
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // With the server still down the switch itself fails; the spinner must go and the chooser
        // must stay open.
        waitUntil(() -> choose.getSupportFragmentManager().findFragmentByTag("") == null);
        assertFalse(choose.isFinishing());
    }
}
