/*
 * Shows a grid of users, each with an avatar and a nickname, fetched with one GET request.
 * MybaseViewInte sets up the request queue and image loader and then sends the request. The
 * handler parses the reply into quXiuUserUtil and builds two parallel lists, image URLs and
 * nicknames, for the grid adapter. onResume applies a theme color and makes a tap on a cell open
 * ZuBoUserActivity with that user's id. The tap looks up quXiuUserUtil by the cell's position, so
 * the grid order must match the order of the parsed items.
 */
package com.example.administrator.mybeike.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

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
import com.example.administrator.mybeike.adapter.ImgTextAdapter;
import com.example.administrator.mybeike.entity.QuXiuUserUtil;
import com.example.administrator.mybeike.entity.Showimg;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.RequestQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播
 */

public class YouQuQuXiuUserActivity extends MyBaseActivity {
    @InjectView(R.id.gridveiw)
    GridView gridveiw;


    ImageLoader imageLoader;
    RequestQueue requestQueue;


    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    /**
     * Runs on the thread that created it. It expects msg.obj to hold the reply body as a string.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Proceeds only when the body has content; otherwise the grid
            // stays empty.
            if (StringEN.isNotEmpty(msg.obj.toString())) {
                Log.e("info", msg.obj.toString());
                Gson gson = new Gson();
                try {
                    // Any parse failure lands in the outer empty catch, which leaves the grid
                    // without an adapter.
                    quXiuUserUtil = gson.fromJson(msg.obj.toString(), QuXiuUserUtil.class);

                    // If the reply has no items, no adapter is set and the grid stays empty.
                    if (quXiuUserUtil.getItems().size() > 0) {

                        List<String> imglist = new ArrayList<>();

                        List<String> txtlist = new ArrayList<>();
                        for (int w = 0; w < quXiuUserUtil.getItems().size(); w++) {
                            try {
                                // Drops the first and last characters of the avatar string, so a
                                // value such as "[{...}]" becomes "{...}", which is then parsed as
                                // a single Showimg object.
                                String userimg = quXiuUserUtil.getItems().get(w).getAvatar().substring(1, quXiuUserUtil.getItems().get(w).getAvatar().length() - 1);
                                Showimg showimg = gson.fromJson(userimg, Showimg.class);
                                imglist.add(ConstanString.StringIMG(showimg.getThumb().get(0).getFile()));
                            } catch (Exception e) {
                                imglist.add("");
                            } finally {
                                txtlist.add(quXiuUserUtil.getItems().get(w).getNickname());
                            }
                        }
                       // imageLoader and requestQueue are set in MybaseViewInte before the request
                       // goes out, so they are non-null by the time a reply arrives.
                       ImgTextAdapter imgTextAdapter = new ImgTextAdapter(YouQuQuXiuUserActivity.this, imglist, txtlist, null, imageLoader, 1, requestQueue);
                        gridveiw.setAdapter(imgTextAdapter);
                    }
                } catch (Exception e) {

                }
            }
        }
    };
    /**
     * Stays null until the first reply is parsed. The click handler reads it, and cells can only
     * exist after an adapter is set, which happens after the parse.
     */
    QuXiuUserUtil quXiuUserUtil;

    @Override
    protected int setContentViewResId() {
        return R.layout.gridview;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void MybaseViewInte() {
        txt_titil.setText("趣秀");
        // NoHttp must be initialized before newRequestQueue is called.
        NoHttp.initialize(getApplication());
        requestQueue = NoHttp.newRequestQueue();
        imageLoader = ImageLoader.getInstance();
        // With no network, nothing is sent and the grid stays empty; there is no retry.
        if (WangLuoUtil.isNetworkConnected(this)) {
            HttpConnectionPostGetSend.SendGet sendGet = new HttpConnectionPostGetSend.SendGet(handler, "http://api.example:1015/api/web/v1/users?searches[is_push]=1" + "&per-page=0", 1);
            sendGet.start();
        }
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
        // Binds gridveiw and anctivityTop, which onResume and the handler use afterwards.
        ButterKnife.inject(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing or badly formed color string, which makes Color.parseColor throw, is
        // swallowed, so the default colors stay.
        try {
            PIFUtil.PIFuUtilContent pifUid = PIFUtil.PIFuID(YouQuQuXiuUserActivity.this);
            TopColorutil.ChengeColor(getWindow(), YouQuQuXiuUserActivity.this, pifUid.getColor());
            anctivityTop.setBackgroundColor(Color.parseColor(pifUid.getColor()));
        } catch (Exception e) {
        }
        // Set again on every resume, replacing the previous listener.
        gridveiw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(YouQuQuXiuUserActivity.this, ZuBoUserActivity.class);
                // The id is turned into a string because ZuBoUserActivity reads the "userid" extra
                // with getStringExtra.
                intent.putExtra("userid",""+quXiuUserUtil.getItems().get(position).getId());
                startActivity(intent);
            }
        });
    }
}
