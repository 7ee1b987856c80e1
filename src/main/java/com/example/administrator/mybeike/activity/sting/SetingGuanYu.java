/*
 * Shows an "about us" web page inside the base activity's frame. On every resume it reads the
 * current colour from PIFUtil, passes it with the window to TopColorutil and paints the top bar
 * with it, then configures the web view and loads a fixed page from the app server. The base
 * class's hooks supply the layout id, the title text and the back button's handler, while
 * ButterKnife fills the two view fields.
 */
package com.example.administrator.mybeike.activity.sting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.idutils.IDutil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;

/**
 * 关于
 */

public class SetingGuanYu extends MyBaseActivity {


    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    @InjectView(R.id.webview)
    WebView webview;

    @Override
    protected int setContentViewResId() {
        return R.layout.webview_top;
    }

    @Override
    protected void setBundle(Bundle bundle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills anctivityTop and webview; onResume uses both and runs after onCreate, so they are
        // set by then.
        ButterKnife.inject(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Color.parseColor throws on a malformed colour string; the catch swallows that and any
        // other failure here, so the bar keeps its layout colour and the page still loads.
        try {
            PIFUtil.PIFuUtilContent piFuUtilContent=PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow(),this,piFuUtilContent.getColor());
            anctivityTop.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
        }catch (Exception e){}
        WebSettings webSettings = webview.getSettings();
        // Wide viewport together with overview mode lets a page wider than the screen open zoomed
        // out to fit its width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptEnabled(true);
        new IDutil(this, 11);
        // Runs on every resume, so returning to the activity reloads the page.
        webview.loadUrl("http://app.example:1015/api/web/html5/node/index?sid=1&cid=5");
    }

    @Override
    protected void MybaseViewInte() {
        txt_titil.setText("关于我们");

    }

    @Override
    protected void MybaseViewOnClick() {
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
