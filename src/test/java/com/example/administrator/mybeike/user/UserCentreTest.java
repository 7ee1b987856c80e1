/*
 * Checks the user centre: its title, the logged-in user's name and avatar, that each row starts
 * its own screen, and the chooser intent the share row sends. showsBitmap is shared with
 * ProfileTest, which waits on the same check for a newly uploaded avatar. Rows are only checked
 * for the intent they start; none of the started screens is built.
 */
package com.example.administrator.mybeike.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.activity.AdressChageAddActivity;
import com.example.administrator.mybeike.activity.SetingUearActivity;
import com.example.administrator.mybeike.activity.sting.MoreSeting;
import com.example.administrator.mybeike.activity.sting.SetingActivity;
import com.example.administrator.mybeike.activity.sting.SetingGuanYu;
import com.example.administrator.mybeike.activity.sting.SetingShouCang;
import com.example.administrator.mybeike.activity.sting.SetingXiaoXi;
import com.example.administrator.mybeike.activity.sting.SetingYiJian;
import com.example.administrator.mybeike.activity.sting.StingDinDan;
import com.example.administrator.mybeike.activity.sting.StingGuanZhu;
import com.example.administrator.mybeike.activity.sting.StringTie;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A5-J1 (the user centre and its rows), A5-J13 (share the app). */
public class UserCentreTest extends UserTest {

    /**
     * True only when the drawable is a BitmapDrawable whose bitmap has exactly this width. A
     * placeholder of another drawable type, or an image of another width, gives false, which is
     * how the width tells images apart.
     */
    static boolean showsBitmap(ImageView image, int size) {
        return image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == size;
    }

    @Test
    public void theUserCentreShowsTheUserAndEachRowOpensItsScreen() throws Exception {
        // The avatar URL is stored before the centre is built so the centre loads it on creation.
        MySharedPreference.CreateUserImage(context(), "http://t.api-server.example:1015/uploads/img/a1.png");
        final SetingUearActivity uc = userCentre();

        assertEquals("个人中心", ((TextView) uc.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("A", ((TextView) uc.findViewById(R.id.myname)).getText().toString());
        // The image arrives asynchronously and must decode to a bitmap 64 pixels wide.
        waitUntil(() -> showsBitmap((ImageView) uc.findViewById(R.id.myuserimg), 64));

        // rows and screens are parallel arrays: row i must start screen i, so both must keep the
        // same length and order.
        int[] rows = {R.id.relative_xiaoxi, R.id.relative_dingdan, R.id.relative_shouchang, R.id.relative_huodong,
                R.id.relativelayout_guanzhu, R.id.relativelayout_tiezi, R.id.relativelayout_adress, R.id.relativelayout_fankui,
                R.id.relativelayout_guanyu, R.id.relativelayout_sezhi};
        Class<?>[] screens = {SetingXiaoXi.class, StingDinDan.class, SetingShouCang.class, SetingActivity.class,
                StingGuanZhu.class, StringTie.class, AdressChageAddActivity.class, SetingYiJian.class, SetingGuanYu.class,
                MoreSeting.class};
        for (int i = 0; i < rows.length; i++) {
            uc.findViewById(rows[i]).performClick();
            // getNextStartedActivity consumes the intent, so each pass sees only the one its own
            // click started.
            assertEquals(screens[i].getName(), shadowOf(uc).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theShareRowOffersTheAppsTextAndLink() throws Exception {
        Activity uc = userCentre();
        uc.findViewById(R.id.relativelayout_tuijian).performClick();
        Intent chooser = shadowOf(uc).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share row wraps its ACTION_SEND in a chooser, and the inner intent is carried in
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The match is exact, including the two leading spaces of the subject.
        assertEquals("  小伙伴都在玩贝克足球，赶快安装试试吧！", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("贝克足球，带你燃烧激情\nhttp://www.wandoujia.com/apps/com.example.administrator.mybeike",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
