/*
 * Covers registration and password recovery on RegisActivity and its subclass Forgetpassword, plus
 * the separate SMS-code screen. open reaches a form through the login screen's link. code asks the
 * backend for an SMS code and types in the one BackendServer recorded for that mobile. submit
 * clicks OK and waits for a given toast, and logsIn then proves the resulting password works. Both
 * forms use the same view ids, which is why the helpers take a RegisActivity.
 */
package com.example.administrator.mybeike.start;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.mybeike.AppTest;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.cnmytext.mytxtActivity;
import com.example.administrator.mybeike.loginactivity.Forgetpassword;
import com.example.administrator.mybeike.loginactivity.LoginActivity;
import com.example.administrator.mybeike.loginactivity.LoginFollow;
import com.example.administrator.mybeike.loginactivity.RegisActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1-J5, A1-J6: register and forgotten password (mobile, SMS code, password); A1-J16: the SMS-code test screen. */
public class RegisTest extends AppTest {

    /** the form LoginActivity's link opens */
    private static RegisActivity open(int link, Class<? extends RegisActivity> form) {
        // Each call builds a new login screen, so every form opens from a clean start.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The link must open exactly the expected form, which is then built from that intent so it
        // gets the login's extras.
        assertEquals(form.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(form, intent).setup().get();
    }

    private static void type(RegisActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** asks for a code, waits for it to be sent and types it in */
    private static void code(RegisActivity form, String mobile) throws Exception {
        type(form, R.id.edit_mobile, mobile);
        form.findViewById(R.id.txt_code).performClick();
        // The code is typed only after the sent toast, because BackendServer records it while
        // handling the request.
        waitUntil(() -> "验证码已发送！".equals(ShadowToast.getTextOfLatestToast()));
        type(form, R.id.edit_code, BackendServer.verificationCode(mobile));
    }

    private static void submit(final RegisActivity form, final String toast) throws Exception {
        form.findViewById(R.id.btn_ok).performClick();
        // Success and failure both end in a toast, so waiting for the expected text is how the
        // outcome is read.
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** a password login with these values gets to the team choice (the new and the B account have no team) */
    private static void logsIn(String mobile, String password) throws Exception {
        LoginActivity login = LoginTest.loginWith(mobile, password);
        // The new account and account B have no team, so a working password leads to LoginFollow.
        assertEquals(LoginFollow.class.getName(), LoginTest.next(login).getComponent().getClassName());
    }

    @Test
    public void aNewAccountIsRegisteredWithAnSmsCode() throws Exception {
        RegisActivity form = open(R.id.register, RegisActivity.class);
        assertEquals("注册", ((TextView) form.findViewById(R.id.txt_title)).getText().toString());
        code(form, "13900000009");
        type(form, R.id.edit_possword, "abcdef");
        submit(form, "注册成功，请登录！");
        assertTrue(form.isFinishing());
        // The backend keeps the password exactly as typed, in _password.
        assertEquals("abcdef", BackendServer.store().userByMobile("13900000009").get("_password").getAsString());
        logsIn("13900000009", "abcdef");
    }

    @Test
    public void aForgottenPasswordIsReplaced() throws Exception {
        RegisActivity form = open(R.id.forget_password, Forgetpassword.class);
        assertEquals("找回密码", ((TextView) form.findViewById(R.id.txt_title)).getText().toString());
        code(form, "13800000002");
        type(form, R.id.edit_possword, "654321");
        submit(form, "密码已修改，请登录！");
        assertTrue(form.isFinishing());
        logsIn("13800000002", "654321");
    }

    @Test
    public void missingFieldsAWrongCodeATakenMobileAndNoNetworkAreRefused() throws Exception {
        RegisActivity form = open(R.id.register, RegisActivity.class);
        // Asking for a code with no mobile is refused at once.
        form.findViewById(R.id.txt_code).performClick();
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_mobile, "13900000009");
        type(form, R.id.edit_possword, "abcdef");
        // Submitting without a code is refused as incomplete.
        form.findViewById(R.id.btn_ok).performClick();
        assertEquals("请填写完整！", ShadowToast.getTextOfLatestToast());

        code(form, "13900000009");
        // Types whichever of 000000 and 111111 is not the issued code, so the wrong code can never
        // match by chance.
        type(form, R.id.edit_code, "000000".equals(BackendServer.verificationCode("13900000009")) ? "111111" : "000000");
        submit(form, "验证码错误");
        assertFalse(form.isFinishing());

        // A correct code for a mobile the seed already registered is still refused.
        code(form, "13800000001");
        submit(form, "手机号已注册");
        assertFalse(form.isFinishing());

        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Resetting the toasts first makes sure the offline toast read below comes from this
        // click.
        ShadowToast.reset();
        form.findViewById(R.id.txt_code).performClick();
        assertEquals("请连接网络！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSmsTestScreenAsksForACodeAndSubmitsIt() {
        final Map<String, Object> submitted = new HashMap<>();
        // The handler copies the data of a code submission so the test can read the country and
        // phone that were sent.
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) submitted.putAll((Map<String, Object>) data);
            }
        });
        // The logs are cleared so the first info entry is the one this screen writes.
        ShadowLog.clear();
        mytxtActivity sms = Robolectric.buildActivity(mytxtActivity.class).setup().get();
        EditText text = sms.findViewById(R.id.editteixt);
        text.setText("13800000001");
        sms.findViewById(R.id.button2).performClick();
        // Requesting a code logs the country code 86 together with the phone number.
        assertEquals("VerificationCode===86--13800000001", ShadowLog.getLogsForTag("info").get(0).msg);
        text.setText("123456");
        sms.findViewById(R.id.button).performClick();
        assertEquals("86", submitted.get("country"));
        assertEquals("13800000001", submitted.get("phone"));
    }
}
