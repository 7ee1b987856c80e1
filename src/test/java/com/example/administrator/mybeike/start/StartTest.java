package com.example.administrator.mybeike.start;

import com.example.administrator.mybeike.AppTest;
import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.activity.Welcome.MainWelcomeActivity;
import com.example.administrator.mybeike.activity.Welcome.WelcomeActivity;
import com.example.administrator.mybeike.fragment.MainFragemt;
import com.example.administrator.mybeike.loginactivity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1-J1: the splash routes by what is stored; the launcher's three first screens. */
public class StartTest extends AppTest {

    private static Intent splash() {
        Activity splash = Robolectric.buildActivity(MainWelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheGuideThenLoginAfterIt() {
        assertEquals(WelcomeActivity.class.getName(), splash().getComponent().getClassName());
        MySharedPreference.CreateYinDao(context(), true);
        assertEquals(LoginActivity.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void loggedInWithATeamSkinGoesToTheMainScreen() throws Exception {
        MySharedPreference.CreateYinDao(context(), true);
        loginAsA();
        Intent intent = splash();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        for (int id : new int[]{R.id.linearlayout_main, R.id.linearlayout_saishi, R.id.linearlayout_activity, R.id.linearlayout_gouwu}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof MainFragemt);
    }

    @Test
    public void aTokenWithoutTheSkinFolderGoesToLogin() throws Exception {
        MySharedPreference.CreateYinDao(context(), true);
        MySharedPreference.AddUerInformation(context(), "13800000001", TOKEN_A, 1, "A");
        com.example.administrator.mybeike.Utils.idutils.SharePreencePiFu.CreatePIFU(context(), "99");
        assertEquals(LoginActivity.class.getName(), splash().getComponent().getClassName());
        assertTrue(MySharedPreference.GetToken(context()).length() > 0);
    }
}
