/*
 * Checks user A's goods orders and activity orders as the user centre opens them: their two lists
 * (to receive and all), an order's page with its receipt dialog, tab switching, recreation,
 * refreshes that fail, and row reuse in DindanAdapter. orders() is the shared way in, list() waits
 * for a fragment's list to reach a row count, and ids() reads the order ids in display order. The
 * assertions show goods orders 1 to 4 and activity orders 5 to 8, each list newest id first.
 */
package com.example.administrator.mybeike.shop;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.MyTime;
import com.example.administrator.mybeike.Utils.StringUicoudUtil;
import com.example.administrator.mybeike.activity.SetingUearActivity;
import com.example.administrator.mybeike.activity.sting.SetingActivity;
import com.example.administrator.mybeike.activity.dindan.AllDinDanWaitforFragment;
import com.example.administrator.mybeike.activity.dindan.DinDanShouHuoActivity;
import com.example.administrator.mybeike.activity.dindan.DinDanWaitforFragment;
import com.example.administrator.mybeike.activity.dindan.DindanAdapter;
import com.example.administrator.mybeike.activity.dindan.DindanUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.BackendServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A4-J12..J14: my goods orders and my activity orders in the user centre, an order's page and its receipt. */
public class OrderListTest extends ShopTest {

    /** the user centre's entry (R.id.relative_dingdan or relative_huodong), opened as SetingUearActivity opens it */
    static FragmentActivity orders(int entry) throws Exception {
        // Each call logs in and opens a fresh user centre, so a second call, as in the receipt
        // test, reads the store anew.
        loginAsA();
        SetingUearActivity centre = open(new Intent(context(), SetingUearActivity.class));
        centre.findViewById(entry).performClick();
        // The entry's click starts the orders screen; next(centre) takes that intent and open
        // builds the screen from it.
        return open(next(centre));
    }

    /**
     * The same wait as the activities tab's list helper, for any FragmentActivity: rows data rows
     * plus position 0.
     */
    static ListView list(FragmentActivity screen, Class<? extends Fragment> page, int rows) throws Exception {
        waitUntil(() -> fragment(screen, page) != null);
        final ListView list = ((PullToRefreshListView) fragment(screen, page).getView().findViewById(R.id.scrollview)).getRefreshableView();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows + 1);
        return list;
    }

    static List<Integer> ids(ListView list) {
        List<Integer> ids = new ArrayList<>();
        // Starts at 1 to skip position 0, so the ids come in list order, for example [2, 1].
        for (int i = 1; i < list.getAdapter().getCount(); i++) ids.add(((DindanUtil.ItemsBean) list.getAdapter().getItem(i)).getId());
        return ids;
    }

    @Test
    public void myGoodsOrdersToReceiveAndAll() throws Exception {
        FragmentActivity screen = orders(R.id.relative_dingdan);
        assertEquals("待收货", text(screen, R.id.txt_allactivity));
        assertEquals("全部订单", text(screen, R.id.txt_myactivity));
        // To-receive holds orders 2 and 1, newest first.
        ListView toReceive = list(screen, DinDanWaitforFragment.class, 2);
        assertEquals("[2, 1]", ids(toReceive).toString());
        View row = row(toReceive, 1);
        assertEquals("客场球衣", text(row, R.id.textview_title));
        // The logistics company and number shown for order 2.
        assertEquals("顺丰 SF1000000001", text(row, R.id.textzhuangtai));
        assertEquals("X 2", text(row, R.id.shuliang));
        assertEquals("￥368.00", text(row, R.id.textplay));
        assertEquals("颜色:白", text(row, R.id.guige));
        // Order 1 has no logistics record, so its row shows the placeholder text.
        assertEquals("暂无流动信息", text(row(toReceive, 2), R.id.textzhuangtai));

        screen.findViewById(R.id.txt_myactivity).performClick();
        ListView all = list(screen, AllDinDanWaitforFragment.class, 4);
        assertEquals("[4, 3, 2, 1]", ids(all).toString());
        // Row 1 of all orders is order 4, which is closed and has a count of 3.
        assertEquals("交易已经关闭", text(row(all, 1), R.id.textzhuangtai));
        assertEquals("X 3", text(row(all, 1), R.id.shuliang));
    }

    @Test
    public void myActivityOrdersShowPlaceTimeAndTheSignedUpBadge() throws Exception {
        FragmentActivity screen = orders(R.id.relative_huodong);
        assertEquals("我的活动", text(screen, R.id.txt_title));
        ListView toReceive = list(screen, DinDanWaitforFragment.class, 2);
        assertEquals("[6, 5]", ids(toReceive).toString());
        View row = row(toReceive, 1);
        assertEquals("红狮队主场观赛团", text(row, R.id.txt_title));
        assertEquals("地址：红狮队主场体育中心2号门", text(row, R.id.txt_adress));
        // The expected dates go through MyTime.MyTite, so the test checks the row's layout of the
        // two timestamps rather than a fixed formatting.
        assertEquals("日期:" + MyTime.MyTite(1470259200) + "~" + MyTime.MyTite(1470270000), text(row, R.id.txt_time));
        assertEquals("说明：凭报名短信入场，名额有限。", text(row, R.id.txt_shuoming));
        // The signed-up badge is compared by the resource id it was created from.
        assertEquals(R.drawable.okbaoming, shadowOf(((ImageView) row.findViewById(R.id.img_zhuangtai)).getDrawable()).getCreatedFromResId());

        ListView all = list(screen, AllDinDanWaitforFragment.class, 4);
        assertEquals("[8, 7, 6, 5]", ids(all).toString());
        // order 7 (status 4) drawn into order 6's row shows no badge
        View reused = all.getAdapter().getView(2, all.getAdapter().getView(3, null, all), all);
        // Order 7's status 4 has no badge, so the image set for order 6 must be cleared, not left
        // behind.
        assertNull(((ImageView) reused.findViewById(R.id.img_zhuangtai)).getDrawable());
    }

    @Test
    public void anOrdersPageConfirmsReceiptAndTheOrderLeavesToReceive() throws Exception {
        FragmentActivity screen = orders(R.id.relative_dingdan);
        ListView toReceive = list(screen, DinDanWaitforFragment.class, 2);
        // Row 1 of to-receive is order 2, passed on as the dindan_id extra.
        tapRow(toReceive, 1);
        Intent started = next(screen);
        assertEquals("2", started.getStringExtra("dindan_id"));
        DinDanShouHuoActivity page = open(started);
        // The fields fill only after the page's read answers, so the test waits for the order
        // number.
        waitUntil(() -> text(page, R.id.txt_dingdanhao).length() > 0);
        assertEquals(record("orders", 2).get("number").getAsString(), text(page, R.id.txt_dingdanhao));
        assertEquals(MyTime.Year_Moth_Date_Time(1460219660), text(page, R.id.txt_time));
        assertEquals("物流编号：顺丰 SF1000000001", text(page, R.id.txt_wuliuno));
        assertEquals("X 2", text(page, R.id.shuliang));
        assertEquals("收货信息:王强", text(page, R.id.username));
        assertEquals("13800000001", text(page, R.id.userno));
        assertEquals("颜色:白", text(page, R.id.guige));

        page.findViewById(R.id.btn_shouhuo).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定收货？", text(dialog.getWindow().getDecorView(), R.id.txt_title));
        // Cancelling closes the dialog and leaves order 2 at status 3.
        dialog.findViewById(R.id.txt_over).performClick();   // not yet
        assertFalse(dialog.isShowing());
        assertEquals(3, record("orders", 2).get("status").getAsInt());

        page.findViewById(R.id.btn_shouhuo).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming sets status 4 in the store and finishes the page.
        dialog.findViewById(R.id.txt_ok).performClick();
        waitUntil(page::isFinishing);
        assertEquals(4, record("orders", 2).get("status").getAsInt());

        FragmentActivity again = orders(R.id.relative_dingdan);
        // A fresh screen reads again: only order 1 is left to receive, while all orders still
        // holds four, with order 2 at position 3 now at status 4.
        assertEquals("[1]", ids(list(again, DinDanWaitforFragment.class, 1)).toString());
        ListView all = list(again, AllDinDanWaitforFragment.class, 4);
        assertEquals(4, ((DindanUtil.ItemsBean) all.getAdapter().getItem(3)).getStatus());
        assertTrue(ids(all).contains(2));
    }

    @Test
    public void myOrdersSwitchTabsWithoutATeamSkin() throws Exception {
        // Only the user record is stored, without loginAsA, so the screen opens with no team skin
        // and the click must still switch the pager.
        MySharedPreference.AddUerInformation(context(), "13800000001", TOKEN_A, 1, "A");
        SetingUearActivity centre = open(new Intent(context(), SetingUearActivity.class));
        centre.findViewById(R.id.relative_dingdan).performClick();
        FragmentActivity screen = open(next(centre));
        screen.findViewById(R.id.txt_myactivity).performClick();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
    }

    static boolean refreshing(ListView list) {
        // Builds the view at position 0; a refresh counts as showing while that FrameLayout's
        // first child is visible.
        return ((FrameLayout) list.getAdapter().getView(0, null, list)).getChildAt(0).getVisibility() == View.VISIBLE;
    }

    @Test
    public void bothOrderPagesComeBackAfterARecreateAndEndARefreshThatFails() throws Exception {
        loginAsA();
        SetingUearActivity centre = open(new Intent(context(), SetingUearActivity.class));
        centre.findViewById(R.id.relative_huodong).performClick();
        // Built through an ActivityController from the centre's started intent, so the same screen
        // can be recreated.
        ActivityController<SetingActivity> controller = Robolectric.buildActivity(SetingActivity.class, next(centre)).setup();
        list(controller.get(), DinDanWaitforFragment.class, 2);
        // Recreation rebuilds the activity and its fragments, and both lists must load their rows
        // again.
        controller.recreate();
        FragmentActivity screen = controller.get();
        assertEquals("[6, 5]", ids(list(screen, DinDanWaitforFragment.class, 2)).toString());
        assertEquals("[8, 7, 6, 5]", ids(list(screen, AllDinDanWaitforFragment.class, 4)).toString());

        BackendServer.stop();
        for (Class<? extends Fragment> page : Arrays.asList(DinDanWaitforFragment.class, AllDinDanWaitforFragment.class)) {
            PullToRefreshListView pullView = (PullToRefreshListView) fragment(screen, page).getView().findViewById(R.id.scrollview);
            // With BackendServer stopped, a pull-down shows the refresh at once, and the failed
            // read must hide it again.
            pull(pullView, pullView.getRefreshableView(), false);
            assertTrue(refreshing(pullView.getRefreshableView()));
            waitUntil(() -> !refreshing(pullView.getRefreshableView()));
        }
        BackendServer.ensureStarted();
    }

    @Test
    public void anOrderWithoutSpecDrawnIntoARowWithOneShowsNoSpec() throws Exception {
        ListView list = list(orders(R.id.relative_dingdan), DinDanWaitforFragment.class, 2);
        // The adapter is built from one direct read of all of user A's orders (per-page=0), passed
        // through settUniCoud and Gson, so positions follow that answer's order.
        DindanAdapter all = new DindanAdapter(context(), new Gson().fromJson(StringUicoudUtil.settUniCoud(
                get(HOST + "orders?per-page=0&expand=item&access-token=" + TOKEN_A)), DindanUtil.class));
        View withSpec = all.getView(1, null, list);   // order 2: 颜色:白
        assertEquals("颜色:白", text(withSpec, R.id.guige));
        // Drawing order 6 into the row that showed a spec must empty the spec text.
        assertEquals("", text(all.getView(5, withSpec, list), R.id.guige));   // order 6, an activity
        // The same holds for order 1, drawn into a freshly built row with a spec.
        assertEquals("", text(all.getView(0, all.getView(1, null, list), list), R.id.guige));   // order 1, goods without standards
    }
}
