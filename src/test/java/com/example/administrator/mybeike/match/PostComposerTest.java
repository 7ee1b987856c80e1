/*
 * Drives the post composer end to end against the stub backend. A picture is picked through a
 * faked gallery result and the post is sent; the test then checks the new row in the server's
 * topics table, the stored picture, and the Match feed, which reloads when the tab gets the
 * composer's result. Two helpers build the inputs, a PNG file and the two text fields, and the
 * tests call them before tapping send. The last test walks the composer's refusals in the order
 * its checks fire, undoing each cause so that the next check can be reached.
 */
package com.example.administrator.mybeike.match;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.activity.Activity_TieZiFaBiao;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A3-J9: the post composer, opened from the Match tab's own 发帖 or the main header's (broadcast "fatie"). */
public class PostComposerTest extends MatchTest {

    /** a picture in the phone's gallery, as the picker hands it back */
    static Uri galleryImage() throws Exception {
        // The PNG goes into SDCARD's DCIM folder. mkdirs creates the folder the first time and
        // does nothing once it exists, so each later call just overwrites goal.png.
        File file = new File(SDCARD, "DCIM/goal.png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // A blank 64 by 48 bitmap is enough, because the tests only check that one thumbnail
        // appears and one file reaches the server, not what the picture shows.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The file Uri is handed back as the data of the picker's OK result, the way a gallery
        // answers.
        return Uri.fromFile(file);
    }

    static void write(Activity composer, String title, String content) {
        ((EditText) composer.findViewById(R.id.edit_title)).setText(title);
        ((EditText) composer.findViewById(R.id.edit_content)).setText(content);
    }

    @Test
    public void aNewPostWithAPictureHeadsTheFeed() throws Exception {
        final MainActivity main = matchTab();
        // The tab's own 发帖 is inside the fragment's view, not the activity's header, so it is
        // looked up through fragment(main).
        fragment(main).getView().findViewById(R.id.txtfatie).performClick();
        // getNextStartedActivityForResult removes the intent from the shadow's queue and keeps its
        // request code, so receiveResult can answer the tab later with the same intent.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Activity_TieZiFaBiao.class.getName(), started.intent.getComponent().getClassName());

        final Activity composer = open(started.intent);
        assertEquals("发表", text(composer.getWindow().getDecorView(), R.id.txt_next));
        composer.findViewById(R.id.txt_addimg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(composer).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // receiveResult plays the gallery's OK answer back to the composer, which then shows the
        // picture as the single child of linear_img.
        shadowOf(composer).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(galleryImage()));
        assertEquals(1, ((LinearLayout) composer.findViewById(R.id.linear_img)).getChildCount());

        write(composer, "新帖标题", "新帖内容");
        composer.findViewById(R.id.txt_next).performClick();
        // Sending is asynchronous. The composer finishes only after the server accepts the post,
        // and it sets result code 200 rather than RESULT_OK (-1).
        waitUntil(composer::isFinishing);
        assertEquals(200, shadowOf(composer).getResultCode());
        // The newest topic is the last row of the table, so the post just made is read from the
        // end.
        List<JsonObject> topics = table("topics");
        JsonObject made = topics.get(topics.size() - 1);
        assertEquals("新帖标题", made.get("title").getAsString());
        assertEquals(1, made.get("user_id").getAsInt());
        assertEquals(1, made.get("type").getAsInt());
        // atlas arrives as a JSON string inside the topic's JSON, so it is parsed twice: first the
        // response body, then that string into an array of pictures, which must hold exactly one.
        JsonArray atlas = JsonParser.parseString(JsonParser.parseString(get(HOST + "topics/" + made.get("id").getAsInt()))
                .getAsJsonObject().get("atlas").getAsString()).getAsJsonArray();
        assertEquals(1, atlas.size());
        // The store is locked while it is read, matching the other accesses to it. The file path
        // named in atlas must be a key of the stored files.
        synchronized (BackendServer.store()) {
            assertNotNull(BackendServer.store().files.get(atlas.get(0).getAsJsonObject().get("file").getAsString()));
        }

        // the tab reloads page 1: the new post first, with its picture
        shadowOf(main).receiveResult(started.intent, 200, new Intent());
        final ListView list = feed(main);
        waitUntil(() -> "新帖标题".equals(text(row(list, 2), R.id.tie_title)));
        assertEquals(2 + 20, list.getCount());
        // With one picture, the first image slot is shown and the second is only made invisible,
        // so it keeps its space.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tie_img1).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.tie_img2).getVisibility());
    }

    @Test
    public void theMainHeadersButtonOpensTheComposerToo() throws Exception {
        MainActivity main = matchTab();
        main.findViewById(R.id.txtfatie).performClick();
        // peek waits without removing the intent, so the get that follows still finds it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Activity_TieZiFaBiao.class.getName(), started.intent.getComponent().getClassName());
    }

    @Test
    public void theComposerRefusesEmptyFieldsNoLoginNoNetworkAndFailedSends() throws Exception {
        // The composer is built directly here, with no tab and no result handling involved.
        loginAsA();
        Activity composer = Robolectric.buildActivity(Activity_TieZiFaBiao.class).setup().get();
        // A title without content is refused before the network or the login is checked.
        write(composer, "标题", "");
        composer.findViewById(R.id.txt_next).performClick();
        assertEquals("请输入标题和内容！", ShadowToast.getTextOfLatestToast());

        write(composer, "标题", "内容");
        // With content filled in, the network check comes next. The network is switched back on
        // afterwards so that the login check can be reached.
        offline(true);
        composer.findViewById(R.id.txt_next).performClick();
        assertEquals("请连接网络！", ShadowToast.getTextOfLatestToast());
        offline(false);

        // An empty phone and token with id 0 clear the login that the composer checks.
        MySharedPreference.AddUerInformation(context(), "", "", 0, "");
        composer.findViewById(R.id.txt_next).performClick();
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());

        // a token the server does not know: the post, then the picture upload, are refused
        MySharedPreference.AddUerInformation(context(), "13800000001", "tokenX-0000000000000000", 1, "A");
        int before = table("topics").size();
        composer.findViewById(R.id.txt_next).performClick();
        waitUntil(() -> "发表失败！".equals(ShadowToast.getTextOfLatestToast()));
        // With a picture attached, the upload is the step that fails, and it shows its own toast.
        composer.findViewById(R.id.txt_addimg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(composer).getNextStartedActivityForResult();
        shadowOf(composer).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(galleryImage()));
        composer.findViewById(R.id.txt_next).performClick();
        waitUntil(() -> "图片上传失败！".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failed send added a topic row, and the composer stays open for another try.
        assertEquals(before, table("topics").size());
        assertTrue(!composer.isFinishing());
    }
}
