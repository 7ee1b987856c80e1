/*
 * Drives LoginActivity under Robolectric against the BackendServer backend and checks what a login
 * leaves behind: the stored token and profile, the team's saved skin and site record, and which
 * screen opens next. The loginWith helpers fill the two fields and click the login button. next
 * waits for a started intent that names a screen. answer pops the component-less permission prompt
 * and feeds a result back to the activity. The tests rely on seeded users: 13800000001 belongs to
 * team 3, and 13800000002 has no team.
 */
package com.example.administrator.mybeike.start;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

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
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1-J3, A1-J4: password and third-party login store the user, then open the team's main screen or the team choice. */
public class LoginTest extends AppTest {

    /**
     * Types into a login screen that is already set up and clicks login. It returns the
     * controller's own activity, so callers can keep driving its lifecycle afterwards.
     */
    static LoginActivity loginWith(ActivityController<LoginActivity> controller, String mobile, String password) {
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.edt_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.edt_userpossword)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    /**
     * Builds a fresh login screen through setup (create, start, resume) for tests that don't need
     * the controller.
     */
    static LoginActivity loginWith(String mobile, String password) {
        return loginWith(Robolectric.buildActivity(LoginActivity.class).setup(), mobile, password);
    }

    /** the next screen the activity opens (a permission request has no component) */
    static Intent next(final Activity activity) throws Exception {
        // The one-element array lets the lambda keep the intent it pops. Each poll consumes one
        // started intent, so intents without a component, such as a permission request, are
        // skipped and dropped.
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    @Test
    public void aSeededUserLogsInAndGetsTheTeamSkin() throws Exception {
        // 13800000001 is the seeded user of team 3. The token, id, name and avatar asserted below
        // are that user's.
        LoginActivity login = loginWith("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        // Opening the main screen must also finish the login screen.
        assertTrue(login.isFinishing());
        Context c = context();
        assertEquals(TOKEN_A, MySharedPreference.GetToken(c));
        assertEquals("1", MySharedPreference.GetId(c));
        assertEquals("13800000001", MySharedPreference.GetMobile(c));
        assertEquals("红狮球迷阿强", MySharedPreference.GetName(c));
        assertEquals("http://t.api-server.example:1015/uploads/img/a1.png", MySharedPreference.GetCreateUserImage(c));
        assertEquals("3", SharePreencePiFu.GetCreatePIFUID(c));
        // SQLQuery returns the saved site record as a JSON string. The check looks for team 3's
        // id, its name and a categories key rather than parsing the string.
        String site = new SqlHelper(c).SQLQuery();
        assertTrue(site.contains("\"id\":3") && site.contains("红狮队") && site.contains("\"categories\""));
        // The skin's JSON is saved in a folder named after the team id under the skin directory,
        // here wenjianurl + "3/" + MyJsonTXT.
        assertTrue(new File(PiFuString.wenjianurl + "3/" + PiFuString.MyJsonTXT).exists());
        // PIFuID reads the saved skin back, and its colour must be team 3's #C8102E.
        assertEquals("#C8102E", PIFUtil.PIFuID(c).getColor());

        // the next login fills in the mobile
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The new instance shares the same preferences, so a prefilled field shows the mobile was
        // persisted by the earlier login.
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.edt_username)).getText().toString());
    }

    @Test
    public void emptyFieldsNoNetworkAndAWrongPasswordAreRefused() throws Exception {
        // An empty password is refused at once, so the toast can be read without waiting.
        loginWith("13800000001", "");
        assertEquals("请输入账号和密码！", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept and restored after the offline case; otherwise the
        // wrong-password attempt would also be refused as offline.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        loginWith("13800000001", "123456");
        assertEquals("请连接网络！", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);

        final LoginActivity login = loginWith("13800000001", "wrong");
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login stores no token, and GetToken then reads as the empty string.
        assertEquals("", MySharedPreference.GetToken(context()));
        // On a wrong password the screen starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aUserWithoutATeamIsSentToChooseOneAndCanComeBack() throws Exception {
        // The controller is kept so the login screen can be stopped while LoginFollow covers it,
        // and then brought back.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginWith(controller, "13800000002", "123456");
        Intent intent = next(login);
        assertEquals(LoginFollow.class.getName(), intent.getComponent().getClassName());
        // Account B gets a token, but its skin id stays empty because it has no team.
        assertEquals("tokenB-0000000000000002", MySharedPreference.GetToken(context()));
        assertEquals("", SharePreencePiFu.GetCreatePIFUID(context()));

        // LoginFollow covers the login screen; its back closes it and the login screen shows no loading dialog
        controller.pause().stop();
        // LoginFollow is built from the very intent the login started, so it receives whatever
        // extras the login passed.
        LoginFollow follow = Robolectric.buildActivity(LoginFollow.class, intent).setup().get();
        follow.findViewById(R.id.txt_back).performClick();
        assertTrue(follow.isFinishing());
        controller.restart().resume();
        // Every dialog Robolectric recorded must be hidden once the login screen is back, so a
        // loading dialog left open fails here.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }

    @Test
    public void qqWeChatAndWeiboSignInThroughTheirPlatforms() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row pairs the account_type the backend stores with the platform name used in the
        // unique id, nickname and avatar path.
        String[][] platforms = {{"qq", "QQ"}, {"wechat", "Wechat"}, {"weibo", "SinaWeibo"}};
        // The buttons are in the same order as the platforms, so index i ties a click to its row.
        int[] buttons = {R.id.login_qq, R.id.login_weixin, R.id.login_weibo};
        for (int i = 0; i < 3; i++) {
            login.findViewById(buttons[i]).performClick();
            assertEquals(LoginFollow.class.getName(), next(login).getComponent().getClassName());
            // the platform's user is the server's new third account, logged in
            JsonObject account = null;
            // The loop keeps the last matching row in the table's order.
            for (JsonObject a : BackendServer.store().table("third-accounts")) {
                if (a.get("account_type").getAsString().equals(platforms[i][0])) account = a;
            }
            assertNotNull(platforms[i][0], account);
            assertEquals(platforms[i][1] + "_user", account.get("unique_id").getAsString());
            JsonObject user = BackendServer.store().find("users", account.get("user_id").getAsLong());
            assertEquals(platforms[i][1] + "用户", user.get("nickname").getAsString());
            assertTrue(user.get("avatar").getAsString().contains("sharesdk/" + platforms[i][1] + ".png"));
            // The token saved on the device must equal the user's _token field in the backend.
            assertEquals(user.get("_token").getAsString(), MySharedPreference.GetToken(context()));
            assertEquals(platforms[i][1] + "用户", MySharedPreference.GetName(context()));
        }
    }

    @Test
    public void aRefusedOrFailedLoginClosesItsDialog() throws Exception {
        // Even the server's refusal of a wrong password must hide the loading dialog.
        loginWith("13800000001", "wrong");
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the backend stopped, the request fails, and the screen must still close its dialog
        // and show the retry toast.
        BackendServer.stop();
        loginWith("13800000001", "123456");
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("贝克君走神了，请重试！", ShadowToast.getTextOfLatestToast());
    }

    /** the system's answer to the screen's permission request, as it comes back from the prompt */
    static void answer(Activity activity) {
        Intent prompt;
        // Started intents that name a screen are discarded until the component-less prompt turns
        // up.
        do prompt = shadowOf(activity).getNextStartedActivity(); while (prompt.getComponent() != null);
        // Delivers RESULT_OK with no data. Each test sets the permission itself beforehand with
        // denyPermissions or grantPermissions.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, null);
    }

    @Test
    public void theStoragePermissionIsAskedOnceAtStartAndTheSkinWaitsForTheAnswer() throws Exception {
        // Storage is denied before the screen is built, so setup makes the screen ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        final LoginActivity login = controller.get();
        // The request object is compared by identity: assertSame shows that resuming after the
        // prompt did not ask again.
        final Object asked = shadowOf(login).getLastRequestedPermission();
        answer(login);
        controller.pause().resume();   // back from the prompt, denied
        assertSame(asked, shadowOf(login).getLastRequestedPermission());

        // the login needs team 3's skin: asked again; denied, the dialog closes; granted, the skin comes
        loginWith(controller, "13800000001", "123456");
        // The login needs team 3's skin, which asks for storage once more. Waiting for a different
        // request object detects that second ask.
        waitUntil(() -> shadowOf(login).getLastRequestedPermission() != asked);
        answer(login);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        final Object denied = shadowOf(login).getLastRequestedPermission();
        loginWith(controller, "13800000001", "123456");
        waitUntil(() -> shadowOf(login).getLastRequestedPermission() != denied);
        // Granting before the third answer lets the skin be saved, so the main screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answer(login);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void theSiteStoreStaysOpenAfterItWasReadEmpty() {
        // A fresh store has no site row, so SQLQuery gives the empty string. The insert after it
        // checks the database still works after that empty read.
        SqlHelper store = new SqlHelper(context());
        assertEquals("", store.SQLQuery());
        // SQLInsert reports success with true, and the stored text is read back unchanged.
        assertTrue(store.SQLInsert("{}"));
        assertEquals("{}", store.SQLQuery());
    }
}
