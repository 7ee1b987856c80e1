/*
 * Opens three viewer screens straight from explicit intents and checks what each one shows: the
 * image pager on a chosen page, the local image screen with a large file scaled down, and the text
 * screen's layout. The two pager tests set up the shared ImageLoader first, then wait until the
 * fragment for the requested page has an image. One of them rebuilds the activity through recreate
 * before checking. The last test advances a fling animation by a single step.
 */
package com.example.administrator.mybeike.match;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.UrlHelper;
import com.example.administrator.mybeike.Utils.imgshowlargesmall.FlingAnimation;
import com.example.administrator.mybeike.Utils.imgshowlargesmall.ImgBitmapShow;
import com.example.administrator.mybeike.activity.TextActivity;
import com.example.administrator.mybeike.custom.CustomViewPager;
import com.example.administrator.mybeike.fragment.tieImagshow.TieShowImag;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A3-J13b..d: the screens nothing in the app starts (JOBS.md D2), run from an explicit intent. */
public class ViewerTest extends MatchTest {

    @Test
    public void theImagePagerOpensOnTheGivenPageAndLoadsItsImage() throws Exception {
        // the app sets up the image loader when its main screen starts (MainFragemt)
        if (!ImageLoader.getInstance().isInited()) {
            // The ImageLoader is a single shared instance, so it is set up only if nothing has
            // done so yet.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context()));
        }
        // Three addresses on the stub server's uploads path are given, and the extra pager 1 asks
        // to open on the second.
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(UrlHelper.HeadUrl_L + "/uploads/img/p1.png",
                UrlHelper.HeadUrl_L + "/uploads/img/p2.png", UrlHelper.HeadUrl_L + "/uploads/img/p3.png"));
        final TieShowImag pager = open(new Intent(context(), TieShowImag.class).putStringArrayListExtra("imgurl", urls).putExtra("pager", 1));
        CustomViewPager viewPager = pager.findViewById(R.id.viewapger);
        assertEquals(3, viewPager.getAdapter().getCount());
        assertEquals(1, viewPager.getCurrentItem());
        // instantiateItem hands back the fragment for page 1, p2.png, whose image view fills in
        // once the loader has fetched the file.
        final Fragment shown = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, 1);
        waitUntil(() -> ((ImageView) shown.getView().findViewById(R.id.imgview)).getDrawable() != null);
        // The server's log must show that p2.png was fetched at least once.
        assertTrue(requests("GET /uploads/img/p2.png").size() >= 1);
    }

    @Test
    public void theLocalImageScreenShowsTheFileScaledDown() throws Exception {
        File file = new File(SDCARD, "DCIM/big.png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // 2400 by 1600 is over 1000 on both sides, so the checks below pass only if the screen
        // scales the file down. The aspect ratio is not checked.
        Bitmap.createBitmap(2400, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Activity screen = open(new Intent(context(), ImgBitmapShow.class).putExtra("imgviewfileurl", file.getPath()));
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imgview)).getDrawable()).getBitmap();
        assertTrue(shown.getWidth() <= 1000 && shown.getWidth() > 0);
        assertTrue(shown.getHeight() <= 1000 && shown.getHeight() > 0);
    }

    @Test
    public void theTextScreenShowsItsLayout() throws Exception {
        Activity screen = open(new Intent(context(), TextActivity.class));
        // The layout's root is the first child of the content frame, and its first child is the
        // text view reading mybeike.
        ViewGroup page = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("mybeike", ((TextView) page.getChildAt(0)).getText().toString());
    }

    @Test
    public void theImagePagerShowsItsImageAgainWhenMadeAnew() throws Exception {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context()));
        }
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(UrlHelper.HeadUrl_L + "/uploads/img/p1.png", UrlHelper.HeadUrl_L + "/uploads/img/p2.png"));
        ActivityController<TieShowImag> screen = Robolectric.buildActivity(TieShowImag.class,
                new Intent(context(), TieShowImag.class).putStringArrayListExtra("imgurl", urls).putExtra("pager", 1)).setup();
        // recreate takes the activity through destroy and create with the same intent, and the new
        // pager must still load page 1's image.
        screen.recreate();
        CustomViewPager viewPager = screen.get().findViewById(R.id.viewapger);
        final Fragment shown = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, 1);
        waitUntil(() -> ((ImageView) shown.getView().findViewById(R.id.imgview)).getDrawable() != null);
    }

    @Test
    public void aHorizontalFlingGoesOnAfterItsFirstStep() {
        FlingAnimation fling = new FlingAnimation();
        // update is given a 16 ms step, about one frame at 60 per second, and returns true while
        // the fling keeps moving. With 2000 on x, it must not stop after that first step.
        fling.setVelocityX(2000);
        assertTrue(fling.update(null, 16));
    }
}
