/*
 * Robolectric tests of start-up routing. splash() runs the splash screen through simulated time
 * and returns the screen it started. The tests store different mixes of the guide-seen flag, a
 * token and a skin id to check whether the guide, login or main screen comes next. The last test
 * follows the guide's four pages to its button.
 */
package com.example.administrator.mybeike.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.administrator.mybeike.AppTest;
import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.idutils.PiFuString;
import com.example.administrator.mybeike.Utils.idutils.SharePreencePiFu;
import com.example.administrator.mybeike.activity.Welcome.MainWelcomeActivity;
import com.example.administrator.mybeike.activity.Welcome.WelcomeActivity;
import com.example.administrator.mybeike.loginactivity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1-J1: the splash routes by what is stored after 3 s; A1-J2: the guide pages. */
public class StartTest extends AppTest {

    private static Intent splash() {
        Activity splash = Robolectric.buildActivity(MainWelcomeActivity.class).setup().get();
        // Nothing has started after 2 s, and after 4 s the next screen has been started and the
        // splash is finishing, so the switch falls between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheGuideThenLoginAfterIt() {
        assertEquals(WelcomeActivity.class.getName(), splash().getComponent().getClassName());
        // With the guide-seen flag set but no login, the route is login.
        MySharedPreference.CreateYinDao(context(), true);
        assertEquals(LoginActivity.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void loggedInWithATeamSkinGoesToTheMainScreen() throws Exception {
        MySharedPreference.CreateYinDao(context(), true);
        loginAsA();
        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void aTokenWithoutTheSkinFolderGoesToTheGuideOrLogin() throws Exception {
        MySharedPreference.AddUerInformation(context(), "13800000001", TOKEN_A, 1, "A");
        // Skin id 99 has no folder, so the token alone does not reach the main screen. The route
        // is the same as without a login, yet the token stays stored.
        SharePreencePiFu.CreatePIFU(context(), "99");
        assertEquals(WelcomeActivity.class.getName(), splash().getComponent().getClassName());
        MySharedPreference.CreateYinDao(context(), true);
        assertEquals(LoginActivity.class.getName(), splash().getComponent().getClassName());
        assertEquals(TOKEN_A, MySharedPreference.GetToken(context()));
    }

    @Test
    public void theGuideShowsFourPagesAndItsButtonOnlyOnTheLast() throws Exception {
        installSkin("3");
        Intent intent = splash();
        // The guide is built from the splash's own intent, so it starts as it would after the
        // splash.
        WelcomeActivity guide = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        // the skins of an earlier install are gone
        assertFalse(new File(PiFuString.wenjianurl).exists());

        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        View button = guide.findViewById(R.id.huangyingimg_btn);
        // Going from 3 back to 2 and forward again checks that the button hides as well as shows.
        int[] pages = {0, 1, 2, 3, 2, 3};
        for (int p : pages) {
            pager.setCurrentItem(p);
            // Idling lets the pager's page-change callbacks run before the visibility is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("page " + p, p == 3 ? View.VISIBLE : View.GONE, button.getVisibility());
        }
        button.performClick();
        // The button stores the guide-seen flag, which sends the next splash to login.
        assertTrue(MySharedPreference.GetCreateYinDao(context()));
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
