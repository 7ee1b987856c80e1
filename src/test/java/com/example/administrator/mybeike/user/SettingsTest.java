/*
 * Covers the screens reached from the user centre and its more-settings screen: feedback, the
 * about page, the version label, third-party accounts, binding a mobile with a code, changing the
 * password, logging out and an older password screen. Each test clicks the real starters through
 * UserTest's open and backTo. It then checks user A's rows in the stub backend's Store, the app's
 * preferences and the latest toast. Asynchronous requests are awaited with waitUntil before
 * anything is asserted.
 */
package com.example.administrator.mybeike.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.webkit.WebView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.idutils.PiFuString;
import com.example.administrator.mybeike.Utils.idutils.SharePreencePiFu;
import com.example.administrator.mybeike.activity.ActivityChagepassword;
import com.example.administrator.mybeike.activity.SetingUearActivity;
import com.example.administrator.mybeike.activity.sting.MoreSeting;
import com.example.administrator.mybeike.activity.sting.SetingGuanYu;
import com.example.administrator.mybeike.activity.sting.SetingYiJian;
import com.example.administrator.mybeike.activity.sting.SetingZhangHao;
import com.example.administrator.mybeike.activity.sting.setingBindActivity;
import com.example.administrator.mybeike.activity.sting.setingChagePossWord;
import com.example.administrator.mybeike.db.SqlHelper;
import com.example.administrator.mybeike.loginactivity.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.BackendServer;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A5-J14 feedback, J15 about, J16 version, J17 third accounts, J18 bind mobile, J19 password, J20 logout, J22 old password screen. */
public class SettingsTest extends UserTest {

    /**
     * The text is set directly, which bypasses any key listener on the field.
     */
    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Joins the account_type of each of user A's third-accounts rows with spaces. One "wechat" row
     * gives "wechat", and no rows give "" because the trailing space is trimmed.
     */
    static String accounts() {
        StringBuilder s = new StringBuilder();
        for (JsonObject t : mine("third-accounts")) s.append(Store.str(t, "account_type")).append(' ');
        return s.toString().trim();
    }

    static MoreSeting more() throws Exception {
        // more always starts from a fresh userCentre, which logs A in again and clears the tracked
        // screens.
        MoreSeting more = open(userCentre(), R.id.relativelayout_sezhi, MoreSeting.class);
        assertEquals("更多设置", text(more, R.id.txt_title));
        return more;
    }

    @Test
    public void feedbackIsSentAndThankedAnEmptyOneIsRefused() throws Exception {
        SetingYiJian yiJian = open(userCentre(), R.id.relativelayout_fankui, SetingYiJian.class);
        assertEquals("提交", text(yiJian, R.id.txt_next));
        yiJian.findViewById(R.id.txt_next).performClick();
        type(yiJian, R.id.editxt, "希望增加赛程提醒");
        yiJian.findViewById(R.id.txt_next).performClick();
        // Submission is asynchronous, and the screen closes only after the server answers.
        waitUntil(yiJian::isFinishing);
        assertEquals("提交建议成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, mine("messages").size());
        assertEquals("希望增加赛程提醒", Store.str(mine("messages").get(0), "content"));
    }

    @Test
    public void aboutLoadsTheAboutPageAndMoreSettingsShowsTheVersion() throws Exception {
        SetingUearActivity uc = userCentre();
        SetingGuanYu about = open(uc, R.id.relativelayout_guanyu, SetingGuanYu.class);
        assertEquals("关于我们", text(about, R.id.txt_title));
        assertEquals("http://app.example:1015/api/web/html5/node/index?sid=1&cid=5",
                shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(get("http://app.example:1015/api/web/html5/node/index?sid=1&cid=5").contains("<h2>"));

        // The centre stayed stopped while the about screen was on top, so it is restarted before
        // it is clicked again.
        backTo(uc);
        MoreSeting more = open(uc, R.id.relativelayout_sezhi, MoreSeting.class);
        PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        assertEquals("1.0", info.versionName);
        // The label must show the installed package's versionName, asserted as "1.0".
        assertEquals(info.versionName, text(more, R.id.textbanben));
    }

    @Test
    public void qqIsUnboundAfterTheDialogAndWeChatIsBound() throws Exception {
        SetingZhangHao zhangHao = open(more(), R.id.relative_zhanghu, SetingZhangHao.class);
        assertEquals("13800000001", text(zhangHao, R.id.phon_no));
        // The bound states load asynchronously after the screen opens.
        waitUntil(() -> text(zhangHao, R.id.qq).equals("已绑定"));
        assertEquals("未绑定", text(zhangHao, R.id.weixin));

        zhangHao.findViewById(R.id.relative_QQ).performClick();
        // Unbinding the relative_QQ row goes through a confirm dialog, and its txt_ok button lives
        // in the dialog's window, not in the activity.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getWindow().findViewById(R.id.txt_ok).performClick();
        waitUntil(() -> text(zhangHao, R.id.qq).equals("未绑定"));
        // The unbind removed user A's only third-party row.
        assertEquals("", accounts());

        // The relative_weixin row binds without a dialog.
        zhangHao.findViewById(R.id.relative_weixin).performClick();
        waitUntil(() -> text(zhangHao, R.id.weixin).equals("已绑定"));
        assertEquals("wechat", accounts());
        assertEquals("未绑定", text(zhangHao, R.id.qq));
    }

    @Test
    public void aMobileIsBoundWithItsCode() throws Exception {
        SetingZhangHao zhangHao = open(more(), R.id.relative_zhanghu, SetingZhangHao.class);
        setingBindActivity bind = open(zhangHao, R.id.relative_phno, setingBindActivity.class);
        assertEquals("绑定手机", text(bind, R.id.txt_title));
        type(bind, R.id.edit_mobile, "13911112222");
        bind.findViewById(R.id.txt_code).performClick();
        waitUntil(() -> "验证码已发送！".equals(ShadowToast.getTextOfLatestToast()));

        // The wrong code is picked so it can never equal the real one: if the server issued
        // "000000", the test types "111111", otherwise it types "000000".
        type(bind, R.id.edit_code, "000000".equals(BackendServer.verificationCode("13911112222")) ? "111111" : "000000");
        bind.findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the screen open.
        assertFalse(bind.isFinishing());

        type(bind, R.id.edit_code, BackendServer.verificationCode("13911112222"));
        bind.findViewById(R.id.btn_ok).performClick();
        waitUntil(bind::isFinishing);
        assertEquals("13911112222", Store.str(userA(), "mobile"));
        assertEquals("13911112222", MySharedPreference.GetMobile(context()));
        // Binding a mobile must leave the session token unchanged.
        assertEquals(TOKEN_A, MySharedPreference.GetToken(context()));
        // The account screen refreshes its phone label when it comes back to the front.
        backTo(zhangHao);
        assertEquals("13911112222", text(zhangHao, R.id.phon_no));
    }

    @Test
    public void thePasswordChangesOnlyWhenBothFieldsAgree() throws Exception {
        setingChagePossWord change = open(more(), R.id.relative_xiugaimima, setingChagePossWord.class);
        assertEquals("修改密码", text(change, R.id.txt_title));
        // With both fields empty, the refusal is local and synchronous, so no wait is needed.
        change.findViewById(R.id.btn_possword).performClick();
        assertEquals("请输入新密码！", ShadowToast.getTextOfLatestToast());
        type(change, R.id.edit_posword, "654321");
        type(change, R.id.edit_okposword, "654320");
        change.findViewById(R.id.btn_possword).performClick();
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());

        // Matching but short passwords pass the local checks. The failure comes back
        // asynchronously, and the stored password stays "123456".
        type(change, R.id.edit_posword, "654");
        type(change, R.id.edit_okposword, "654");
        change.findViewById(R.id.btn_possword).performClick();
        waitUntil(() -> "密码修改失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", Store.str(userA(), "_password"));

        type(change, R.id.edit_posword, "654321");
        type(change, R.id.edit_okposword, "654321");
        change.findViewById(R.id.btn_possword).performClick();
        waitUntil(change::isFinishing);
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", Store.str(userA(), "_password"));
    }

    @Test
    public void logoutForgetsTheUserAndSiteButKeepsTheSkin() throws Exception {
        MoreSeting more = more();
        // btn_over logs out, starts the login screen and finishes the settings screen.
        more.findViewById(R.id.btn_over).performClick();
        Intent login = shadowOf(more).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP is needed so the login screen replaces the screens below it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(more.isFinishing());
        assertEquals("", MySharedPreference.GetToken(context()));
        // The site row in the local database is gone, so the query returns "".
        assertEquals("", new SqlHelper(context()).SQLQuery());
        // The skin choice and its downloaded JSON file survive the logout.
        assertEquals("3", SharePreencePiFu.GetCreatePIFUID(context()));
        assertTrue(new File(PiFuString.wenjianurl + "3/" + PiFuString.MyJsonTXT).exists());
    }

    @Test
    public void theOldPasswordScreenOnlyCloses() throws Exception {
        loginAsA();
        // The screen is built directly from its own intent, with no starter.
        ActivityChagepassword old = show(ActivityChagepassword.class, new Intent(context(), ActivityChagepassword.class));
        assertTrue(old.findViewById(R.id.edit_posword) instanceof EditText);
        assertTrue(old.findViewById(R.id.edit_okposword) instanceof EditText);
        type(old, R.id.edit_posword, "654321");
        type(old, R.id.edit_okposword, "654321");
        old.findViewById(R.id.btn_possword).performClick();
        assertFalse(old.isFinishing());
        assertNull(shadowOf(old).getNextStartedActivity());
        old.findViewById(R.id.txt_back).performClick();
        assertTrue(old.isFinishing());
        assertEquals("123456", Store.str(userA(), "_password"));
    }
}
