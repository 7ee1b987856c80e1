/*
 * Opens a full-screen WebView on a page passed in as weburl. onCreate removes the title bar and
 * goes full screen before setting the layout, then initView configures the WebView and its client.
 * The intent URL is loaded only when it has an http or https scheme. The same scheme test decides
 * which in-page navigations go ahead, and onDestroy releases the WebView.
 */
package com.example.administrator.mybeike.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.example.administrator.mybeike.R;

public class VodioActivity extends Activity {
    private FrameLayout videoview;
    private WebView videowebview;
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    String tag ="MainActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);                //不显示系统自带标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);    //全屏显示
        setContentView(R.layout.vodioacitiviy);
        initView();
        Intent intent=getIntent();
        String weburl = intent.getStringExtra("weburl");
        // A missing or non-web URL leaves the WebView empty, and nothing is shown to the user.
        if (isWebUrl(weburl)) {
            videowebview.loadUrl(weburl);
        }
      String width = "100%";
        String strWebContent = "<video width=\"" + width
                + "\" height=\"100%\" controls=\"controls\"> <source src=\"http://media.example/video/sample.mp4\" type=\"video/mp4\"></video>";
    }
    private Boolean islandport = true;

    /**
     * Decides by scheme alone, ignoring case: HTTPS passes, while a null URL, a relative URL with
     * no scheme, or a file or javascript scheme returns false.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        Log.i(tag, "initView方法内");
        videoview = (FrameLayout) findViewById(R.id.video_view);
        videowebview =(WebView) findViewById(R.id.video_webview);

        // These settings have to be in place before any loadUrl, which is why onCreate calls
        // initView before reading the intent URL.
        WebSettings ws = videowebview.getSettings();
        ws.setPluginState(WebSettings.PluginState.ON);                    //支持插件
        ws.setBuiltInZoomControls(true);                                //支持缩放
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);                            //排版
        ws.setUseWideViewPort(false);                                    //不使用宽视口
        ws.setLoadWithOverviewMode(true);                                //以概览模式加载页面
        ws.setSavePassword(true);                                        //保存密码
        ws.setSaveFormData(false);                                        //不保存表单数据
        ws.setJavaScriptEnabled(true);                                    //启用JavaScript
        ws.setGeolocationEnabled(false);                                //禁用地理定位
        ws.setDomStorageEnabled(true);                                    //开启DOM存储
        ws.setAllowFileAccess(false);                                    //禁止访问本地文件
        videowebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);        //滚动条覆盖在内容区域内
        videowebview.setWebChromeClient(new WebChromeClient());


        videowebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                Log.i(tag, "shouldOverrideUrlLoading: " + url);
                // Returning true cancels the navigation, so links with any scheme other than http
                // or https are dropped, while web links load in this same WebView.
                return !isWebUrl(url);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView frees its native resources, and it must not be used after this
        // point.
        videowebview.destroy();
    }
}
