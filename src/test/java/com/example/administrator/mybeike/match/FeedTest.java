/*
 * Checks the Match tab's post feed by comparing its rows with topics read straight from the
 * backend with user A's token. The feed list keeps two leading rows: position 1 holds the
 * live-match card, so posts start at position 2. The tests cover paging by pulling up and
 * reloading by pulling down, the live card's intent, toggling a like and the need to log in first,
 * the image pager, retrying a failed page, and a broadcast after the screen is destroyed. zan
 * reads which drawable resource a row's like icon was made from.
 */
package com.example.administrator.mybeike.match;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.UrlHelper;
import com.example.administrator.mybeike.activity.SaiShiZiBoZimuActivity;
import com.example.administrator.mybeike.custom.CustomViewPager;
import com.example.administrator.mybeike.Utils.imagviewpagershow.ImagePagerActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A3-J1..J4: the Match tab's post feed, its live-match card, likes from the feed and the image pager. */
public class FeedTest extends MatchTest {

    static JsonObject topic(long id) throws Exception {
        // Fetched with A's token, so per-user fields such as is_collection reflect user A.
        return JsonParser.parseString(get(HOST + "topics/" + id + "?access-token=" + TOKEN_A)).getAsJsonObject();
    }

    static int zan(View row) {
        ImageView zan = row.findViewById(R.id.zanimage);
        // Returns the resource id the like icon's drawable was built from: zanimg2 when liked and
        // zanimg when not, as the like test shows.
        return shadowOf(zan.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void feedShowsTwentyPostsThenTheRestAndReloadsOnPullDown() throws Exception {
        final MainActivity main = matchTab();
        final ListView list = feed(main);
        // The two leading rows plus the first page of 20 posts.
        assertEquals(2 + 20, list.getCount());
        // One page-1 request for type 1 posts, sent with A's token.
        assertTrue(requests("GET /api/web/v1/topics", "searches[type]=1", "&page=1", "access-token=" + TOKEN_A).size() == 1);

        // newest first: topic 22 by user 4, 4 comments with 6 replies, liked by A and 2 others
        JsonObject t22 = topic(22);
        View first = row(list, 2);
        assertEquals(t22.get("title").getAsString(), text(first, R.id.tie_title));
        assertEquals(t22.get("content").getAsString(), text(first, R.id.tie_content));
        assertEquals(t22.get("user_nickname").getAsString(), text(first, R.id.tie_uername));
        assertEquals(t22.get("count_comment").getAsInt() + "", text(first, R.id.tie_pinlun));
        assertEquals("3", text(first, R.id.tie_zan));
        assertEquals(R.drawable.zanimg2, zan(first));

        // topic 19 has 2 images: two thumbnails, the third place empty
        View two = row(list, 2 + 3);
        assertEquals("帖子标题19", text(two, R.id.tie_title));
        // atlas is itself a JSON string inside the topic, so it is parsed a second time. Element 1
        // is the second image, matching tie_img2.
        JsonObject atlas = JsonParser.parseString(topic(19).get("atlas").getAsString()).getAsJsonArray().get(1).getAsJsonObject();
        assertEquals(View.VISIBLE, two.findViewById(R.id.tie_img2).getVisibility());
        assertEquals(View.INVISIBLE, two.findViewById(R.id.tie_img3).getVisibility());
        // The thumbnail's tag holds the full URL: the host prefix joined to the thumb file path.
        assertEquals("http://api.example:1015" + atlas.getAsJsonArray("thumb").get(0).getAsJsonObject().get("file").getAsString(),
                two.findViewById(R.id.tie_img2).getTag());

        // pull up: page 2 adds the 2 oldest posts; a page under 20 turns loading more off
        View pullView = (View) list.getParent();
        // true is a pull up, which asks for the next page.
        pull(pullView, list, true);
        waitUntil(() -> list.getCount() == 2 + 22);
        assertEquals(1, requests("GET /api/web/v1/topics", "searches[type]=1", "&page=2").size());
        assertEquals("帖子标题1", text(row(list, 2 + 21), R.id.tie_title));
        // The second page was short, so a further pull up must send no request.
        pull(pullView, list, true);
        // the list scrolls instead; its fling ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only the page-3 check matters here: none was sent.
        assertEquals(0, requests("&page=3").size());

        // pull down: page 1 again, with the token
        pull(pullView, list, false);
        // The pull down reloads page 1 and drops the two appended posts, leaving 22 rows.
        waitUntil(() -> list.getCount() == 2 + 20);
        assertEquals(2, requests("GET /api/web/v1/topics", "searches[type]=1", "&page=1", "access-token=" + TOKEN_A).size());
    }

    @Test
    public void liveCardShowsTheMatchAndOpensTheLiveRoom() throws Exception {
        MainActivity main = matchTab();
        final View card = row(feed(main), 1).findViewById(R.id.zibotie_top);
        waitUntil(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("红狮队", text(card, R.id.heqiudui_myname));
        assertEquals("北极熊队", text(card, R.id.qiudui_hename));

        card.performClick();
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(SaiShiZiBoZimuActivity.class.getName(), live.getComponent().getClassName());
        // The live topic id travels as a string extra.
        assertEquals("23", live.getStringExtra("ziboid"));
        ArrayList<String> content = new ArrayList<>();
        // The content extra is a CharSequence list. Its items are turned into Strings so the list
        // equals the expected logo, name, logo, name order.
        for (CharSequence c : live.getCharSequenceArrayListExtra("content")) content.add(c.toString());
        assertEquals(Arrays.asList(UrlHelper.HeadUrl_L + "/uploads/img/logo3.png", "红狮队",
                UrlHelper.HeadUrl_L + "/uploads/img/logo5.png", "北极熊队"), content);
    }

    @Test
    public void likeInTheFeedTogglesAndNeedsALogin() throws Exception {
        MainActivity main = matchTab();
        final ListView list = feed(main);
        // topic 21 (row 2), liked by user 7 only
        row(list, 3).findViewById(R.id.tie_linear_zan).performClick();
        waitUntil(() -> "2".equals(text(row(list, 3), R.id.tie_zan)));
        assertEquals(R.drawable.zanimg2, zan(row(list, 3)));
        // One like POST carrying A's token. The backend then reports both the new count and
        // is_collection for A.
        assertEquals(1, requests("POST /api/web/v1/users/like", "access-token=" + TOKEN_A).size());
        assertEquals(2, topic(21).get("count_like").getAsInt());
        assertTrue(topic(21).get("is_collection").getAsBoolean());

        // A second tap on the same post removes the like again, back to 1.
        row(list, 3).findViewById(R.id.tie_linear_zan).performClick();
        waitUntil(() -> "1".equals(text(row(list, 3), R.id.tie_zan)));
        assertEquals(R.drawable.zanimg, zan(row(list, 3)));
        assertEquals(1, topic(21).get("count_like").getAsInt());

        // Blanking the stored user information logs the user out.
        MySharedPreference.AddUerInformation(context(), "", "", 0, "");
        row(list, 3).findViewById(R.id.tie_linear_zan).performClick();
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        // Still only the two earlier POSTs: a logged-out tap shows a toast and sends nothing.
        assertEquals(2, requests("POST /api/web/v1/users/like").size());
    }

    @Test
    public void aThumbnailOpensThePagerOnThatImage() throws Exception {
        MainActivity main = matchTab();
        // topic 19 (row 3): 2 images
        row(feed(main), 5).findViewById(R.id.tie_img2).performClick();
        Intent pager = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        ArrayList<String> urls = pager.getStringArrayListExtra("image_urls");
        assertEquals(2, urls.size());
        JsonObject t19 = topic(19);
        for (int i = 0; i < 2; i++) {
            // The pager receives the full image files, not the thumbnails, for every image of the
            // post, in atlas order.
            assertEquals("http://api.example:1015" + JsonParser.parseString(t19.get("atlas").getAsString()).getAsJsonArray()
                    .get(i).getAsJsonObject().get("file").getAsString(), urls.get(i));
        }
        assertEquals(1, pager.getIntExtra("image_index", -1));

        // The pager is opened by hand from the captured intent; it must build one page per URL and
        // show page 1.
        ImagePagerActivity shown = open(pager);
        CustomViewPager viewPager = shown.findViewById(R.id.viewapger);
        assertEquals(2, viewPager.getAdapter().getCount());
        assertEquals(1, viewPager.getCurrentItem());
    }

    @Test
    public void loadingMoreOfflineOrFailedAsksForTheSamePageNext() throws Exception {
        final MainActivity main = matchTab();
        final ListView list = feed(main);
        View pullView = (View) list.getParent();
        offline(true);
        // Offline, the pull up reaches no server.
        pull(pullView, list, true);
        offline(false);
        BackendServer.stop();
        // With the backend stopped, this pull up fails.
        pull(pullView, list, true);
        idle(1000);
        BackendServer.ensureStarted();
        pull(pullView, list, true);
        // After both failures the third pull still loads the two oldest posts.
        waitUntil(() -> list.getCount() == 2 + 22);
        // Only one page-2 request was recorded, so the failed attempts did not advance the page
        // counter past 2.
        assertEquals(1, requests("GET /api/web/v1/topics", "&page=2").size());
    }

    @Test
    public void aPostTapAfterTheMainScreenClosedStartsNothingFromIt() throws Exception {
        loginAsA();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().findViewById(R.id.linearlayout_saishi).performClick();
        waitUntil(() -> feed(screen.get()) != null);
        screen.pause().stop().destroy();
        // Sends the "fatie" broadcast after the main screen is destroyed. Idling the looper
        // delivers it, and the application must start no activity in response.
        context().sendBroadcast(new Intent("fatie"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
