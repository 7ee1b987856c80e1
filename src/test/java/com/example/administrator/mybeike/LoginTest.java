package com.example.administrator.mybeike;

import android.content.Intent;
import android.widget.EditText;

import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.idutils.PiFuString;
import com.example.administrator.mybeike.db.SqlHelper;
import com.example.administrator.mybeike.loginactivity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1-J3: password login stores the user, the team's site and skin, and opens the main screen. */
public class LoginTest extends AppTest {

    private static LoginActivity loginWith(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.edt_userpossword)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void aSeededUserLogsInAndGetsTheTeamSkin() throws Exception {
        final LoginActivity login = loginWith("13800000001", "123456");
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(TOKEN_A, MySharedPreference.GetToken(context()));
        assertEquals("1", MySharedPreference.GetId(context()));
        assertTrue(new SqlHelper(context()).SQLQuery().contains("\"categories\""));
        assertTrue(new File(PiFuString.wenjianurl + "3/" + PiFuString.MyJsonTXT).exists());
        assertTrue(PIFUtil.PIFuID(context()).getColor().startsWith("#"));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        loginWith("", "");
        assertEquals("请输入账号和密码！", ShadowToast.getTextOfLatestToast());

        final LoginActivity login = loginWith("13800000001", "wrong");
        waitUntil(() -> !"请输入账号和密码！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", MySharedPreference.GetToken(context()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
