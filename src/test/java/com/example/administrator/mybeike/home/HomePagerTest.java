/*
 * Robolectric tests of the Home screen's pager, run after openHome has logged user A in and shown
 * the main screen. The first test checks that the pager holds four pages of the expected fragment
 * types. It then clicks each tab title and checks the current page, and that the clicked title and
 * its underline view take the skin colour while every other title turns black. It also checks that
 * a page change made in code recolours the titles, and it waits for the avatar URL fetched in the
 * background to reach shared preferences. The second test opens the main screen with no stored
 * user and expects a login toast and no user request.
 */
package com.example.administrator.mybeike.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.db.SqlHelper;
import com.example.administrator.mybeike.fragment.DateFragment;
import com.example.administrator.mybeike.fragment.MainFragemt;
import com.example.administrator.mybeike.fragment.QiuduiFragmentTwo;
import com.example.administrator.mybeike.fragment.TuiJianFragment;
import com.example.administrator.mybeike.fragment.YouQuFragement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A2-J0: the Home pager's four pages and their tabs; the user's avatar is fetched in the background. */
public class HomePagerTest extends HomeTest {

    @Test
    public void tabsTurnThePagesAndTheAvatarIsStored() throws Exception {
        openHome();
        assertEquals(4, pager().getAdapter().getCount());
        assertTrue(page(0) instanceof TuiJianFragment);
        assertTrue(page(1) instanceof QiuduiFragmentTwo);
        assertTrue(page(2) instanceof DateFragment);
        assertTrue(page(3) instanceof YouQuFragement);

        // The skin colour string from PIFUtil is parsed to an ARGB int, and every selected title
        // and underline must match that value.
        int skin = Color.parseColor(PIFUtil.PIFuID(context()).getColor());
        // Each row is {title id, underline view id, expected page index}. The order 1, 3, 2, 0
        // makes each click switch to a different page than the one before it, and it ends back on
        // page 0.
        int[][] tabs = {{R.id.txt_qiudui, R.id.view3, 1}, {R.id.txt_youqu, R.id.view2, 3}, {R.id.txt_shuju, R.id.view4, 2},
                {R.id.txt_tuijian, R.id.view1, 0}};
        for (int[] tab : tabs) {
            TextView title = (TextView) home.getView().findViewById(tab[0]);
            title.performClick();
            assertEquals(tab[2], pager().getCurrentItem());
            assertEquals(skin, title.getCurrentTextColor());
            assertEquals(skin, ((ColorDrawable) home.getView().findViewById(tab[1]).getBackground()).getColor());
            for (int[] other : tabs) {
                // `other != tab` compares array references, so the inner loop skips exactly the
                // row that was just clicked.
                if (other != tab) assertEquals(Color.BLACK, ((TextView) home.getView().findViewById(other[0])).getCurrentTextColor());
            }
        }
        // Moving the pager in code rather than by a click checks that the page-change path also
        // recolours the titles; index 1 belongs to txt_qiudui in the table above.
        pager().setCurrentItem(1);
        assertEquals(skin, ((TextView) home.getView().findViewById(R.id.txt_qiudui)).getCurrentTextColor());

        // The avatar comes from a background request, so the test polls until the stored string is
        // non-empty before comparing it.
        waitUntil(() -> MySharedPreference.GetCreateUserImage(context()).length() > 0);
        assertEquals("http://t.sample-host.example:1015/uploads/img/a1.png", MySharedPreference.GetCreateUserImage(context()));
        // requests() strips the "GET " prefix, so the entry holds the expand parameters and user
        // A's token as the app sent them.
        assertTrue(requests("/api/web/v1/users/1").contains("/api/web/v1/users/1?expand=messages,site&access-token=" + TOKEN_A));
    }

    @Test
    public void withNoUserStoredItAsksToLogIn() throws Exception {
        // Site 3's data, fetched from the stub backend, goes straight into the local database, and
        // skin "3" is installed, but no login is done.
        new SqlHelper(context()).SQLInsert(get(HOST + "sites/3?expand=categories,theme"));
        installSkin("3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context(), MainActivity.class)).setup().get();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof MainFragemt);
        assertTrue(ShadowToast.showedToast("请登录"));
        // An empty list under this path shows that the app sent no user lookup at all.
        assertTrue(requests("/api/web/v1/users/").isEmpty());
    }
}
