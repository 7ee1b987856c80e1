package com.example.administrator.mybeike.start;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.example.administrator.mybeike.AppTest;
import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.idutils.PiFuString;
import com.example.administrator.mybeike.Utils.idutils.SharePreencePiFu;
import com.example.administrator.mybeike.db.SqlHelper;
import com.example.administrator.mybeike.loginactivity.LoginActivity;
import com.example.administrator.mybeike.loginactivity.LoginFollow;
import com.example.administrator.mybeike.loginactivity.ChooseLoginFollow;
import com.example.administrator.mybeike.loginactivity.LoginFollowSwitch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1-J7, A1-J8, A1-J9: following teams, the current team and its skin. */
public class FollowTest extends AppTest {

    @Test
    public void aNewUserFollowsTeamsAndGetsTheFirstOnesSkin() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_username)).setText("13800000002");
        ((EditText) login.findViewById(R.id.edt_userpossword)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(LoginFollow.class.getName(), next[0].getComponent().getClassName());

        final LoginFollow follow = Robolectric.buildActivity(LoginFollow.class, next[0]).setup().get();
        final GridView grid = follow.findViewById(R.id.followGridview);
        waitUntil(() -> grid.getAdapter() != null);
        assertEquals(4, grid.getAdapter().getCount());
        follow.findViewById(R.id.txt_next).performClick();
        assertEquals("请选择一个球队！", ShadowToast.getTextOfLatestToast());

        // 北极熊队 (site 5, third cell) first, then 红狮队 (site 3, first cell)
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 0, 0);
        follow.findViewById(R.id.txt_next).performClick();
        waitUntil(() -> (next[0] = shadowOf(follow).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("5", SharePreencePiFu.GetCreatePIFUID(context()));
        System.out.println(BackendServer.store().find("users", 2));
        waitUntil(() -> new File(PiFuString.wenjianurl + "5/" + PiFuString.MyJsonTXT).exists());
        assertTrue(new SqlHelper(context()).SQLQuery().contains("\"id\":5"));
        assertEquals("#2E7D32", PIFUtil.PIFuID(context()).getColor());
    }

    /** the grid's cell n shows its check mark */
    static boolean ticked(GridView grid, int n) {
        return grid.getChildAt(n).findViewById(R.id.dainjiimg).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theCurrentTeamIsSwitchedFromTheMainScreen() throws Exception {
        loginAsA();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_qiudui).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChooseLoginFollow.class.getName(), intent.getComponent().getClassName());

        final ChooseLoginFollow choose = Robolectric.buildActivity(ChooseLoginFollow.class, intent).setup().get();
        final GridView grid = choose.findViewById(R.id.girdview_ok);
        waitUntil(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("ticks " + ticked(grid, 0) + " " + ticked(grid, 1));
        assertEquals("切换球队", ((TextView) choose.findViewById(R.id.txt_title)).getText().toString());

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(choose).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(5, BackendServer.store().find("users", 1).get("site_id").getAsInt());
        assertEquals("5", SharePreencePiFu.GetCreatePIFUID(context()));
        assertTrue(new File(PiFuString.wenjianurl + "5/" + PiFuString.MyJsonTXT).exists());
        assertTrue(new SqlHelper(context()).SQLQuery().contains("\"id\":5"));
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        assertEquals(android.graphics.Color.parseColor("#2E7D32"),
                ((android.graphics.drawable.ColorDrawable) again.findViewById(R.id.relativelayout).getBackground()).getColor());
        System.out.println("title " + ((TextView) again.findViewById(R.id.qiudui_name)).getText());
    }

    @Test
    public void moreTeamsAreFollowed() throws Exception {
        loginAsA();
        ChooseLoginFollow choose = Robolectric.buildActivity(ChooseLoginFollow.class).setup().get();
        final GridView chosen = choose.findViewById(R.id.girdview_ok);
        waitUntil(() -> chosen.getAdapter() != null);
        choose.findViewById(R.id.txt_next).performClick();
        Intent intent = shadowOf(choose).getNextStartedActivity();
        assertEquals(LoginFollowSwitch.class.getName(), intent.getComponent().getClassName());
        System.out.println("extra " + intent.getIntegerArrayListExtra("myzandian"));

        final LoginFollowSwitch more = Robolectric.buildActivity(LoginFollowSwitch.class, intent).setup().get();
        final GridView grid = more.findViewById(R.id.followGridview);
        waitUntil(() -> grid.getAdapter() != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("ticks " + ticked(grid, 0) + " " + ticked(grid, 1));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        more.findViewById(R.id.txt_next).performClick();
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(more).getNextStartedActivity()) != null);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ChooseLoginFollow.class.getName(), next[0].getComponent().getClassName());
        System.out.println(BackendServer.store().find("users", 1));
    }
}
