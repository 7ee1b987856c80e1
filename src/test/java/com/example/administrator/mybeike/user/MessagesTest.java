/*
 * Robolectric tests of the message centre's two tabs. They cover personal notices paged by a pull
 * up, system notices reloaded by a pull down, a tap that opens a post, and a pull retried after
 * failing while the server was stopped. notice() adds rows to the BackendServer store, tab() waits
 * until both tab fragments exist, and titles() reads a list through its adapter, skipping the
 * header.
 */
package com.example.administrator.mybeike.user;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.activity.SetingUearActivity;
import com.example.administrator.mybeike.activity.TieZiInfomationActivity;
import com.example.administrator.mybeike.activity.sting.SetingMinXiaoXinFragment;
import com.example.administrator.mybeike.activity.sting.SetingMyXiaoXinFragment;
import com.example.administrator.mybeike.activity.sting.SetingXiaoXi;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A5-J4: the message centre's two tabs, paging, pulls and the tap into a post. */
public class MessagesTest extends UserTest {

    /** a finger drag on a pull view: down (pull from the top) or up (pull from the bottom), far enough to refresh */
    static void pull(View v, boolean down) {
        // The finger starts at the vertical middle and moves 100 dp scaled by density. At density
        // 1.5 that is 150 px, downward when down is true and upward otherwise.
        float x = 20, y = v.getHeight() / 2f, d = (down ? 1 : -1) * 100 * v.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + d * i / 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + d, 0));
    }

    /** the titles a pull list shows (its one header row left out) */
    static String titles(ListView list) {
        StringBuilder s = new StringBuilder();
        // Row 0 is the header. Each title ends with "|", so split("\\|") drops the trailing empty
        // piece and its length equals the row count. An empty list gives "", whose split has
        // length 1, not 0.
        for (int i = 1; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            s.append(((TextView) row.findViewById(R.id.txt_xiaoxi_title)).getText()).append('|');
        }
        return s.toString();
    }

    static ListView list(Fragment f) {
        return ((PullToRefreshListView) f.getView().findViewById(R.id.listview)).getRefreshableView();
    }

    static void notice(int type, String title) {
        // The insert is made while holding the store's lock, the same lock the other helpers take
        // before reading the store.
        synchronized (BackendServer.store()) {
            BackendServer.store().insert("notices", "user_id", 1, "type", type, "title", title,
                    "content", "{\"topicDetail\":{\"id\":7}}", "create_time", BackendServer.store().now());
        }
    }

    static SetingXiaoXi messages() throws Exception {
        SetingXiaoXi xiaoxi = open(userCentre(), R.id.relative_xiaoxi, SetingXiaoXi.class);
        assertEquals("消息中心", ((TextView) xiaoxi.findViewById(R.id.txt_title)).getText().toString());
        return xiaoxi;
    }

    static <T extends Fragment> T tab(SetingXiaoXi xiaoxi, Class<T> type) throws Exception {
        // Both fragments must be attached before either is looked up. If none matches, the failure
        // names the type.
        waitUntil(() -> xiaoxi.getSupportFragmentManager().getFragments().size() == 2);
        for (Fragment f : xiaoxi.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void myNoticesArePagedAndATapOpensThePost() throws Exception {
        // 20 notices of type 2 fill exactly the first page, newest first.
        for (int i = 1; i <= 20; i++) notice(2, "回复" + i);
        SetingXiaoXi xiaoxi = messages();
        SetingMyXiaoXinFragment mine = tab(xiaoxi, SetingMyXiaoXinFragment.class);
        ListView list = list(mine);
        waitUntil(() -> titles(list).split("\\|").length == 20);
        assertEquals("回复20", titles(list).split("\\|")[0]);

        PullToRefreshListView pullView = (PullToRefreshListView) mine.getView().findViewById(R.id.listview);
        // Selecting the last item and idling 100 ms puts the list at its end, where a pull up
        // loads more.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pull(pullView, false);
        // 24 rows: the 20 inserted notices plus 4 that were already in the store.
        waitUntil(() -> titles(list).split("\\|").length == 24);
        assertEquals("回复1|海鹰女孩回复了你|看台领唱评论了你的帖子|福利商城上新了|欢迎来到贝壳球迷|",
                titles(list).substring(titles(list).indexOf("回复1|")));

        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pull(pullView, false);
        // A real sleep followed by idling gives any answer to the third pull time to arrive. The
        // count stays 24, so pulling past the last page adds nothing.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(24, list.getAdapter().getCount() - 1);

        // Position 22 is one of the stored notices. The tap starts the post screen with the post's
        // id as "data_id".
        list.performItemClick(null, 22, 0);
        Intent post = shadowOf(xiaoxi).getNextStartedActivity();
        assertEquals(TieZiInfomationActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("21", post.getStringExtra("data_id"));
    }

    @Test
    public void systemNoticesAreListedAndAPullReloadsThem() throws Exception {
        SetingXiaoXi xiaoxi = messages();
        SetingMinXiaoXinFragment system = tab(xiaoxi, SetingMinXiaoXinFragment.class);
        ListView list = list(system);
        waitUntil(() -> titles(list).equals("福利商城上新了|欢迎来到贝壳球迷|"));

        notice(1, "系统维护通知");
        // The tab switch is given 100 ms before the pull down, which then brings in the new notice
        // at the top.
        xiaoxi.findViewById(R.id.txt_myactivity).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pull(system.getView().findViewById(R.id.listview), true);
        waitUntil(() -> titles(list).equals("系统维护通知|福利商城上新了|欢迎来到贝壳球迷|"));
    }

    @Test
    public void aFailedPullUpIsAskedAgainAndAnAnswerAfterLeavingIsDropped() throws Exception {
        for (int i = 1; i <= 20; i++) notice(2, "回复" + i);
        SetingUearActivity centre = userCentre();
        centre.findViewById(R.id.relative_xiaoxi).performClick();
        // The screen is built from the centre's intent with its controller kept, so the test can
        // pause, stop and destroy it later.
        ActivityController<SetingXiaoXi> screen = Robolectric.buildActivity(SetingXiaoXi.class, shadowOf(centre).getNextStartedActivity()).setup();
        SetingMyXiaoXinFragment mine = tab(screen.get(), SetingMyXiaoXinFragment.class);
        ListView list = list(mine);
        waitUntil(() -> titles(list).split("\\|").length == 20);
        PullToRefreshListView pullView = (PullToRefreshListView) mine.getView().findViewById(R.id.listview);
        MyListsTest.pullUpOfflineThenOnline(pullView);
        waitUntil(() -> titles(list).split("\\|").length == 24);

        // Counting requests before the last pull lets the wait tell when that pull's request has
        // reached the server.
        int asked = BackendServer.requests.size();
        pull(pullView, list, false);
        // The screen is destroyed while that request may still be open. The wait passes once the
        // request is answered and none remain in flight, which means an answer arriving after the
        // screen is gone must not fail the test.
        screen.pause().stop().destroy();
        waitUntil(() -> BackendServer.requests.size() > asked && BackendServer.inFlight() == 0);
    }

    @Test
    public void noticeTabsSwitchWithoutATeamSkin() throws Exception {
        MySharedPreference.AddUerInformation(context(), "13800000001", TOKEN_A, 1, "A");
        SetingXiaoXi xiaoxi = open(show(SetingUearActivity.class, new Intent(context(), SetingUearActivity.class)), R.id.relative_xiaoxi, SetingXiaoXi.class);
        xiaoxi.findViewById(R.id.txt_myactivity).performClick();
        // With user info but no skin id stored, the tab click still moves the pager to item 1.
        assertEquals(1, ((ViewPager) xiaoxi.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
