/*
 * Opens each order screen as user A, sets counts, standards and remarks, presses the order button
 * and checks totals, toasts and the order the store records, including the stock taken off.
 * Payment goes through BCPay: billing() writes a Billing into BCPay's static instance field,
 * Billing records the fee and optional data and answers a fixed result on a new thread, and the
 * @After method writes null back before the next test. orderScreen logs in, opens a screen and
 * waits for its goods and address reads before a test acts.
 */
package com.example.administrator.mybeike.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.activity.ActivityFukuan;
import com.example.administrator.mybeike.activity.DianDanInfoMationActivity;
import com.example.administrator.mybeike.activity.fuliacitivy.MyFuliAddDinDanActivity;
import com.example.administrator.mybeike.activity.fuliacitivy.MyFuliorActivity;
import com.example.administrator.mybeike.activity.myacitivty.FuliActivityDinDanActivity;
import com.example.administrator.mybeike.activity.myfuli.FuliAddDinDanActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A4-J6, J11, J15-J18: ordering an activity or goods, paying through the billing stand-in, the screens nothing starts. */
public class OrderTest extends ShopTest {
    /**
     * The toast expected when the payment cannot be made, compared as the whole text.
     */
    static final String UNPAID = "支付失败, 原因: -1 # PAY_SERVICE_NOT_AVAILABLE # 本应用未接入支付服务，订单未支付";

    /** a billing service that answers as told, put in the stand-in's place by the test only */
    static class Billing extends BCPay {
        /**
         * result is what every call answers; fee and optional keep what the last call was given.
         */
        final String result;
        Integer fee;
        Map<String, String> optional;

        Billing(String result) {
            this.result = result;
        }

        @Override
        public void reqAliPaymentAsync(String title, Integer fee, String billNum, Map<String, String> optional, final BCCallback callback) {
            this.fee = fee;
            this.optional = optional;
            // Answers on a new thread, so the callback never runs inside the caller's own call.
            new Thread(() -> callback.done(new BCPayResult(result, 0, "", ""))).start();
        }
    }

    static void billing(BCPay instead) throws Exception {
        // Sets the private static instance field by reflection; the null target is right for a
        // static field.
        Field f = BCPay.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, instead);
    }

    @After
    public void standInAgain() throws Exception {
        // Writes null back, so no Billing carries over into the next test.
        billing(null);
    }

    static <T extends Activity> T orderScreen(Class<T> c, String goods) throws Exception {
        loginAsA();
        final T order = open(new Intent(context(), c).putExtra("shopingid", goods));
        // The stock text appears once the goods read has answered.
        waitUntil(() -> text(order, R.id.txt_kucun).length() > 0);
        // The address label alone is 5 characters, so more than 5 means the address has arrived;
        // without an address for user 1 the wait is skipped, since it would never end.
        if (table("addresses").stream().anyMatch(a -> a.get("user_id").getAsInt() == 1)) waitUntil(() -> text(order, R.id.txt_adress).length() > 5);
        return order;
    }

    static JsonObject lastOrder() {
        // The last row of the orders table is the newest insert.
        return table("orders").get(table("orders").size() - 1);
    }

    static void toastIs(String text) throws Exception {
        // The toast follows the server's answer, so the test waits for it instead of reading it
        // once.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signingUpForAnActivityCreatesTheOrderAndShowsItUnpaid() throws Exception {
        FuliAddDinDanActivity order = orderScreen(FuliAddDinDanActivity.class, "24");
        assertEquals("收货地址：广东省广州市天河区体育西路1号", text(order, R.id.txt_adress));
        assertEquals("收货人：王强", text(order, R.id.txt_useranme));
        assertEquals("13800000001", text(order, R.id.txt_userno));
        assertEquals("￥50.00", text(order, R.id.txt_price));
        assertEquals("库存：30件", text(order, R.id.txt_kucun));
        assertEquals("运费：0.00", text(order, R.id.txt_yunfei));
        assertEquals("50.0", text(order, R.id.txt_zongprice));
        order.findViewById(R.id.btn_add).performClick();
        // One tap on add makes the count 2, so the total is 2 × 50.0.
        assertEquals("100.0", text(order, R.id.txt_zongprice));

        order.findViewById(R.id.button_ok).performClick();
        toastIs(UNPAID);
        JsonObject o = lastOrder();
        // The store starts with 9 orders, so this order is id 10.
        assertEquals(10, o.get("id").getAsInt());
        assertEquals(1, o.get("status").getAsInt());   // unpaid
        assertEquals(2, o.get("type").getAsInt());
        assertEquals("活动", o.get("message").getAsString());
        assertEquals("100.00", o.get("payment_amount").getAsString());
        assertTrue(o.get("contact_info").getAsString().contains("\"name\":\"王强\""));
        assertTrue(o.has("_pay_token"));
        // Stock of 30 less the count of 2.
        assertEquals(28, record("goods", 24).get("inventory").getAsInt());
    }

    @Test
    public void anActivityOrderRefusedOrWithoutAddressIsNotMade() throws Exception {
        synchronized (BackendServer.store()) {
            // With stock 1, a count of 2 is refused.
            record("goods", 24).addProperty("inventory", 1);
        }
        FuliAddDinDanActivity order = orderScreen(FuliAddDinDanActivity.class, "24");
        order.findViewById(R.id.btn_add).performClick();
        order.findViewById(R.id.button_ok).performClick();
        toastIs("库存不足");
        // No order was added; the table still holds 9.
        assertEquals(9, table("orders").size());

        synchronized (BackendServer.store()) {
            BackendServer.store().table("addresses").removeIf(a -> a.get("user_id").getAsInt() == 1);
        }
        order = orderScreen(FuliAddDinDanActivity.class, "24");
        order.findViewById(R.id.button_ok).performClick();
        assertEquals("请检查地址信息", ShadowToast.getTextOfLatestToast());
        // With the address gone, the field shows only its label.
        assertEquals("收货地址：", text(order, R.id.txt_adress));
    }

    @Test
    public void aPaidAnswerIsShownAsPaidAndTheOrdersTokenAndAmountArePassed() throws Exception {
        Billing paid = new Billing("SUCCESS");
        billing(paid);
        FuliAddDinDanActivity order = orderScreen(FuliAddDinDanActivity.class, "24");
        order.findViewById(R.id.button_ok).performClick();
        toastIs("用户支付成功");
        // 50.00 is passed as 5000, in hundredths.
        assertEquals(Integer.valueOf(5000), paid.fee);
        // The order's _pay_token reaches the payment as auth_token.
        assertEquals(lastOrder().get("_pay_token").getAsString(), paid.optional.get("auth_token"));

        // A second press makes a second order, id 11, and this time the payment answers cancelled.
        billing(new Billing("CANCEL"));
        order.findViewById(R.id.button_ok).performClick();
        toastIs("用户取消支付");
        assertEquals(11, lastOrder().get("id").getAsInt());
    }

    static GridClick grid(Activity order, int i) {
        // The layout alternates a label and a grid for each standard, so standard i's grid is
        // child 2i + 1 (0 gives 1, 1 gives 3).
        return new GridClick((AdapterView<?>) ((LinearLayout) order.findViewById(R.id.mylinearlayout)).getChildAt(2 * i + 1));
    }

    static class GridClick {
        final AdapterView<?> grid;

        GridClick(AdapterView<?> grid) {
            this.grid = grid;
        }

        void tap(int position) {
            // The item view is built fresh for the position and passed with the position as both
            // position and id.
            grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        }
    }

    @Test
    public void goodsWithTwoStandardsTakeTheChosenSkusPriceStockAndId() throws Exception {
        JsonObject sku;
        synchronized (BackendServer.store()) {   // goods 3: 颜色 红/白 × 尺码 S/M/L; make sku [白, L] stand out
            // Index 1 × 3 + 2 = 5 is the second colour with the third size, since each colour
            // holds three sizes.
            sku = BackendServer.store().skusOf(record("goods", 3)).get(1 * 3 + 2);
            sku.addProperty("price", "288.00");
            sku.addProperty("inventory", 7);
        }
        final FuliActivityDinDanActivity order = orderScreen(FuliActivityDinDanActivity.class, "3");
        // Two standards give four children, a label and a grid each.
        waitUntil(() -> ((LinearLayout) order.findViewById(R.id.mylinearlayout)).getChildCount() == 4);
        LinearLayout standards = (LinearLayout) order.findViewById(R.id.mylinearlayout);
        assertEquals("颜色:", ((TextView) standards.getChildAt(0)).getText().toString());
        assertEquals("尺码:", ((TextView) standards.getChildAt(2)).getText().toString());
        grid(order, 0).tap(1);
        grid(order, 1).tap(2);
        assertEquals("￥288.00", text(order, R.id.txt_price));
        assertEquals("库存：7件", text(order, R.id.txt_kucun));
        // The total is 10.00 above the sku's 288.00 for a count of 1.
        assertEquals("298.0", text(order, R.id.txt_zongprice));

        order.findViewById(R.id.button_ok).performClick();
        toastIs(UNPAID);
        JsonObject o = lastOrder();
        // The ordered item carries the chosen sku's id.
        assertEquals(sku.get("id").getAsLong(), o.getAsJsonArray("_item").get(0).getAsJsonObject().get("sku_id").getAsLong());
        assertEquals("商品", o.get("message").getAsString());
        assertEquals(1, o.get("type").getAsInt());
        assertEquals("298.00", o.get("payment_amount").getAsString());
        // The sku's own stock goes from 7 to 6.
        assertEquals(6, sku.get("inventory").getAsInt());
    }

    @Test
    public void goodsWithoutStandardsCostPricePlusFreightAndNeedAnAddress() throws Exception {
        FuliActivityDinDanActivity order = orderScreen(FuliActivityDinDanActivity.class, "1");
        // Goods without standards show the total once loaded and add nothing to the standards
        // layout.
        waitUntil(() -> "209.0".equals(text(order, R.id.txt_zongprice)));
        assertEquals(0, ((LinearLayout) order.findViewById(R.id.mylinearlayout)).getChildCount());

        synchronized (BackendServer.store()) {
            BackendServer.store().table("addresses").removeIf(a -> a.get("user_id").getAsInt() == 1);
        }
        FuliActivityDinDanActivity noAddress = orderScreen(FuliActivityDinDanActivity.class, "1");
        noAddress.findViewById(R.id.button_ok).performClick();
        assertEquals("请添加完整收货地址", ShadowToast.getTextOfLatestToast());
        // Without an address nothing is ordered; the table stays at 9.
        assertEquals(9, table("orders").size());
    }

    @Test
    public void theOtherGoodsPageOpensItsOrderScreen() throws Exception {
        loginAsA();
        MyFuliorActivity page = open(new Intent(context(), MyFuliorActivity.class).putExtra("htmlurl", "http://api.example:1015/api/web/html5/goods/view?id=9")
                .putExtra("shopingid", "9").putExtra("titlename", "福利详情"));
        assertEquals("福利详情", text(page, R.id.txt_title));
        // The WebView loads the htmlurl extra as given.
        assertEquals("http://api.example:1015/api/web/html5/goods/view?id=9", shadowOf((WebView) page.findViewById(R.id.mywebview)).getLastLoadedUrl());
        page.findViewById(R.id.txt_goumai).performClick();
        Intent order = next(page);
        assertEquals(MyFuliAddDinDanActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("9", order.getStringExtra("shopingid"));
    }

    @Test
    public void theOtherOrderScreenPostsItsOrderToTheServer() throws Exception {
        MyFuliAddDinDanActivity order = orderScreen(MyFuliAddDinDanActivity.class, "9");
        assertEquals("收货地址：广东省广州市天河区体育西路1号", text(order, R.id.txt_adress));
        assertEquals("保温杯", text(order, R.id.txt_fuliname));
        assertEquals("库存：60件", text(order, R.id.txt_kucun));
        // From 44.0 at count 1 to 122.0 at count 3, each unit adds 39, so 44 is 39 plus 5.
        assertEquals("44.0", text(order, R.id.txt_zongprice));
        order.findViewById(R.id.btn_add).performClick();
        order.findViewById(R.id.btn_add).performClick();
        assertEquals("122.0", text(order, R.id.txt_zongprice));
        order.findViewById(R.id.button_ok).performClick();
        // it sends the name and mobile only: the order is made without the address
        waitUntil(() -> !ShadowLog.getLogsForTag("info_one").isEmpty());
        assertEquals(10, table("orders").size());
        JsonObject o = lastOrder();
        assertEquals(1, o.get("status").getAsInt());
        assertEquals("122.00", o.get("payment_amount").getAsString());
        JsonObject item = o.getAsJsonArray("_item").get(0).getAsJsonObject();
        assertEquals(9, item.get("goods_id").getAsInt());
        assertEquals(3, item.get("amount").getAsInt());
        assertTrue(o.get("contact_info").getAsString().contains("\"address\":\"\""));
        // Stock of 60 less the count of 3.
        assertEquals(57, record("goods", 9).get("inventory").getAsInt());
    }

    @Test
    public void thePaymentPageAndTheOrderInfoPageOnlyClose() throws Exception {
        loginAsA();
        ActivityFukuan pay = open(new Intent(context(), ActivityFukuan.class));
        assertTrue(pay.findViewById(R.id.btn_fukuan) != null && pay.findViewById(R.id.txt_yunfei) != null);
        // The pay button neither finishes the page nor starts a screen; only back closes it.
        pay.findViewById(R.id.btn_fukuan).performClick();
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        pay.findViewById(R.id.txt_back).performClick();
        assertTrue(pay.isFinishing());

        DianDanInfoMationActivity info = open(new Intent(context(), DianDanInfoMationActivity.class));
        assertEquals("", text(info, R.id.txt_title));
        info.findViewById(R.id.txt_back).performClick();
        assertTrue(info.isFinishing());
    }

    static void noAddressesOfA() {
        // Removes every address of user 1 under the store's lock.
        synchronized (BackendServer.store()) {
            BackendServer.store().table("addresses").removeIf(a -> a.get("user_id").getAsInt() == 1);
        }
    }

    @Test
    public void theOtherOrderScreenSendsTheRemarkAndTakesAClearedCountAsOne() throws Exception {
        MyFuliAddDinDanActivity order = orderScreen(MyFuliAddDinDanActivity.class, "9");
        ((EditText) order.findViewById(R.id.edit_shuliang)).setText("");
        // An emptied count is taken as 1, so add makes it 2 and the total 44 + 39 = 83.0.
        order.findViewById(R.id.btn_add).performClick();
        assertEquals("2", text(order, R.id.edit_shuliang));
        assertEquals("83.0", text(order, R.id.txt_zongprice));
        ((EditText) order.findViewById(R.id.edit_beizhu)).setText("周末送到");
        // The remark is sent as the order's message.
        order.findViewById(R.id.button_ok).performClick();
        waitUntil(() -> table("orders").size() == 10);
        assertEquals("周末送到", lastOrder().get("message").getAsString());
    }

    @Test
    public void theOrderScreensOpenWithoutAnswersOrAnAddressAndCountBeforeTheGoodsCome() throws Exception {
        loginAsA();
        // Stopped before the screens open, so their goods and address reads fail.
        BackendServer.stop();
        Activity[] down = {open(new Intent(context(), MyFuliAddDinDanActivity.class).putExtra("shopingid", "9")),
                open(new Intent(context(), FuliAddDinDanActivity.class).putExtra("shopingid", "24")),
                open(new Intent(context(), FuliActivityDinDanActivity.class).putExtra("shopingid", "1"))};
        idle(1000);   // the reads have failed
        for (Activity a : down) {
            // With no goods data, add and then subtract still bring the count back to 1.
            a.findViewById(R.id.btn_add).performClick();
            a.findViewById(R.id.btn_jian).performClick();
            assertEquals("1", text(a, R.id.edit_shuliang));
        }
        BackendServer.ensureStarted();
        // The address read now answers with none, and the field must stay empty.
        noAddressesOfA();
        MyFuliAddDinDanActivity order = orderScreen(MyFuliAddDinDanActivity.class, "9");
        idle(500);   // the address read has answered no address
        assertEquals("", text(order, R.id.txt_adress));
    }

    @Test
    public void aClearedCountIsOneOnTheActivityAndGoodsOrderScreens() throws Exception {
        FuliAddDinDanActivity activity = orderScreen(FuliAddDinDanActivity.class, "24");
        ((EditText) activity.findViewById(R.id.edit_shuliang)).setText("");
        // The emptied count counts as 1: add gives 2, and the total is 2 × 50.0.
        activity.findViewById(R.id.btn_add).performClick();
        assertEquals("2", text(activity, R.id.edit_shuliang));
        assertEquals("100.0", text(activity, R.id.txt_zongprice));

        FuliActivityDinDanActivity goods = orderScreen(FuliActivityDinDanActivity.class, "3");
        waitUntil(() -> ((LinearLayout) goods.findViewById(R.id.mylinearlayout)).getChildCount() == 4);
        ((EditText) goods.findViewById(R.id.edit_shuliang)).setText("");
        grid(goods, 0).tap(1);   // a standard
        // Choosing a standard puts an emptied count back to 1.
        assertEquals("1", text(goods, R.id.edit_shuliang));
        ((EditText) goods.findViewById(R.id.edit_shuliang)).setText("");
        goods.findViewById(R.id.btn_add).performClick();
        assertEquals("2", text(goods, R.id.edit_shuliang));
    }

    @Test
    public void anOrderWhosePaymentCannotStartSaysSo() throws Exception {
        // Runs for a goods screen and an activity screen, waiting for each to show its total
        // before ordering.
        for (Activity order : new Activity[]{orderScreen(FuliActivityDinDanActivity.class, "1"), orderScreen(FuliAddDinDanActivity.class, "24")}) {
            waitUntil(() -> text(order, R.id.txt_zongprice).length() > 0);
            int orders = table("orders").size();
            order.findViewById(R.id.button_ok).performClick();
            // the order is made, then the backend is gone before the app (its main looper held) asks for the payment token
            for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                if (table("orders").size() == orders + 1 && BackendServer.inFlight() == 0) break;
            }
            Thread.sleep(200);
            BackendServer.stop();
            // Clears earlier toasts so toastIs sees only the failure message.
            ShadowToast.reset();
            toastIs("支付启动失败，订单未支付");
            // Starts BackendServer again before the next screen in the loop.
            BackendServer.ensureStarted();
        }
    }
}
