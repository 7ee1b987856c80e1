/*
 * Drives the profile screen that the user centre opens from its avatar. It checks that a picked
 * image is uploaded to the stub backend and shown back, that text rows open an editor whose typed
 * value is sent to the server, and that the gender wheel returns either a choice or a cancel code.
 * Each screen is built from the intent its parent really started, using UserTest's open, and
 * results reach the parent through giveResult as it resumes. Every outcome is confirmed in user
 * A's server row, the app's shared preferences or the visible labels.
 */
package com.example.administrator.mybeike.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.SetingOverUtil;
import com.example.administrator.mybeike.activity.ActivityUerSeting;
import com.example.administrator.mybeike.activity.ActivityUser;
import com.example.administrator.mybeike.activity.SetingUearActivity;
import com.example.administrator.mybeike.activity.UserXinBieSetingActivity;
import com.example.administrator.mybeike.custom.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import stubserver.BackendServer;
import stubserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A5-J3a-c: the profile screen (ActivityUser) with its avatar upload, text fields and gender wheel. */
public class ProfileTest extends UserTest {

    /** UC → tap the avatar → the profile, once the server's profile is shown */
    static ActivityUser profile(SetingUearActivity uc) throws Exception {
        // open clicks the avatar, asserts that the started intent names ActivityUser, sends the
        // centre to the background and builds the profile from that intent.
        final ActivityUser user = open(uc, R.id.myuserimg, ActivityUser.class);
        // The age label holds "28" only once the server's profile has been bound, so callers
        // always get a loaded screen rather than layout defaults.
        waitUntil(() -> text(user, R.id.txt_age).equals("28"));
        return user;
    }

    /** a text row → ActivityUerSeting with the row's title and value → the text typed, then 完成 */
    static ActivityUerSeting edit(ActivityUser user, int row, String title, String typed) {
        // The editor is generic, and the row that opened it decides its title through the
        // "titlename" extra.
        ActivityUerSeting seting = open(user, row, ActivityUerSeting.class);
        assertEquals(title, seting.getIntent().getStringExtra("titlename"));
        EditText edit = (EditText) seting.findViewById(R.id.editview);
        // The field must come prefilled with the "content" extra, which is the row's current
        // value.
        assertEquals(seting.getIntent().getStringExtra("content"), edit.getText().toString());
        // setText replaces the whole prefilled value. The editor is returned so that callers can
        // check whether 完成 closed it (an empty value leaves it open).
        edit.setText(typed);
        seting.findViewById(R.id.txt_next).performClick();
        return seting;
    }

    /** drags the wheel up by one row, slowly, and lets it settle */
    static void dragOneRow(WheelView wheel) {
        // One row is taken as a third of the wheel's height, and the drag starts on the lower
        // third. For example, a height of 300 gives h = 100, a start at y = 200 and an end at y =
        // 100.
        int h = wheel.getHeight() / 3, x = 10, y = 2 * h;
        // Every event shares this down time, so the MotionEvents form a single gesture.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // There are ten moves, each h/10 higher and 200 ms apart, so the finger climbs exactly one
        // row over 2000 ms.
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, MotionEvent.ACTION_MOVE, x, y - h * i / 10f, 0));
        }
        // The release comes 2000 ms after the last move, at exactly y - h, so the net travel is
        // one row with no final jump.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, x, y - h, 0));
    }

    @Test
    public void aNewAvatarIsUploadedStoredAndShownBackInTheUserCentre() throws Exception {
        // isLis is static and survives between tests, so it is reset to all "0" here. That way the
        // "1" flags asserted after the upload can only come from this upload.
        SetingOverUtil.isLis = new String[]{"0", "0", "0", "0"};
        final SetingUearActivity uc = userCentre();
        final ActivityUser user = profile(uc);
        user.findViewById(R.id.relative_img).performClick();
        // peek leaves the pick request queued, so that getNextStartedActivityForResult can still
        // take it when the result is delivered.
        Intent pick = shadowOf(user).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // Real PNG bytes are used so that the upload and the later decode both work on a valid
        // image.
        byte[] image = Files.readAllBytes(new File("stubs/server/skin/fav_up.png").toPath());
        // The file is written to SDCARD so the app receives a file URI it can read, the way a
        // gallery pick would return one.
        File png = new File(SDCARD, "new-avatar.png");
        Files.write(png.toPath(), image);
        ShadowActivity.IntentForResult asked = shadowOf(user).getNextStartedActivityForResult();
        shadowOf(user).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The stored avatar URL changes to an "/uploads/up/" path only after the upload has
        // answered, so this waits for the whole round trip.
        waitUntil(() -> MySharedPreference.GetCreateUserImage(context()).contains("/uploads/up/"));

        String avatar = Store.str(userA(), "avatar");
        assertTrue(MySharedPreference.GetCreateUserImage(context()).endsWith(Store.filesOf(avatar).get(0)));
        assertArrayEquals(image, BackendServer.store().files.get(Store.filesOf(avatar).get(0)));
        // Only flags 1 to 3 flip to "1"; index 0 is left at "0".
        assertArrayEquals(new String[]{"0", "1", "1", "1"}, SetingOverUtil.isLis);

        user.findViewById(R.id.txt_back).performClick();
        assertTrue(user.isFinishing());
        // The profile finishes with result code 200 rather than RESULT_OK (-1), and with img =
        // true because the avatar changed.
        assertEquals(200, shadowOf(user).getResultCode());
        assertTrue(shadowOf(user).getResultIntent().getBooleanExtra("img", false));
        giveResult(uc, user);
        // The centre must now show a bitmap 32 pixels wide. That tells it apart from the 64-wide
        // image the centre test loads.
        waitUntil(() -> UserCentreTest.showsBitmap((ImageView) uc.findViewById(R.id.myuserimg), 32));
    }

    @Test
    public void theNicknameIsEditedAndPut() throws Exception {
        SetingUearActivity uc = userCentre();
        ActivityUser user = profile(uc);
        assertEquals("红狮球迷阿强", text(user, R.id.txt_name));
        // An empty value must only raise the toast and keep the editor open; nothing is returned.
        ActivityUerSeting seting = edit(user, R.id.relative_name, "昵称", "");
        assertEquals("请填写内容！", ShadowToast.getTextOfLatestToast());
        assertFalse(seting.isFinishing());

        seting = edit(user, R.id.relative_name, "昵称", "红狮老强");
        assertTrue(seting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(seting).getResultCode());
        assertEquals("红狮老强", shadowOf(seting).getResultIntent().getStringExtra("resultname"));
        // The profile sends the nickname only after it receives the editor's result, so the waits
        // below follow this hand-over.
        giveResult(user, seting);
        // The preference is written after the server accepts the value, so once it appears the
        // server row can be checked without waiting.
        waitUntil(() -> "红狮老强".equals(MySharedPreference.GetName(context())));
        assertEquals("红狮老强", Store.str(userA(), "nickname"));
        assertEquals("红狮老强", text(user, R.id.txt_name));

        // The hardware back key must behave like txt_back and return code 200.
        user.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(user.isFinishing());
        assertEquals(200, shadowOf(user).getResultCode());
        // The default here is true, so reading false proves the extra was set to false explicitly,
        // because the avatar did not change.
        assertFalse(shadowOf(user).getResultIntent().getBooleanExtra("img", true));
    }

    @Test
    public void theGenderWheelPicksAndCancelSendsNothing() throws Exception {
        SetingUearActivity uc = userCentre();
        ActivityUser user = profile(uc);
        assertEquals("男", text(user, R.id.txt_xinbie));
        UserXinBieSetingActivity wheel = open(user, R.id.relative_xinbie, UserXinBieSetingActivity.class);
        // The wheel's choices arrive as a string array in "content", in the order 男, 女.
        assertEquals(Arrays.asList("男", "女"), Arrays.asList(wheel.getIntent().getStringArrayExtra("content")));
        dragOneRow((WheelView) wheel.findViewById(R.id.main_wv));
        // Idling the main looper for a second lets the wheel's settling scroll finish before OK
        // reads the selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        wheel.findViewById(R.id.btn_ok).performClick();
        // One row up moves the selection from the first entry to the second.
        assertEquals("女", shadowOf(wheel).getResultIntent().getStringExtra("resultname"));
        assertEquals(Activity.RESULT_OK, shadowOf(wheel).getResultCode());
        giveResult(user, wheel);
        waitUntil(() -> "女".equals(Store.str(userA(), "gender")));
        assertEquals("女", text(user, R.id.txt_xinbie));

        // The server value is reset directly, so the cancel below can be shown to send nothing.
        userA().addProperty("gender", "男");
        UserXinBieSetingActivity cancel = open(user, R.id.relative_xinbie, UserXinBieSetingActivity.class);
        cancel.findViewById(R.id.btn_over).performClick();
        // Cancel finishes with the custom code -100, not RESULT_CANCELED.
        assertEquals(-100, shadowOf(cancel).getResultCode());
        giveResult(user, cancel);
        assertEquals("男", Store.str(userA(), "gender"));
        // The label keeps the earlier choice; a cancel does not reload the server value either.
        assertEquals("女", text(user, R.id.txt_xinbie));
    }

    @Test
    public void ageTakesDigitsTheIntroFourLinesAnUnchangedValueIsNotSentAndARefusalIsShown() throws Exception {
        ActivityUser user = profile(userCentre());
        ActivityUerSeting age = edit(user, R.id.relative_age, "年龄", "3a");
        // The field accepts digits only through its key listener. setText bypasses that listener,
        // which is how "3a" still reaches the profile.
        assertTrue(((EditText) age.findViewById(R.id.editview)).getKeyListener() instanceof android.text.method.NumberKeyListener);
        giveResult(user, age);
        // The toast is checked without a wait, so the profile refuses the value synchronously
        // inside onActivityResult.
        assertEquals("年龄只能填数字！", ShadowToast.getTextOfLatestToast());
        giveResult(user, edit(user, R.id.relative_age, "年龄", "30"));
        waitUntil(() -> userA().get("age").getAsInt() == 30);

        ActivityUerSeting intro = open(user, R.id.relative_jianjie, ActivityUerSeting.class);
        assertEquals("简介", intro.getIntent().getStringExtra("titlename"));
        // The introduction editor limits its field to four lines.
        assertEquals(4, ((EditText) intro.findViewById(R.id.editview)).getMaxLines());
        intro.findViewById(R.id.txt_back).performClick();
        // Leaving with back still returns the unchanged current text as "resultname".
        assertEquals("红狮永不独行", shadowOf(intro).getResultIntent().getStringExtra("resultname"));
        userA().addProperty("signature", "changed on the server");
        giveResult(user, intro);
        assertEquals("changed on the server", Store.str(userA(), "signature"));

        // The stored token is replaced with one the server does not accept, so the next edit is
        // refused.
        MySharedPreference.AddUerInformation(context(), "13800000001", "stale-token", 1, "A");
        giveResult(user, edit(user, R.id.relative_jianjie, "简介", "新的简介"));
        // The refusal arrives asynchronously as a toast, and the server keeps its value.
        waitUntil(() -> "修改失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("changed on the server", Store.str(userA(), "signature"));
    }

    @Test
    public void typedTextStaysWhenTheEditorIsPausedAndResumed() throws Exception {
        ActivityUser user = profile(userCentre());
        user.findViewById(R.id.relative_name).performClick();
        // The editor's controller is built here instead of through show, so the test can drive its
        // lifecycle directly.
        ActivityController<ActivityUerSeting> seting = Robolectric.buildActivity(ActivityUerSeting.class,
                shadowOf(user).getNextStartedActivity()).setup();
        EditText edit = (EditText) seting.get().findViewById(R.id.editview);
        assertEquals("红狮球迷阿强", edit.getText().toString());
        edit.setText("红狮老强");
        // A full pause, stop, restart, start and resume cycle must not reset the field to the
        // intent's "content".
        seting.pause().stop().restart().start().resume();
        assertEquals("红狮老强", edit.getText().toString());
    }
}
