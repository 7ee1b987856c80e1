/*
 * Checks the main screen that a logged-in team-3 user reaches from the splash. It covers the four
 * tabs in the team's skin, the message badge fed by MyService's notice polling, the update dialog
 * and its download, and leaving the app with a double back press. main() logs in, advances the
 * main looper past the splash and builds MainActivity from the intent the splash started.
 * SetingOverUtil.isCloseAll and ConstanString.XinXin_Show are static flags shared by the screens,
 * so openAgain clears them after every test.
 */
package com.example.administrator.mybeike.start;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mybeike.AppTest;
import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.SetingOverUtil;
import com.example.administrator.mybeike.Utils.idutils.PiFuString;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.activity.SetingUearActivity;
import com.example.administrator.mybeike.activity.sting.MoreSeting;
import com.example.administrator.mybeike.loginactivity.LoginActivity;
import com.example.administrator.mybeike.activity.Welcome.MainWelcomeActivity;
import com.example.administrator.mybeike.fragment.MaiSaiShiFragment;
import com.example.administrator.mybeike.fragment.MainFragemt;
import com.example.administrator.mybeike.fragment.MyActivityFragment;
import com.example.administrator.mybeike.fragment.MyFuliFragment;
import com.example.administrator.mybeike.servers.MyService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1-J10, A1-J13, A1-J14, A1-J15: the main screen's tabs, message badge, update check and exit. */
public class MainTest extends AppTest {

    /**
     * Runs after each test: an exit sets isCloseAll, and the badge test sets XinXin_Show. Left
     * set, either flag would carry into the next test.
     */
    @After
    public void openAgain() {
        SetingOverUtil.isCloseAll = false;
        ConstanString.XinXin_Show = false;
    }

    /** the main screen as the splash opens it for a logged-in user of team 3 */
    private static MainActivity main() throws Exception {
        loginAsA();
        MainWelcomeActivity splash = Robolectric.buildActivity(MainWelcomeActivity.class).setup().get();
        // Advancing the main looper by four seconds runs the splash's delayed work, after which
        // the splash has started the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /**
     * Reads the centre pixel of the view's bitmap, enough to tell the up icon from the clicked
     * one. The drawable must be a BitmapDrawable, or the cast throws.
     */
    private static int pixel(ImageView view) {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void theFourTabsShowTheirPagesInTheTeamsSkin() throws Exception {
        MainActivity main = main();
        // #C8102E is team 3's skin colour. Both the title bar background and the selected tab's
        // text must use it.
        int red = Color.parseColor("#C8102E");
        assertEquals(red, ((ColorDrawable) main.findViewById(R.id.relativelayout).getBackground()).getColor());
        assertEquals("红狮队", ((TextView) main.findViewById(R.id.qiudui_name)).getText().toString());
        // The reference pixels come from team 3's saved home icons: home_up for unselected and
        // home_click for selected. Every tab's icon is compared with these same two values.
        int up = BitmapFactory.decodeFile(PiFuString.wenjianurl + "3/home_up.png").getPixel(8, 8);
        int click = BitmapFactory.decodeFile(PiFuString.wenjianurl + "3/home_click.png").getPixel(8, 8);

        // The four arrays are indexed alike: clicking tab t must select icon t, text t and page t.
        int[] tabs = {R.id.linearlayout_main, R.id.linearlayout_saishi, R.id.linearlayout_activity, R.id.linearlayout_gouwu};
        int[] icons = {R.id.imgview_main, R.id.imgview_saishi, R.id.imgview_activity, R.id.imgview_shangchen};
        int[] texts = {R.id.txt_minye, R.id.txt_saishi, R.id.txt_activity, R.id.txt_shoping};
        Class<?>[] pages = {MainFragemt.class, MaiSaiShiFragment.class, MyActivityFragment.class, MyFuliFragment.class};
        // Going from the last tab to the first makes the home tab, already selected at start, get
        // reached by a click after every other page exists.
        for (int t = 3; t >= 0; t--) {
            main.findViewById(tabs[t]).performClick();
            // Idling runs the fragment transaction the click posted before any view is read.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 4; i++) {
                // Only the selected tab shows the click icon and red text. The other tabs show the
                // up icon and black text.
                assertEquals(i == t ? click : up, pixel((ImageView) main.findViewById(icons[i])));
                assertEquals(i == t ? red : Color.BLACK, ((TextView) main.findViewById(texts[i])).getCurrentTextColor());
            }
            // Exactly one fragment of the selected page's class may exist, so clicking a tab again
            // must reuse its page rather than add another. Any page that is present is visible
            // only while its tab is selected.
            int shown = 0;
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                for (int i = 0; i < 4; i++) if (f.getClass() == pages[i]) assertEquals(i == t, f.isVisible());
                if (f.getClass() == pages[t]) shown++;
            }
            assertEquals(1, shown);
        }
    }

    @Test
    public void aNewNoticeShowsTheBadgeUntilTheMessagesAreOpened() throws Exception {
        MainActivity main = main();
        // The main screen starts MyService, and the test builds the service from that intent,
        // since Robolectric does not run started services.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());
        final View badge = main.findViewById(R.id.img_user_xinxi);
        assertEquals(View.GONE, badge.getVisibility());
        Robolectric.buildService(MyService.class, service).create();
        // The service's first poll ends in a broadcast, shown in the next test, which the main
        // screen turns into the visible badge.
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);

        // Opening the user screen hides the badge on main and sets XinXin_Show, which the user
        // screen reads to show its own message marker.
        main.findViewById(R.id.img_user).performClick();
        assertEquals(View.GONE, badge.getVisibility());
        assertTrue(ConstanString.XinXin_Show);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SetingUearActivity.class.getName(), next.getComponent().getClassName());
        SetingUearActivity user = Robolectric.buildActivity(SetingUearActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, user.findViewById(R.id.xiaoxiitem).getVisibility());
        // Opening the messages row clears both the marker and the flag.
        user.findViewById(R.id.relative_xiaoxi).performClick();
        assertEquals(View.GONE, user.findViewById(R.id.xiaoxiitem).getVisibility());
        assertFalse(ConstanString.XinXin_Show);
    }

    @Test
    public void theServiceSendsTheBadgeOnlyForNoticesNotSeenBefore() throws Exception {
        loginAsA();
        final android.app.Application app = (android.app.Application) context();
        // Creating the service is enough to start polling; no intent is needed.
        Robolectric.buildService(MyService.class).create();
        waitUntil(() -> shadowOf(app).getBroadcastIntents().size() == 1);
        assertEquals(MyService.ACTION, shadowOf(app).getBroadcastIntents().get(0).getAction());
        // The first poll asks for the newest 20 notices and passes user A's token as access-token.
        assertTrue(BackendServer.requests.contains("GET /api/web/v1/notices?per-page=20&order[create_time]=desc&access-token=" + TOKEN_A));
        // the next poll a minute later: nothing new; then one more notice and the poll after it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
        // A new notice for user 1, who is user A, makes the following poll find an unseen one,
        // which yields the second broadcast.
        BackendServer.store().insert("notices", "user_id", 1, "type", 1, "title", "new", "content", "", "create_time", 1460300000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitUntil(() -> shadowOf(app).getBroadcastIntents().size() == 2);
    }

    @Test
    public void theUpdateCheckOffersANewerVersionForDownload() throws Exception {
        MainActivity main = main();
        // the app logs the answer it got: the same version, no dialog
        waitUntil(() -> {
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("xiaoxi");
            return !logs.isEmpty() && logs.get(logs.size() - 1).msg.startsWith("{");
        });
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The version is read from the node of site 1, category 6.
        assertTrue(BackendServer.requests.contains("GET /api/web/v1/nodes?sid=1&cid=6"));

        com.google.gson.JsonObject node = null;
        for (com.google.gson.JsonObject n : BackendServer.store().table("nodes")) {
            if (n.get("site_id").getAsInt() == 1 && n.get("category_id").getAsInt() == 6) node = n;
        }
        // Setting that node's title to 1.1 in the backend store makes the next check see a newer
        // version.
        node.addProperty("title", "1.1");
        // isUpgrade is set before each new main screen so that screen runs the check again.
        SetingOverUtil.isUpgrade = true;
        final MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新的更新", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(node.get("content").getAsString(), ((TextView) dialog.findViewById(R.id.txt_content)).getText().toString());
        // Confirming closes the dialog and queues exactly one download.
        dialog.findViewById(R.id.txt_ok).performClick();
        assertFalse(dialog.isShowing());
        DownloadManager dm = (DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(0));
        assertEquals("http://app-host.example:1015/uploads/app/mybeike-1.0.apk", request.getUri().toString());
        assertEquals("正在更新", request.getTitle().toString());
        assertEquals("正在努力更新", request.getDescription().toString());
        // The download may only run over Wi-Fi.
        assertEquals(DownloadManager.Request.NETWORK_WIFI, request.getAllowedNetworkTypes());

        // 取消 closes it and downloads nothing
        SetingOverUtil.isUpgrade = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for a dialog other than the first one picks up the prompt of the new main
        // screen.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        second.findViewById(R.id.txt_over).performClick();
        assertFalse(second.isShowing());
        // Cancelling leaves the count at one, the request from the first dialog.
        assertEquals(1, shadowOf(dm).getRequestCount());
    }

    /**
     * Sends a full back press, down then up, through dispatchKeyEvent, so the activity's key
     * handling sees it as it would from the device.
     */
    private static void back(android.app.Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        MainActivity main = main();
        back(main);
        // The first back press only shows the toast, and the screen stays open.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
        // The exit sets isCloseAll, the flag the last test shows other screens obey when they come
        // back.
        assertTrue(SetingOverUtil.isCloseAll);
    }

    @Test
    public void leavingFromTheLoginScreenClosesTheScreensBelowIt() throws Exception {
        loginAsA();
        // Main, user and settings screens are stacked, and main and user are then stopped to sit
        // behind the login screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<SetingUearActivity> user = Robolectric.buildActivity(SetingUearActivity.class).setup();
        ActivityController<MoreSeting> more = Robolectric.buildActivity(MoreSeting.class).setup();
        // logout (MoreSeting's 退出登录) opens the login screen over them
        more.get().findViewById(R.id.btn_over).performClick();
        assertEquals("", MySharedPreference.GetToken(context()));
        main.pause().stop();
        user.pause().stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(more.get()).getNextStartedActivity()).setup().get();
        back(login);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        back(login);
        assertTrue(login.isFinishing());
        // Once the login screen exits, each screen beneath it must finish as soon as it is
        // restarted and resumed.
        assertTrue(user.restart().resume().get().isFinishing());
        assertTrue(main.restart().resume().get().isFinishing());
    }
}
