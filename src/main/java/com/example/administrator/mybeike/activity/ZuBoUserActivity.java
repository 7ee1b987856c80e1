/*
 * Shows one user's profile: avatar, nickname and signature. onResume reads the "userid" extra and,
 * when online, sends a GET for that user. The handler parses the reply into these fields and
 * passes the avatar URL to ShowUserImage, which loads the bitmap through the NoHttp queue created
 * in MybaseViewInte. If anything in the handler throws, a default avatar drawable is shown
 * instead. The request is sent again on every resume, so the data is refreshed each time the
 * screen returns.
 */
package com.example.administrator.mybeike.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.custom.ImageCircular;
import com.example.administrator.mybeike.entity.Showimg;
import com.example.administrator.mybeike.entity.UserInfoMationUtil;
import com.google.gson.Gson;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.SimpleResponseListener;

/**
 * 主播资料
 */

public class ZuBoUserActivity extends MyBaseActivity {
    @InjectView(R.id.userimg)
    ImageCircular userimg;
    @InjectView(R.id.username)
    TextView username;
    @InjectView(R.id.txt_jianli)
    TextView txtJianli;
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    RequestQueue requestQueue;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Gson gson = new Gson();
            try {
                // Only acts on what == 1, the same code that onResume passes to SendGet.
                if (StringEN.isNotEmpty(msg.obj.toString())
                        && msg.what == 1) {

                    UserInfoMationUtil.ItemsBean userInfoMationUtil = gson.fromJson(msg.obj.toString(), UserInfoMationUtil.ItemsBean.class);
                    username.setText(userInfoMationUtil.getNickname());
                    txtJianli.setText(userInfoMationUtil.getSignature());
                    // Strips the outer characters, so a value like "[{...}]" becomes one JSON
                    // object for Showimg.
                    String userimg = userInfoMationUtil.getAvatar().substring(1,userInfoMationUtil.getAvatar().length()-1);
                    Showimg showimg=  gson.fromJson(userimg,Showimg.class);
                    // Uses only the first thumb. An empty thumb list throws, which sends control
                    // to the catch below.
                    ShowUserImage( ConstanString.StringIMG(showimg.getThumb().get(0).getFile()));
                        Log.e("info",userInfoMationUtil.getNickname());
                }
            } catch (Exception e) {
                // Shows the bundled avatar on any failure. The name and signature may already have
                // been set by then.
                userimg.setImageResource(R.drawable.userimg);
            }
        }
    };

    @Override
    protected int setContentViewResId() {
        return R.layout.activity_zubouser;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void MybaseViewInte() {
        txt_titil.setText("个人资料");
        NoHttp.initialize(ZuBoUserActivity.this.getApplication());
         // ShowUserImage adds requests to this queue, so this must run before any reply reaches
         // the handler.
         requestQueue = NoHttp.newRequestQueue();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            PIFUtil.PIFuUtilContent pifUid = PIFUtil.PIFuID(ZuBoUserActivity.this);
            TopColorutil.ChengeColor(getWindow(), ZuBoUserActivity.this, pifUid.getColor());
            anctivityTop.setBackgroundColor(Color.parseColor(pifUid.getColor()));
        } catch (Exception e) {
        }

       // If "userid" is absent, getStringExtra returns null and the URL ends in the text "null".
       Intent intent= getIntent();
        if (WangLuoUtil.isNetworkConnected(this)) {
            HttpConnectionPostGetSend.SendGet sendGet = new HttpConnectionPostGetSend.SendGet(handler, "http://api.example:1015/api/web/v1/users/" + intent.getStringExtra("userid") , 1);
            sendGet.start();
        }
    }


    public void ShowUserImage(String urlimg) {

        // The image request ignores the cache and always fetches from the network. It is tagged
        // with what = 2 in the callbacks.
        Request<Bitmap> request = NoHttp.createImageRequest(urlimg);
        request.setCacheMode(CacheMode.NONE_CACHE_REQUEST_NETWORK);
        requestQueue.add(2, request, new SimpleResponseListener<Bitmap>() {
            @Override
            public void onSucceed(int what, Response<Bitmap> response) {
                userimg.setImageBitmap(response.get());
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });
    }

}
