/*
 * Robolectric tests of the address book reached from the user centre: listing, choosing the
 * default, deleting, adding and editing through a three-level region picker, and choosing an
 * address for an order. Each test starts from addresses(), which waits for the two seeded
 * addresses with the first one as default. Outcomes are checked both on screen through rows() and
 * in the stored records through mine("addresses") and defaults(). pickRegion drives the picker
 * screens and hands their results back down one level at a time.
 */
package com.example.administrator.mybeike.user;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.activity.AddAdressActivity;
import com.example.administrator.mybeike.activity.AdressActivity;
import com.example.administrator.mybeike.activity.AdressActivityThree;
import com.example.administrator.mybeike.activity.AdressActivityTwo;
import com.example.administrator.mybeike.activity.AdressChageAddActivity;
import com.example.administrator.mybeike.activity.myfuli.FuliAddDinDanActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A5-J10 (address list, default, delete), A5-J11 (add and edit with the region picker), A5-J12 (from an order screen). */
public class AddressTest extends UserTest {

    /** each row: name, address and whether its radio shows the default icon */
    static String rows(ListView list) {
        // Each row adds its address text, then "*" if its start drawable came from rediook, then
        // "|". For example, "X*|Y|" means two rows with the first as default. A null adapter gives
        // "".
        StringBuilder s = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            TextView moren = (TextView) row.findViewById(R.id.txt_moren);
            // Index 0 of the relative compound drawables is the start drawable; its shadow reports
            // the resource it was created from.
            int icon = shadowOf(moren.getCompoundDrawablesRelative()[0]).getCreatedFromResId();
            s.append(((TextView) row.findViewById(R.id.txt_adress)).getText()).append(icon == R.drawable.rediook ? "*" : "").append('|');
        }
        return s.toString();
    }

    static String defaults() {
        StringBuilder s = new StringBuilder();
        // One digit per stored address, in store order: "01" means the second address is the
        // default.
        for (JsonObject a : mine("addresses")) s.append(a.get("is_default").getAsInt());
        return s.toString();
    }

    static AdressChageAddActivity addresses() throws Exception {
        AdressChageAddActivity list = open(userCentre(), R.id.relativelayout_adress, AdressChageAddActivity.class);
        // Both seeded rows, with the first as default, must be on screen before a test acts.
        waitUntil(() -> rows(listOf(list)).equals("广东省广州市体育西路1号*|北京市北京市工体北路2号|"));
        return list;
    }

    static ListView listOf(AdressChageAddActivity a) {
        return (ListView) a.findViewById(R.id.listview);
    }

    /** relative_adress → province → city → district → 完成, each picker level returning to the one below */
    static void pickRegion(AddAdressActivity form, int province, int city, int district) {
        form.findViewById(R.id.relative_adress).performClick();
        AdressActivity level1 = started(form, AdressActivity.class);
        ListView provinces = (ListView) level1.findViewById(R.id.list);
        assertEquals(4, provinces.getAdapter().getCount());
        // Positions are passed straight to the click as list indices. The province list must hold
        // exactly 4 entries.
        provinces.performItemClick(null, province, 0);
        AdressActivityTwo level2 = started(level1, AdressActivityTwo.class);
        ((ListView) level2.findViewById(R.id.list)).performItemClick(null, city, 0);
        AdressActivityThree level3 = started(level2, AdressActivityThree.class);
        ((ListView) level3.findViewById(R.id.list)).performItemClick(null, district, 0);
        level3.findViewById(R.id.top_next).performClick();
        // Results go back innermost first: district to city, city to province, province to form.
        // Each level gets its child's result before its own result is handed on.
        giveResult(level2, level3);
        giveResult(level1, level2);
        giveResult(form, level1);
        assertTrue(level1.isFinishing() && level2.isFinishing() && level3.isFinishing());
    }

    static void fill(AddAdressActivity form, String name, String mobile, String address) {
        ((EditText) form.findViewById(R.id.username)).setText(name);
        ((EditText) form.findViewById(R.id.userno)).setText(mobile);
        ((EditText) form.findViewById(R.id.adressinfomation)).setText(address);
    }

    @Test
    public void aRowOrItsRadioMakesItTheDefaultAndDeleteRemovesIt() throws Exception {
        AdressChageAddActivity screen = addresses();
        ListView list = listOf(screen);
        // Tapping a row here only changes the default and leaves the screen open, unlike when the
        // screen is opened from an order.
        list.performItemClick(null, 1, 0);
        waitUntil(() -> rows(list).equals("广东省广州市体育西路1号|北京市北京市工体北路2号*|"));
        assertEquals("01", defaults());
        assertFalse(screen.isFinishing());

        // The radio on row 0 has the same effect as tapping the row.
        list.getAdapter().getView(0, null, list).findViewById(R.id.txt_moren).performClick();
        waitUntil(() -> rows(list).equals("广东省广州市体育西路1号*|北京市北京市工体北路2号|"));
        assertEquals("10", defaults());

        // Delete on row 1 removes the address both on screen and from the store.
        list.getAdapter().getView(1, null, list).findViewById(R.id.txt_delect).performClick();
        waitUntil(() -> rows(list).equals("广东省广州市体育西路1号*|"));
        assertEquals(1, mine("addresses").size());
    }

    @Test
    public void aNewAddressIsPickedSavedAndListed() throws Exception {
        AdressChageAddActivity screen = addresses();
        AddAdressActivity form = open(screen, R.id.btn_addadress, AddAdressActivity.class);
        assertEquals("新增地址", ((TextView) form.findViewById(R.id.txt_title)).getText().toString());
        fill(form, "赵六", "13700000009", "科技园路9号");
        // Indices 2, 1 and 1 give a region shown as three names joined by single spaces.
        pickRegion(form, 2, 1, 1);
        assertEquals("广东省 深圳市 南山区", ((TextView) form.findViewById(R.id.useradress)).getText().toString());

        form.findViewById(R.id.txt_next).performClick();
        waitUntil(form::isFinishing);
        // 200 is the result code the form finishes with after a successful save.
        assertEquals(200, shadowOf(form).getResultCode());
        // Index 2: the new record follows the two seeded ones.
        JsonObject added = mine("addresses").get(2);
        assertEquals("赵六 13700000009 广东省 深圳市 南山区 科技园路9号", Store.str(added, "name") + " " + Store.str(added, "mobile") + " "
                + Store.str(added, "province") + " " + Store.str(added, "city") + " " + Store.str(added, "county") + " " + Store.str(added, "address"));
        backTo(screen);
        // The list row joins province, city and street only, without the district.
        waitUntil(() -> rows(listOf(screen)).endsWith("|广东省深圳市科技园路9号|"));
    }

    @Test
    public void editingKeepsTheNewlyPickedRegion() throws Exception {
        AdressChageAddActivity screen = addresses();
        ListView list = listOf(screen);
        list.getAdapter().getView(1, null, list).findViewById(R.id.txt_bianji).performClick();
        AddAdressActivity form = started(screen, AddAdressActivity.class);
        assertEquals("修改地址", ((TextView) form.findViewById(R.id.txt_title)).getText().toString());
        // The edit form receives the record's id as the string extra "myid".
        assertEquals("2", form.getIntent().getStringExtra("myid"));
        assertEquals("王强", ((EditText) form.findViewById(R.id.username)).getText().toString());
        // The prefilled region is shown without spaces, unlike a freshly picked one.
        assertEquals("北京市北京市朝阳区", ((TextView) form.findViewById(R.id.useradress)).getText().toString());
        ((EditText) form.findViewById(R.id.adressinfomation)).setText("泉城路5号");

        pickRegion(form, 3, 0, 0);
        assertEquals("山东省 济南市 历下区", ((TextView) form.findViewById(R.id.useradress)).getText().toString());
        // Picking a region does not clear the street typed before it.
        assertEquals("泉城路5号", ((EditText) form.findViewById(R.id.adressinfomation)).getText().toString());
        form.findViewById(R.id.txt_next).performClick();
        waitUntil(form::isFinishing);
        JsonObject edited = mine("addresses").get(1);
        assertEquals("山东省 济南市 历下区 泉城路5号 1", Store.str(edited, "province") + " " + Store.str(edited, "city") + " "
                + Store.str(edited, "county") + " " + Store.str(edited, "address") + " " + Store.str(edited, "is_default"));
    }

    @Test
    public void anEmptyFieldSendsNothingAndNoNetworkOrARefusalIsToldOf() throws Exception {
        AdressChageAddActivity screen = addresses();
        AddAdressActivity form = open(screen, R.id.btn_addadress, AddAdressActivity.class);
        fill(form, "赵六", "", "科技园路9号");
        pickRegion(form, 0, 0, 0);
        form.findViewById(R.id.txt_next).performClick();
        // An empty mobile stops the send with no toast, and the form stays open.
        assertFalse(form.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is read as offline. The earlier value is kept so it can be
        // restored.
        shadowOf(cm).setActiveNetworkInfo(null);
        fill(form, "赵六", "13700000009", "科技园路9号");
        form.findViewById(R.id.txt_next).performClick();
        assertEquals("请连接网络！", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(online);
        // With user A's _token replaced, the send is refused: a toast shows, the form stays open
        // and no third address is stored.
        userA().addProperty("_token", "revoked");
        form.findViewById(R.id.txt_next).performClick();
        waitUntil(() -> "请检查你填写的内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertEquals(2, mine("addresses").size());
    }

    @Test
    public void anOrderScreenTakesTheAddressPickedThere() throws Exception {
        loginAsA();
        FuliAddDinDanActivity order = show(FuliAddDinDanActivity.class,
                new Intent(context(), FuliAddDinDanActivity.class).putExtra("shopingid", "1"));
        TextView shown = (TextView) order.findViewById(R.id.txt_adress);
        // The order screen first shows the default address, including its district, after a fixed
        // prefix.
        waitUntil(() -> shown.getText().toString().equals("收货地址：广东省广州市天河区体育西路1号"));
        AdressChageAddActivity screen = open(order, R.id.relative_chageadress, AdressChageAddActivity.class);
        // The "click" extra set to true opens the list in choose mode.
        assertTrue(screen.getIntent().getBooleanExtra("click", false));
        waitUntil(() -> listOf(screen).getAdapter() != null && listOf(screen).getAdapter().getCount() == 2);

        // In choose mode, a tap finishes the list with result 200 instead of only changing the
        // default.
        listOf(screen).performItemClick(null, 1, 0);
        waitUntil(screen::isFinishing);
        assertEquals(200, shadowOf(screen).getResultCode());
        giveResult(order, screen);
        waitUntil(() -> shown.getText().toString().equals("收货地址：北京市北京市朝阳区工体北路2号"));
    }

    @Test
    public void backOnTheCityOrDistrictScreenGoesBackOneScreen() throws Exception {
        AddAdressActivity form = open(addresses(), R.id.btn_addadress, AddAdressActivity.class);
        form.findViewById(R.id.relative_adress).performClick();
        AdressActivity level1 = started(form, AdressActivity.class);
        ((ListView) level1.findViewById(R.id.list)).performItemClick(null, 2, 0);
        AdressActivityTwo level2 = started(level1, AdressActivityTwo.class);
        // The back key finishes the city screen. Once its result is handed back, the province
        // screen stays open for another choice.
        level2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        giveResult(level1, level2);
        assertFalse(level1.isFinishing());

        ((ListView) level1.findViewById(R.id.list)).performItemClick(null, 2, 0);
        level2 = started(level1, AdressActivityTwo.class);
        ((ListView) level2.findViewById(R.id.list)).performItemClick(null, 1, 0);
        AdressActivityThree level3 = started(level2, AdressActivityThree.class);
        // main_banck on the district screen closes only that screen.
        level3.findViewById(R.id.main_banck).performClick();
        giveResult(level2, level3);
        assertTrue(level3.isFinishing());
        assertFalse(level2.isFinishing() || level1.isFinishing());
    }
}
