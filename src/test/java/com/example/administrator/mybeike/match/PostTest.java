/*
 * Opens a post's detail from the Match feed and checks what it loads from the stub backend. The
 * tests also cover the like toggle, the comment composer, a comment's reply screen, and paging of
 * comments by pull gestures, including while offline or with the server stopped. openPost taps a
 * feed row, opens the detail the tab started, and waits until the given number of comments and the
 * title are shown. Tests then answer one screen with the other's result to check the counts that
 * travel back. twentyMoreComments must run before matchTab to give topic 22 a second page, and
 * tests that stop the server start it again before they end.
 */
package com.example.administrator.mybeike.match;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.UrlHelper;
import com.example.administrator.mybeike.Utils.imagviewpagershow.ImagePagerActivity;
import com.example.administrator.mybeike.activity.TieZiInfomationActivity;
import com.example.administrator.mybeike.activity.TieZiInfomationPinLunActivity;
import com.example.administrator.mybeike.activity.TieZiItemPinlunActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A3-J5..J8: a post's detail with its comments, its like, the comment composer and a comment's replies. */
public class PostTest extends MatchTest {

    /** 20 more comments on topic 22: a second page exists */
    static void twentyMoreComments() {
        // The store is locked while rows are added. model_id 2 and parent_id 0 make these
        // top-level comments of post 22, so with its 4 existing comments there are 24: a page of
        // 20, then a page of 4.
        synchronized (BackendServer.store()) {
            for (int i = 1; i <= 20; i++) {
                BackendServer.store().insert("comments", "model_id", 2, "data_id", 22, "parent_id", 0, "user_id", 5,
                        "to_user_id", 4, "content", "楼" + i, "atlas", "[]", "create_time", BackendServer.store().now());
            }
        }
    }

    /** taps the feed's post at a list position and opens the detail the tab starts, shown once its comments came */
    static TieZiInfomationActivity openPost(MainActivity main, int position, int comments) throws Exception {
        // Position 2 is the first post, after the pull header and the live card.
        tapRow(feed(main), position);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TieZiInfomationActivity.class.getName(), started.intent.getComponent().getClassName());
        final TieZiInfomationActivity detail = open(started.intent);
        // The wait needs three things: an adapter, the expected comment count for page 1, and the
        // post's title. The post and its comments come from two separate requests, so either can
        // arrive first.
        waitUntil(() -> comments(detail).getAdapter() != null && comments(detail).getCount() == comments
                && text(detail.getWindow().getDecorView(), R.id.uertitle).length() > 0);
        return detail;
    }

    static ListView comments(Activity detail) {
        return detail.findViewById(R.id.listview);
    }

    static void back(Activity a) {
        // Only a key-down event is sent. The tests read a 200 result right after, so the screens
        // act on the down event alone.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void detailShowsThePostAndItsCommentsAndHandsBackItsCounts() throws Exception {
        MainActivity main = matchTab();
        TieZiInfomationActivity detail = openPost(main, 2, 4);
        // The post id travels as a string extra. The detail makes exactly one topic request and
        // one first-page comment request for it.
        assertEquals("22", detail.getIntent().getStringExtra("data_id"));
        assertEquals(1, requests("GET /api/web/v1/topics/22?").size());
        assertEquals(1, requests("GET /api/web/v1/comments", "searches[data_id]=22", "&page=1").size());

        JsonObject t22 = FeedTest.topic(22);
        assertEquals(t22.get("user_nickname").getAsString(), text(detail, R.id.username));
        assertEquals("帖子标题22", text(detail, R.id.uertitle));
        assertEquals(t22.get("content").getAsString(), text(detail, R.id.uercontent));
        // The counts come from the post's own data, 10 comments and 3 likes, not from the 4
        // comments listed on page 1.
        assertEquals("10", text(detail, R.id.tie_pinlun));
        assertEquals("3", text(detail, R.id.tie_zan));
        // its one picture: a tap opens the pager on the full-size file
        android.widget.GridView pictures = detail.findViewById(R.id.usercontent_img);
        assertEquals(1, pictures.getAdapter().getCount());
        tapRow(pictures, 0);
        // The plain getNextStartedActivity is used because the pager is started without asking for
        // a result.
        Intent pager = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        // The pager gets the full-size address, HeadUrl_L followed by the file path from the
        // post's atlas, with index 0 for the single tapped picture.
        assertEquals(UrlHelper.HeadUrl_L + com.google.gson.JsonParser.parseString(t22.get("atlas").getAsString()).getAsJsonArray()
                .get(0).getAsJsonObject().get("file").getAsString(), pager.getStringArrayListExtra("image_urls").get(0));
        assertEquals(0, pager.getIntExtra("image_index", -1));

        // newest comment first: 一楼评论4 with 3 replies shows 2 of them and 查看更多; 一楼评论1 has none
        View c4 = row(comments(detail), 0);
        assertEquals("一楼评论4", text(c4, R.id.mycontent));
        assertEquals(View.VISIBLE, c4.findViewById(R.id.pinglun_pinglun2).getVisibility());
        assertEquals("回复4-1", text(c4, R.id.pinlun_content));
        assertEquals("回复4-2", text(c4, R.id.pinlun_content2));
        assertEquals("查看更多", text(c4, R.id.tiezi_genduo));
        View c1 = row(comments(detail), 3);
        assertEquals("一楼评论1", text(c1, R.id.mycontent));
        // With no replies, the first inline reply block is gone altogether, not just hidden.
        assertEquals(View.GONE, c1.findViewById(R.id.pinglun_pinglun1).getVisibility());

        // back by key and by the title bar's arrow: both hand back the like and comment counts
        back(detail);
        assertEquals(200, shadowOf(detail).getResultCode());
        Intent result = shadowOf(detail).getResultIntent();
        assertFalse(result.getBooleanExtra("orshua", true));
        assertTrue(result.getBooleanExtra("zan", false));
        assertEquals("3", result.getStringExtra("lickcontent"));
        assertEquals("10", result.getStringExtra("pincont"));

        // A second visit checks the title bar's back arrow, which must hand back the same counts
        // as the key.
        detail = openPost(main, 2, 4);
        detail.findViewById(R.id.txt_back).performClick();
        assertTrue(detail.isFinishing());
        assertEquals("10", shadowOf(detail).getResultIntent().getStringExtra("pincont"));
        assertEquals("3", shadowOf(detail).getResultIntent().getStringExtra("lickcontent"));
    }

    @Test
    public void likeInTheDetailFlipsOnTheServersAnswerAndTheFeedRowFollows() throws Exception {
        MainActivity main = matchTab();
        final TieZiInfomationActivity detail = openPost(main, 2, 4);
        Intent started = detail.getIntent();
        // The tap itself leaves the count at 3. The count changes only when the server answers,
        // going from 3 to 2 with the plain zanimg icon, and the server's is_collection for post 22
        // is then false.
        detail.findViewById(R.id.tie_linear_zan).performClick();
        assertEquals("3", text(detail, R.id.tie_zan));
        waitUntil(() -> "2".equals(text(detail, R.id.tie_zan)));
        assertEquals(R.drawable.zanimg, shadowOf(detail.<android.widget.ImageView>findViewById(R.id.zanimage).getDrawable()).getCreatedFromResId());
        assertFalse(FeedTest.topic(22).get("is_collection").getAsBoolean());

        back(detail);
        // The detail's result goes back to the tab under the intent the tab started. Row 2 then
        // shows the new like count 2, the unchanged 10, and the unliked icon.
        shadowOf(main).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        View row = row(feed(main), 2);
        assertEquals("2", text(row, R.id.tie_zan));
        assertEquals("10", text(row, R.id.tie_pinlun));
        assertEquals(R.drawable.zanimg, shadowOf(row.<android.widget.ImageView>findViewById(R.id.zanimage).getDrawable()).getCreatedFromResId());

        final TieZiInfomationActivity again = openPost(main, 2, 4);
        // When logged out, the tap is refused locally. The toast shows, and the server still has
        // only the one like request from before.
        MySharedPreference.AddUerInformation(context(), "", "", 0, "");
        again.findViewById(R.id.tie_linear_zan).performClick();
        assertEquals("请登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, requests("POST /api/web/v1/users/like").size());
    }

    @Test
    public void aNewCommentIsListedFirstAndCounted() throws Exception {
        // This runs before matchTab so topic 22 has 24 comments: page 1 shows 20, and the pull up
        // below brings in page 2's 4.
        twentyMoreComments();
        MainActivity main = matchTab();
        final TieZiInfomationActivity detail = openPost(main, 2, 20);
        // A pull up (true) asks for the next page. Loading it first lets the later check show that
        // the reload goes back to page 1 with 20 rows.
        pull(detail.findViewById(R.id.pulltorefreshscrollview), ((com.handmark.pulltorefresh.library.PullToRefreshScrollView)
                detail.findViewById(R.id.pulltorefreshscrollview)).getRefreshableView(), true);
        waitUntil(() -> comments(detail).getCount() == 24);

        detail.findViewById(R.id.linearpinglun).performClick();
        // The comment composer gets the post id, and the post author's id 4 as to_user_id.
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(TieZiInfomationPinLunActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("22", started.intent.getStringExtra("data_id"));
        assertEquals("4", started.intent.getStringExtra("to_user_id"));
        final Activity composer = open(started.intent);
        ((EditText) composer.findViewById(R.id.editview)).setText("我的评论");
        composer.findViewById(R.id.txt_next).performClick();
        waitUntil(composer::isFinishing);
        assertEquals(200, shadowOf(composer).getResultCode());
        List<JsonObject> all = table("comments");
        JsonObject made = all.get(all.size() - 1);
        assertEquals("我的评论", made.get("content").getAsString());
        // parent_id 0 marks a top-level comment on post 22, written by user A (id 1) to the
        // author, user 4.
        assertEquals(0, made.get("parent_id").getAsInt());
        assertEquals(22, made.get("data_id").getAsInt());
        assertEquals(4, made.get("to_user_id").getAsInt());
        assertEquals(1, made.get("user_id").getAsInt());

        // the detail reads page 1 again: the new comment first, one more counted
        shadowOf(detail).receiveResult(started.intent, 200, shadowOf(composer).getResultIntent());
        waitUntil(() -> comments(detail).getCount() == 20 && "我的评论".equals(text(row(comments(detail), 0), R.id.mycontent))
                && "31".equals(text(detail, R.id.tie_pinlun)));
        back(detail);
        // orshua turns true after a new comment, whereas it was false when nothing changed, and
        // pincont carries the new 31.
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("orshua", false));
        assertEquals("31", shadowOf(detail).getResultIntent().getStringExtra("pincont"));
    }

    @Test
    public void theCommentComposerRefusesEmptyTextNoLoginAndAFailedSend() throws Exception {
        loginAsA();
        // The composer is opened straight from an intent carrying the same extras the detail gives
        // it.
        Intent intent = new Intent(context(), TieZiInfomationPinLunActivity.class).putExtra("data_id", "22").putExtra("to_user_id", "4");
        final Activity composer = open(intent);
        // Empty text is refused first. Then offline, logged out and an unknown token are tried in
        // turn, with each cause undone before the next.
        composer.findViewById(R.id.txt_next).performClick();
        assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) composer.findViewById(R.id.editview)).setText("评论");
        offline(true);
        composer.findViewById(R.id.txt_next).performClick();
        assertEquals("请连接网络！", ShadowToast.getTextOfLatestToast());
        offline(false);
        MySharedPreference.AddUerInformation(context(), "", "", 0, "");
        composer.findViewById(R.id.txt_next).performClick();
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        MySharedPreference.AddUerInformation(context(), "13800000001", "tokenX-0000000000000000", 1, "A");
        composer.findViewById(R.id.txt_next).performClick();
        waitUntil(() -> "评论失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(composer.isFinishing());
        // The failed send left no row behind: the comments table still holds 13.
        assertEquals(13, table("comments").size());
    }

    @Test
    public void aCommentsRepliesAreListedAndAReplyShowsThereAndInTheDetail() throws Exception {
        MainActivity main = matchTab();
        final TieZiInfomationActivity detail = openPost(main, 2, 4);
        // 一楼评论1 (comment 1, no reply yet) is the 4th row
        tapRow(comments(detail), 3);
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(TieZiItemPinlunActivity.class.getName(), started.intent.getComponent().getClassName());
        // The reply screen gets the tapped comment's id as parent_id, here 1.
        assertEquals("1", started.intent.getStringExtra("parent_id"));
        final TieZiItemPinlunActivity replies = open(started.intent);
        waitUntil(() -> comments(replies).getAdapter() != null);
        assertEquals(0, comments(replies).getCount());
        // The title is the comment's text preceded by a space, exactly as the screen sets it.
        assertEquals(" 一楼评论1", text(replies, R.id.uertitle));
        // The comment itself is loaded through one request filtered by both post id and comment
        // id.
        assertEquals(1, requests("GET /api/web/v1/comments", "searches[data_id]=22", "searches[id]=1").size());

        // Empty text is refused. type then gives the field focus, as a user's tap would, before
        // filling it.
        replies.findViewById(R.id.txt_send).performClick();
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        type(replies, R.id.edit_content, "abc");
        replies.findViewById(R.id.txt_send).performClick();
        // The reply is listed once the server accepts it. Its row has parent_id 1 and model_id 2,
        // the same model as the post's comments.
        waitUntil(() -> comments(replies).getCount() == 1);
        List<JsonObject> all = table("comments");
        JsonObject made = all.get(all.size() - 1);
        assertEquals("abc", made.get("content").getAsString());
        assertEquals(1, made.get("parent_id").getAsInt());
        assertEquals(2, made.get("model_id").getAsInt());

        // back: the detail reads its comments again and 一楼评论1 shows the reply
        back(replies);
        assertEquals(200, shadowOf(replies).getResultCode());
        // Answering the detail with the reply screen's 200 result makes it reload its comments.
        // Comment 1 now shows the reply inline, and the count goes from 10 to 11.
        shadowOf(detail).receiveResult(started.intent, 200, shadowOf(replies).getResultIntent());
        waitUntil(() -> row(comments(detail), 3).findViewById(R.id.pinglun_pinglun1).getVisibility() == View.VISIBLE
                && "11".equals(text(detail, R.id.tie_pinlun)));
        assertEquals("abc", text(row(comments(detail), 3), R.id.pinlun_content));

        // comment 4's screen lists its 3 replies
        tapRow(comments(detail), 0);
        // Comment 4 is row 0, and its own screen lists all 3 replies, not just the two shown
        // inline.
        final TieZiItemPinlunActivity four = open(shadowOf(detail).getNextStartedActivityForResult().intent);
        waitUntil(() -> comments(four).getAdapter() != null && comments(four).getCount() == 3);
    }

    @Test
    public void aCommentWithoutAvatarDoesNotKeepTheReusedRowsAvatar() throws Exception {
        // Clearing user 3's avatar leaves comment 1, at row 3, without a picture.
        BackendServer.store().find("users", 3).addProperty("avatar", "");   // the author of 一楼评论1
        TieZiInfomationActivity detail = openPost(matchTab(), 2, 4);
        // Row 0 is comment 4, whose author has an avatar. The wait makes sure that avatar has
        // replaced the default image before the row view is reused.
        View row = row(comments(detail), 0);
        android.widget.ImageView avatar = row.findViewById(R.id.tie_uerimg);
        waitUntil(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.userimg);
        // Reusing row 0's view for position 3, as a scrolling list does, must reset the avatar to
        // the default userimg instead of keeping comment 4's picture.
        comments(detail).getAdapter().getView(3, row, comments(detail));
        assertEquals("一楼评论1", text(row, R.id.mycontent));
        assertEquals(R.drawable.userimg, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pullsWithoutNetworkEndAndTheNextPageStillFollows() throws Exception {
        twentyMoreComments();
        final TieZiInfomationActivity detail = openPost(matchTab(), 2, 20);
        com.handmark.pulltorefresh.library.PullToRefreshScrollView pullView = detail.findViewById(R.id.pulltorefreshscrollview);
        // While offline, a pull down (false) and a pull up (true) must each end without loading
        // anything, so that the online pull up after them is accepted.
        offline(true);
        pull(pullView, pullView.getRefreshableView(), false);
        pull(pullView, pullView.getRefreshableView(), true);
        offline(false);
        pull(pullView, pullView.getRefreshableView(), true);
        waitUntil(() -> comments(detail).getCount() == 24);
        // Exactly one page-2 request shows that the offline pull up sent nothing and did not move
        // the page forward.
        assertEquals(1, requests("GET /api/web/v1/comments", "searches[data_id]=22", "&page=2").size());
    }

    @Test
    public void aCommentsRepliesScreenStaysOpenWhileTheServerIsDown() throws Exception {
        TieZiInfomationActivity detail = openPost(matchTab(), 2, 4);
        tapRow(comments(detail), 3);
        Intent started = shadowOf(detail).getNextStartedActivityForResult().intent;
        // Stopping the server makes every request fail. The finally block starts it again so later
        // tests still have a backend.
        BackendServer.stop();
        try {
            TieZiItemPinlunActivity replies = open(started);
            type(replies, R.id.edit_content, "abc");
            replies.findViewById(R.id.txt_send).performClick();
            // idle gives the failed requests time to finish. The list still has no adapter, since
            // nothing loaded, and the test reaches the assertion with the screen still open.
            idle(1000);
            assertEquals(null, comments(replies).getAdapter());
        } finally {
            BackendServer.ensureStarted();
        }
    }

    @Test
    public void pullsWhileTheServerIsDownKeepTheCommentsAndThePage() throws Exception {
        twentyMoreComments();
        final TieZiInfomationActivity detail = openPost(matchTab(), 2, 20);
        com.handmark.pulltorefresh.library.PullToRefreshScrollView pullView = detail.findViewById(R.id.pulltorefreshscrollview);
        BackendServer.stop();
        // A pull down, then a pull up, with the server stopped: each failed pull must leave the 20
        // rows as they were.
        for (boolean up : new boolean[]{false, true}) {
            pull(pullView, pullView.getRefreshableView(), up);
            idle(1000);
            assertEquals(20, comments(detail).getCount());
        }
        BackendServer.ensureStarted();
        // With the server back, one pull up loads page 2, which shows that the page number did not
        // advance during the failures.
        pull(pullView, pullView.getRefreshableView(), true);
        waitUntil(() -> comments(detail).getCount() == 24);
    }

    @Test
    public void onlyThePostsOwnCommentsAreListed() throws Exception {
        // a comment of another model (model 1) whose data_id is the post's id
        synchronized (BackendServer.store()) {
            // This row has the same data_id 22 but model_id 1. openPost waits for exactly 4
            // comments, so the test passes only if the detail leaves this row out.
            BackendServer.store().insert("comments", "model_id", 1, "data_id", 22, "parent_id", 0, "user_id", 5,
                    "to_user_id", 4, "content", "别处的评论", "atlas", "[]", "create_time", BackendServer.store().now());
        }
        openPost(matchTab(), 2, 4);
    }
}
