/*
 * Tests for three screens reached from the Home area: the welfare banner page, the web page screen
 * and the full-screen video screen. The welfare test clicks the shopping tab, waits until the
 * welfare fragment and its first resumed banner page exist, and checks that the click opens the
 * web screen with the item's link. The web page test checks the title, the loaded URL, JavaScript
 * being on, and that back finishes the screen. The video tests check which addresses are loaded or
 * overridden, and that the WebView is destroyed only when the activity is destroyed, not when it
 * is stopped.
 */
package com.example.administrator.mybeike.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.activity.HtmlActivity;
import com.example.administrator.mybeike.activity.VodioActivity;
import com.example.administrator.mybeike.fragment.ImgviewFragment;
import com.example.administrator.mybeike.fragment.MyFuliFragment;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A2-J12 to A2-J14: the welfare banner page, the web page screen and the full-screen video page. */
public class WebPageTest extends HomeTest {

    @Test
    public void welfareBannerPageOpensItsLink() throws Exception {
        openHome();
        main.findViewById(R.id.linearlayout_gouwu).performClick();
        MyFuliFragment[] welfare = new MyFuliFragment[1];
        ImgviewFragment[] banner = new ImgviewFragment[1];
        // The fragments appear asynchronously, so each poll searches both fragment managers again.
        // One-element arrays hold the finds because a lambda cannot assign local variables.
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFuliFragment) welfare[0] = (MyFuliFragment) f;
            if (welfare[0] == null) return false;
            for (Fragment f : welfare[0].getChildFragmentManager().getFragments()) {
                // The ":0" tag suffix together with isResumed picks the first banner page as it is
                // shown.
                if (f instanceof ImgviewFragment && f.getTag().endsWith(":0") && f.isResumed()) banner[0] = (ImgviewFragment) f;
            }
            return banner[0] != null;
        });
        // Banner items come from site 1, category 3 of the backend at FunTest.API.
        JsonArray items = items(FunTest.API + "nodes?sid=1&cid=3");
        banner[0].getView().findViewById(R.id.imgview).performClick();
        Intent web = next(main);
        assertEquals(HtmlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(str(items, 0, "link"), web.getStringExtra("weburl"));
        assertEquals("详情", web.getStringExtra("title"));
    }

    @Test
    public void webPageShowsItsTitleLoadsTheUrlAndGoesBack() throws Exception {
        String url = "http://t.newsfeed.example:1015/api/web/html5/node/view?id=14";
        HtmlActivity page = FunTest.start(HtmlActivity.class, new Intent(context(), HtmlActivity.class)
                .putExtra("weburl", url).putExtra("title", "详情"));
        assertEquals("详情", text(page.getWindow().getDecorView(), R.id.txt_title));
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Besides the URL being loaded, the backend must serve the expected article text at that
        // URL.
        assertTrue(get(url).contains("红狮队赛事新闻5"));
        page.findViewById(R.id.txt_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void fullScreenVideoLoadsOnlyWebAddresses() throws Exception {
        String url = "http://api.example:1015/api/web/html5/node/view?id=45";
        VodioActivity video = FunTest.start(VodioActivity.class, new Intent(context(), VodioActivity.class).putExtra("weburl", url));
        WebView web = (WebView) video.findViewById(R.id.video_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://api.example:1015/x"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "intent://x#Intent;end"));

        VodioActivity other = FunTest.start(VodioActivity.class, new Intent(context(), VodioActivity.class)
                .putExtra("weburl", "file:///sdcard/beike/clip.mp4"));
        // For a file address, no URL is ever loaded into the video WebView.
        assertNull(shadowOf((WebView) other.findViewById(R.id.video_webview)).getLastLoadedUrl());
    }

    @Test
    public void fullScreenVideoKeepsItsPageThroughAStop() throws Exception {
        ActivityController<VodioActivity> controller = Robolectric.buildActivity(VodioActivity.class, new Intent(context(), VodioActivity.class)
                .putExtra("weburl", "http://api.example:1015/api/web/html5/node/view?id=45")).setup();
        WebView web = (WebView) controller.get().findViewById(R.id.video_webview);
        // A full pause, stop, restart and resume cycle must leave the WebView alive; only the
        // final destroy below tears it down.
        controller.pause().stop().restart().start().resume();
        assertFalse(shadowOf(web).wasDestroyCalled());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }
}
