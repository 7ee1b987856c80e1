/*
 * Robolectric tests of user-centre lists: favourites in two tabs (activities in a pull list,
 * welfare goods in a grid), follows, and the user's posts. Rows are read through adapters with
 * rows(), and favourites are checked against the BackendServer store with liked(). likeGoods()
 * seeds extra favourites so the lists page. pullUpOfflineThenOnline() is also used by MessagesTest
 * to show that a pull up which failed while the server was stopped can be made again.
 */
package com.example.administrator.mybeike.user;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.activity.TieZiInfomationActivity;
import com.example.administrator.mybeike.activity.myfuli.FuliorActivity;
import com.example.administrator.mybeike.activity.sting.SetingShouCang;
import com.example.administrator.mybeike.activity.sting.StingGuanZhu;
import com.example.administrator.mybeike.activity.sting.StringTie;
import com.example.administrator.mybeike.activity.sting.setingframent.SetingActivityFragment;
import com.example.administrator.mybeike.activity.sting.setingframent.SetingFuliFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A5-J7 (favourites), A5-J8 (follows), A5-J9 (my posts). */
public class MyListsTest extends UserTest {

    /** the texts of one view id in each data row of an adapter view, from the given first data position */
    static String rows(android.widget.AdapterView<?> list, int first, int id) {
        StringBuilder s = new StringBuilder();
        // first is 1 for a pull list whose position 0 is a header, and 0 for a grid. A null
        // adapter gives "", and each text ends with "|".
        for (int i = first; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            s.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText()).append('|');
        }
        return s.toString();
    }

    static boolean liked(int type, long goods) {
        synchronized (BackendServer.store()) {
            // Reads the store under its lock. The tests pass type 2, the type likeGoods inserts.
            return BackendServer.store().liked(userA(), type, goods);
        }
    }

    static <T extends Fragment> T tab(SetingShouCang shouCang, Class<T> type) throws Exception {
        waitUntil(() -> shouCang.getSupportFragmentManager().getFragments().size() == 2);
        for (Fragment f : shouCang.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getName());
    }

    @Test
    public void favouriteActivitiesAreListedOpenedAndUnfavourited() throws Exception {
        SetingShouCang shouCang = open(userCentre(), R.id.relative_shouchang, SetingShouCang.class);
        assertEquals("我的收藏", ((TextView) shouCang.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("我的活动", ((TextView) shouCang.findViewById(R.id.txt_allactivity)).getText().toString());
        SetingActivityFragment activities = tab(shouCang, SetingActivityFragment.class);
        ListView list = ((PullToRefreshListView) activities.getView().findViewById(R.id.scrollview)).getRefreshableView();
        // The two seeded favourite activities are read from position 1 on.
        waitUntil(() -> rows(list, 1, R.id.activity_name).equals("海鹰队训练开放日|红狮队球迷见面会|"));

        // Position 2 is the second row. Its id appears both as "shopingid" and at the end of
        // "htmlurl".
        list.performItemClick(null, 2, 0);
        Intent detail = shadowOf(shouCang).getNextStartedActivity();
        assertEquals(FuliorActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("23", detail.getStringExtra("shopingid"));
        assertTrue(detail.getStringExtra("htmlurl").endsWith("/api/web/html5/goods/view?id=23"));

        // The first row's icon removes its favourite, goods 31, while goods 23 stays liked.
        list.getAdapter().getView(1, null, list).findViewById(R.id.shoucangimg).performClick();
        waitUntil(() -> !liked(2, 31));
        waitUntil(() -> rows(list, 1, R.id.activity_name).equals("红狮队球迷见面会|"));
        assertTrue(liked(2, 23));
    }

    @Test
    public void favouriteWelfareGoodsOpenOnlyWithAToken() throws Exception {
        SetingShouCang shouCang = open(userCentre(), R.id.relative_shouchang, SetingShouCang.class);
        shouCang.findViewById(R.id.txt_myactivity).performClick();
        SetingFuliFragment fuli = tab(shouCang, SetingFuliFragment.class);
        // The grid has no header, so rows are read from 0 and position 1 is the second good.
        GridView grid = (GridView) fuli.getView().findViewById(R.id.gridview);
        waitUntil(() -> rows(grid, 0, R.id.filiname).equals("纪念球衣|主场球衣|"));

        grid.performItemClick(null, 1, 0);
        Intent detail = shadowOf(shouCang).getNextStartedActivity();
        assertEquals(FuliorActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("htmlurl").endsWith("/api/web/html5/goods/view?id=1"));
        assertEquals("商品详情", detail.getStringExtra("titlename"));

        // After user info is cleared, a tap shows the login toast and starts nothing.
        MySharedPreference.CleanUserInformation(context());
        grid.performItemClick(null, 0, 0);
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shouCang).getNextStartedActivity());
    }

    @Test
    public void myFollowsIsAnEmptyList() throws Exception {
        StingGuanZhu guanZhu = open(userCentre(), R.id.relativelayout_guanzhu, StingGuanZhu.class);
        assertEquals("我的关注", ((TextView) guanZhu.findViewById(R.id.txt_title)).getText().toString());
        assertNull(((ListView) guanZhu.findViewById(R.id.listview)).getAdapter());
    }

    @Test
    public void myPostsAreListedAndALikeInThePostShowsOnReturn() throws Exception {
        StringTie tie = open(userCentre(), R.id.relativelayout_tiezi, StringTie.class);
        assertEquals("我的贴子", ((TextView) tie.findViewById(R.id.txt_title)).getText().toString());
        ListView list = (ListView) tie.findViewById(R.id.listview);
        // Posts begin at position 2, so two positions come before them.
        waitUntil(() -> rows(list, 2, R.id.tie_title).equals("帖子标题21|帖子标题9|帖子标题3|"));

        // The post screen receives the post id and the author's user id as extras.
        list.performItemClick(list.getChildAt(2), 2, 0);
        TieZiInfomationActivity post = started(tie, TieZiInfomationActivity.class);
        assertEquals("21", post.getIntent().getStringExtra("data_id"));
        assertEquals("1", post.getIntent().getStringExtra("to_user_id"));
        TextView zan = (TextView) post.findViewById(R.id.tie_zan);
        waitUntil(() -> zan.getText().toString().equals("1"));
        post.findViewById(R.id.tie_linear_zan).performClick();
        waitUntil(() -> zan.getText().toString().equals("2"));
        post.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(post.isFinishing());
        giveResult(tie, post);

        // getChildAt(2) is the same laid-out row, so these checks show it was updated in place:
        // like count, liked icon and a non-empty comment count.
        View row = list.getChildAt(2);
        assertEquals("2", ((TextView) row.findViewById(R.id.tie_zan)).getText().toString());
        assertEquals(R.drawable.zanimg2, shadowOf(((ImageView) row.findViewById(R.id.zanimage)).getDrawable()).getCreatedFromResId());
        assertFalse(((TextView) row.findViewById(R.id.tie_pinlun)).getText().toString().isEmpty());
    }

    /** a pull up with the server down, then, the spinner gone, one with it up again */
    static void pullUpOfflineThenOnline(PullToRefreshBase<?> pullView) throws Exception {
        // The footer is taken as the pull view's last child.
        View footer = pullView.getChildAt(pullView.getChildCount() - 1);
        BackendServer.stop();
        try {
            pull(pullView, pullView.getRefreshableView(), true);
            // The wait ends when the failed load hides the footer.
            waitUntil(() -> footer.getVisibility() == View.GONE);
        } finally {
            // The finally block restarts the server even if the wait throws, so later tests still
            // have it.
            BackendServer.ensureStarted();
        }
        pull(pullView, pullView.getRefreshableView(), true);
    }

    static void likeGoods(int from, int to) {
        synchronized (BackendServer.store()) {
            // Inserts one goods like per id, with both ends included: likeGoods(4, 12) adds 9.
            for (int id = from; id <= to; id++) BackendServer.store().insert("likes", "user_id", 1, "type", 2, "data_id", id, "create_time", BackendServer.store().now());
        }
    }

    @Test
    public void anUnfavouritedActivityLeavesTheListAtOnce() throws Exception {
        SetingShouCang shouCang = open(userCentre(), R.id.relative_shouchang, SetingShouCang.class);
        ListView list = ((PullToRefreshListView) tab(shouCang, SetingActivityFragment.class).getView().findViewById(R.id.scrollview)).getRefreshableView();
        // 3 is the header plus two favourites.
        waitUntil(() -> list.getCount() == 3);
        row(list, 1).findViewById(R.id.shoucangimg).performClick();
        // Right after the tap, before the store is checked, row 1 already shows the remaining
        // activity.
        assertEquals("红狮队球迷见面会", ((TextView) row(list, 1).findViewById(R.id.activity_name)).getText().toString());
        waitUntil(() -> !liked(2, 31));
    }

    @Test
    public void favouriteListsPageOnAPullUpAndAFailedPullUpIsAskedAgain() throws Exception {
        likeGoods(4, 12);
        likeGoods(24, 30);
        likeGoods(32, 34);
        SetingShouCang shouCang = open(userCentre(), R.id.relative_shouchang, SetingShouCang.class);
        PullToRefreshListView activities = (PullToRefreshListView) tab(shouCang, SetingActivityFragment.class).getView().findViewById(R.id.scrollview);
        // First page: the header plus 10 rows.
        waitUntil(() -> activities.getRefreshableView().getCount() == 11);
        pullUpOfflineThenOnline(activities);
        // 13 means the retried pull added two rows.
        waitUntil(() -> activities.getRefreshableView().getCount() == 13);

        shouCang.findViewById(R.id.txt_myactivity).performClick();
        GridView grid = (GridView) tab(shouCang, SetingFuliFragment.class).getView().findViewById(R.id.gridview);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
        // The grid sits inside a PullToRefreshScrollView with id scrollview, so that view is the
        // one pulled.
        pullUpOfflineThenOnline((PullToRefreshScrollView) tab(shouCang, SetingFuliFragment.class).getView().findViewById(R.id.scrollview));
        // After the retried pull, the grid's last two rows are the two goods that were favourites
        // before the test.
        waitUntil(() -> rows(grid, 0, R.id.filiname).endsWith("|纪念球衣|主场球衣|"));
    }
}
