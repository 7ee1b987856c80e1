/*
 * Checks the live room for topic 23, opened either from the Match tab's card or from cardIntent,
 * which builds the same intent directly. room waits for the line list's adapter, because lines
 * arrive from the backend after the screen opens. The tests cover the header and line colours,
 * sending a line from the room, input the room refuses, the composer round trip through an
 * activity result, and the second live screen, including when it is recreated. lastBroadcast reads
 * the backend's topic-broadcasts table to confirm what was stored.
 */
package com.example.administrator.mybeike.match;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.UrlHelper;
import com.example.administrator.mybeike.activity.SaiShiZiBoActivity;
import com.example.administrator.mybeike.activity.SaiShiZiBoZimuActivity;
import com.example.administrator.mybeike.activity.TieZimuSendActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A3-J10, J11, J13a: the live room the Match tab's card opens, its line composer, and the second live screen. */
public class LiveTest extends MatchTest {

    static ListView lines(Activity room) {
        // Both live screens keep their lines in a view with this id, so the helper serves either
        // activity.
        return room.findViewById(R.id.listview);
    }

    static String line(Activity room, int row) {
        return text(row(lines(room), row), R.id.text_content);
    }

    /** the live room of topic 23 as the Match tab's card opens it */
    static SaiShiZiBoZimuActivity room(Intent intent) throws Exception {
        final SaiShiZiBoZimuActivity room = open(intent);
        // The adapter appears only after the backend's answer.
        waitUntil(() -> lines(room).getAdapter() != null);
        return room;
    }

    /** the intent the card puts (FeedTest checks that the card puts it) */
    static Intent cardIntent() {
        // The same four values FeedTest expects from the card, in the same logo, name, logo, name
        // order. They are put as a CharSequence list to match the card's extra.
        ArrayList<CharSequence> content = new ArrayList<CharSequence>(Arrays.asList(UrlHelper.HeadUrl_L + "/uploads/img/logo3.png", "红狮队",
                UrlHelper.HeadUrl_L + "/uploads/img/logo5.png", "北极熊队"));
        return new Intent(context(), SaiShiZiBoZimuActivity.class).putExtra("ziboid", "23").putCharSequenceArrayListExtra("content", content);
    }

    static JsonObject lastBroadcast() {
        List<JsonObject> all = table("topic-broadcasts");
        // Takes the last row as the newest stored line; on an empty table the index -1 throws.
        return all.get(all.size() - 1);
    }

    @Test
    public void theLiveRoomShowsTheNewestLinesAndASentLine() throws Exception {
        MainActivity main = matchTab();
        final View card = row(feed(main), 1).findViewById(R.id.zibotie_top);
        waitUntil(() -> card.getVisibility() == View.VISIBLE);
        card.performClick();
        final SaiShiZiBoZimuActivity room = room(shadowOf(main).getNextStartedActivity());
        View top = room.getWindow().getDecorView();
        assertEquals("Live", text(top, R.id.txt_title));
        assertEquals("红狮队", text(top, R.id.heqiudui_myname));
        assertEquals("北极熊队", text(top, R.id.qiudui_hename));
        // user A is in the team site's list of live writers
        assertEquals("发表", text(top, R.id.txt_next));
        // One broadcast fetch for topic 23 on opening.
        assertEquals(1, requests("GET /api/web/v1/topic-broadcasts", "searches[topic_id]=23").size());

        // 7 lines: the 4 newest shown, the first in red
        assertEquals(4, lines(room).getCount());
        assertEquals("全场结束，红狮队2比1获胜", line(room, 0));
        // The top line is drawn in red and the next in black.
        assertEquals(room.getResources().getColor(R.color.red),
                ((TextView) row(lines(room), 0).findViewById(R.id.text_content)).getCurrentTextColor());
        assertEquals(room.getResources().getColor(R.color.black),
                ((TextView) row(lines(room), 1).findViewById(R.id.text_content)).getCurrentTextColor());

        type(room, R.id.edit_text, "goal");
        room.findViewById(R.id.btn_pinlun).performClick();
        // After sending, the room reads the topic again (the second fetch at 520), and the new
        // line becomes the top line.
        waitUntil(() -> "goal".equals(line(room, 0)));
        assertEquals(23, lastBroadcast().get("topic_id").getAsInt());
        assertEquals("goal", lastBroadcast().get("content").getAsString());
        assertEquals(1, lastBroadcast().get("user_id").getAsInt());
        assertEquals(2, requests("GET /api/web/v1/topic-broadcasts", "searches[topic_id]=23").size());
    }

    @Test
    public void theLiveRoomRefusesEmptyTextNoLoginAndNoNetwork() throws Exception {
        loginAsA();
        SaiShiZiBoZimuActivity room = room(cardIntent());
        // The refusals are checked in this order: empty text, then no network, then no login. Each
        // one only shows a toast.
        room.findViewById(R.id.btn_pinlun).performClick();
        assertEquals("请填写内容！", ShadowToast.getTextOfLatestToast());
        type(room, R.id.edit_text, "goal");
        offline(true);
        room.findViewById(R.id.btn_pinlun).performClick();
        assertEquals("连接网络！", ShadowToast.getTextOfLatestToast());
        offline(false);
        // Blanking the stored user information logs out, with the text and network now fine.
        MySharedPreference.AddUerInformation(context(), "", "", 0, "");
        room.findViewById(R.id.btn_pinlun).performClick();
        assertEquals("请登录！", ShadowToast.getTextOfLatestToast());
        // None of the three refused taps sent any POST.
        assertEquals(0, requests("POST").size());
    }

    @Test
    public void theLineComposerPostsAndTheRoomReloads() throws Exception {
        loginAsA();
        final SaiShiZiBoZimuActivity room = room(cardIntent());
        room.findViewById(R.id.txt_next).performClick();
        // 发表 starts the composer for a result, passing the live topic id.
        ShadowActivity.IntentForResult started = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(TieZimuSendActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("23", started.intent.getStringExtra("ziboid"));

        // Robolectric does not start the composer itself, so it is built from the captured intent.
        final Activity composer = open(started.intent);
        View top = composer.getWindow().getDecorView();
        assertEquals("文字直播", text(top, R.id.txt_title));
        assertEquals("发表", text(top, R.id.txt_next));
        composer.findViewById(R.id.txt_next).performClick();
        assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());

        type(composer, R.id.editview, "伤停补时3分钟");
        composer.findViewById(R.id.txt_next).performClick();
        // After a successful post the composer finishes with RESULT_OK.
        waitUntil(composer::isFinishing);
        assertEquals("伤停补时3分钟", lastBroadcast().get("content").getAsString());
        assertEquals(23, lastBroadcast().get("topic_id").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(composer).getResultCode());

        // The composer's result is handed back to the room by hand. The room then reloads and
        // shows the new line on top.
        shadowOf(room).receiveResult(started.intent, shadowOf(composer).getResultCode(), shadowOf(composer).getResultIntent());
        waitUntil(() -> "伤停补时3分钟".equals(line(room, 0)));
    }

    @Test
    public void theSecondLiveScreenListsTheMatchsLines() throws Exception {
        loginAsA();
        final SaiShiZiBoActivity screen = open(new Intent(context(), SaiShiZiBoActivity.class).putExtra("ziboid", "23"));
        assertEquals("赛事", text(screen.getWindow().getDecorView(), R.id.txt_title));
        waitUntil(() -> lines(screen).getAdapter() != null);
        // This screen lists all 7 lines, while the first room shows only the newest 4.
        assertEquals(7, lines(screen).getCount());
        assertEquals("全场结束，红狮队2比1获胜", text(row(lines(screen), 0), R.id.txt_ccontent));
        assertEquals(1, requests("GET /api/web/v1/topic-broadcasts", "searches[topic_id]=23").size());

        screen.findViewById(R.id.txt_zibo).performClick();
        // Tapping txt_zibo turns both its marker view and its text green.
        assertEquals(screen.getResources().getColor(R.color.green), ((ColorDrawable) screen.findViewById(R.id.view1).getBackground()).getColor());
        assertEquals(screen.getResources().getColor(R.color.green), ((TextView) screen.findViewById(R.id.txt_zibo)).getCurrentTextColor());

        // a line sent here is listed after the screen reads topic 23 again
        type(screen, R.id.edit_text, "角球");
        screen.findViewById(R.id.btn_pinlun).performClick();
        // The count rises to 8 only once the screen has fetched topic 23 again after sending.
        waitUntil(() -> lines(screen).getCount() == 8);
        assertEquals("角球", text(row(lines(screen), 0), R.id.txt_ccontent));
        assertEquals(23, lastBroadcast().get("topic_id").getAsInt());
    }

    @Test
    public void theSecondLiveScreenListsTheLinesAgainWhenMadeAnew() throws Exception {
        loginAsA();
        final ActivityController<SaiShiZiBoActivity> screen = Robolectric.buildActivity(SaiShiZiBoActivity.class,
                new Intent(context(), SaiShiZiBoActivity.class).putExtra("ziboid", "23"));
        synchronized (BackendServer.store()) {   // the first view's answer comes after that view is gone
            // recreate() destroys the first instance and builds a new one while the answers are
            // held back.
            screen.setup().recreate();
        }
        waitUntil(() -> lines(screen.get()).getAdapter() != null);
        assertEquals(7, lines(screen.get()).getCount());
        // Two fetches: one per instance. The new instance fills its list from its own request.
        assertEquals(2, requests("GET /api/web/v1/topic-broadcasts", "searches[topic_id]=23").size());
    }
}
