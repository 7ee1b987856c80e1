/*
 * Loads the page given by the "weburl" extra into a WebView, with JavaScript on and a cache-first
 * policy, under a header tinted with the saved theme colour. A WebChromeClient handles the page's
 * requests to show and hide a full-screen view. myView and myCallBack keep the shown view and its
 * callback between those two calls. When the activity gets a configuration change, landscape hides
 * the header and portrait shows it again.
 */
package com.example.administrator.mybeike.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;

public class HtmlVideoActivity extends Activity {
    @InjectView(R.id.webview)
    WebView webview;
    @InjectView(R.id.txt_back)
    TextView txtBack;
    @InjectView(R.id.txt_title)
    TextView txtTitle;
    @InjectView(R.id.txt_next)
    TextView txtNext;
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    @InjectView(R.id.fragment)
    FrameLayout frameLayout;
    /**
     * The custom view currently placed in frameLayout, or null when there is none.
     * onHideCustomView swaps views back only when this is set.
     */
    private View myView = null;
    private WebChromeClient.CustomViewCallback myCallBack = null;

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // While webview is set, a full-screen request is answered at once with
            // onCustomViewHidden, so the content stays inside the page.
            if (webview != null) {
                Log.e("info--", "店家222");
                callback.onCustomViewHidden();
            } else {

                Log.e("info--", "bbbb店家222");
                frameLayout.removeView(webview);
                frameLayout.addView(view);
                myView = view;
                myCallBack = callback;
                myCallBack.onCustomViewHidden();
                Log.e("info", "onShowCustomView");
            }
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // With no stored custom view there is nothing to restore. Otherwise the stored view is
            // removed, the WebView is put back, and the callback is told the view is hidden.
            if (myView == null) {
                Log.e("info--", "店家");
            } else {
                Log.e("info--", "bbbb店家");
                frameLayout.removeView(myView);
                frameLayout.addView(webview);
                myCallBack.onCustomViewHidden();
                Log.e("info", "onHideCustomView");
            }
        }


    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Applied on each resume so the saved theme colour is picked up on return. Any exception
        // keeps the default colours.
        try {
            PIFUtil.PIFuUtilContent pifuandColor = PIFUtil.PIFuID(HtmlVideoActivity.this);
            anctivityTop.setBackgroundColor(Color.parseColor(pifuandColor.getColor()));
            TopColorutil.ChengeColor(getWindow(), HtmlVideoActivity.this, pifuandColor.getColor());
        } catch (Exception e) {

        }

        // Wide viewport and overview mode together fit the page to the screen width.
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy whenever one exists, even an expired one, and
        // goes to the network only otherwise.
        WebSettings webSettings = webview.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        txtTitle.setText("视频播放");
        webview.setWebChromeClient(webChromeClient);

        Intent intent = getIntent();
        // This runs in onResume, so the page loads again each time the screen comes back to the
        // front.
        webview.loadUrl(intent.getStringExtra("weburl"));

        // Back only finishes the screen and sets no result.
        txtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HtmlVideoActivity.this.finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Stops any loading and then releases the WebView when the screen is closed; onResume
        // reuses it after a stop.
        webview.stopLoading();
        webview.destroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait shows the header. Landscape sets it to GONE so it takes no layout space. Any
        // other orientation value leaves the header as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            anctivityTop.setVisibility(View.VISIBLE);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            anctivityTop.setVisibility(View.GONE);
        }
    }

}
