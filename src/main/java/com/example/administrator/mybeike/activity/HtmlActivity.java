/*
 * Shows a web page in a WebView under a titled header. The title and the address come from the
 * launching intent's "title" and "weburl" extras. The header takes the theme color, and any
 * failure to look it up keeps the default color. The WebView is destroyed in onDestroy before the
 * superclass teardown runs.
 */
package com.example.administrator.mybeike.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;

/**
 * 网页: 标题栏显示 "title", WebView 打开 "weburl" (HtmlVideoActivity 的兄弟页面, 同一个布局)
 */
public class HtmlActivity extends MyBaseActivity {
    WebView webview;

    @Override
    protected int setContentViewResId() {
        return R.layout.activity_html;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void MybaseViewInte() {
        //修改顶部颜色
        try {
            PIFUtil.PIFuUtilContent pifUtilContent = PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow(), this, pifUtilContent.getColor());
            findViewById(R.id.anctivity_top).setBackgroundColor(Color.parseColor(pifUtilContent.getColor()));
        } catch (Exception e) {

        }
        txt_titil.setText(getIntent().getStringExtra("title"));
        webview = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webview.getSettings();
        // Turns JavaScript on; wide viewport with overview mode lays pages out at their own width
        // and zooms them out to fit the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //页面里的链接也在这里打开
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("weburl"));
    }

    @Override
    protected void MybaseViewOnClick() {
        //txt_back 关闭页面 (MyBaseActivity 默认)
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources when the screen closes.
        webview.destroy();
        super.onDestroy();
    }
}
