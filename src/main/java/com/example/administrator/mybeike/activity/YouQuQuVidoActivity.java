/*
 * Shows a two-column grid of fun videos. Each onResume applies the skin colour, sends a GET on a
 * background SendGet when the device is online, and wires item clicks. The response reaches
 * handler, which parses it into youQuVideo, builds parallel image and title lists and sets a new
 * ImgTextAdapterVodo. Clicks index youQuVideo by grid position to open HtmlVideoActivity, so the
 * grid cells and the model's items have to stay in the same order.
 */
package com.example.administrator.mybeike.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.IDutil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.adapter.ImgTextAdapterVodo;
import com.example.administrator.mybeike.entity.ImageUtil;
import com.example.administrator.mybeike.entity.YouQuVideo;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 趣视频
 */
public class YouQuQuVidoActivity extends MyBaseActivity {

    @InjectView(R.id.gridveiw)
    GridView gridveiw;
    /**
     * Written by handler on each response and read by the click listener; it stays null until the
     * first response is parsed.
     */
    YouQuVideo youQuVideo;
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;

    @Override
    protected int setContentViewResId() {
        return R.layout.gridview;
    }

    @Override
    protected void setBundle(Bundle bundle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void MybaseViewInte() {
        txt_titil.setText("趣视频");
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
    protected void onResume() {
        super.onResume();
        // Any failure while reading or parsing the skin colour is swallowed, so the rest of
        // onResume still runs.
        try {
            PIFUtil.PIFuUtilContent pifuTuilContent = PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow(), this, pifuTuilContent.getColor());
            anctivityTop.setBackgroundColor(Color.parseColor(pifuTuilContent.getColor()));
        } catch (Exception e) {

        }
        gridveiw.setNumColumns(2);
        // When offline, no request is made and the grid keeps its current adapter; when online,
        // every resume fetches the data again.
        if (WangLuoUtil.isNetworkConnected(this)) {
            IDutil iDutil = new IDutil(this, 6);
            HttpConnectionPostGetSend.SendGet sendGet = new HttpConnectionPostGetSend.SendGet(handler,
                    "http://api.example:1015/api/web/v1/nodes?" + iDutil.Sid() + iDutil.Cid_(), 1);
            sendGet.start();
        }

        gridveiw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(YouQuQuVidoActivity.this, HtmlVideoActivity.class);
                    // Opens the item's self link; a click before data arrives, or on an item
                    // without a link, ends in the empty catch.
                    intent.putExtra("weburl", youQuVideo.getItems().get(position).get_links().getSelf().getHref());
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            try {
                // msg.obj must hold the response body; if it is null, toString throws and the
                // outer catch drops the whole update.
                youQuVideo = gson.fromJson(msg.obj.toString(), YouQuVideo.class);
                if (youQuVideo.getItems().size() > 0) {
                    List<String> imglist = new ArrayList<String>();
                    List<String> txtlist = new ArrayList<String>();
                    for (int i = 0; i < youQuVideo.getItems().size(); i++) {
                        // The thumb field holds raw JSON, so it is wrapped as the value of an
                        // atlas key to parse it with ImageUtil; a thumb that is a JSON array of
                        // objects with a file field becomes the atlas list, and the first entry's
                        // file is used.
                        try {
                            ImageUtil imageUtil =
                                    gson.fromJson("{\"atlas\": " + youQuVideo.getItems().get(i).getThumb() + "}",
                                            ImageUtil.class);
                            imglist.add(ConstanString.StringIMG(imageUtil.getAtlas().get(0).getFile()));
                        } catch (Exception e) {
                            // A bad or empty thumb still adds an image entry, and finally always
                            // adds the title, so both lists keep one entry per item in item order,
                            // which the click position relies on.
                            imglist.add(ConstanString.StringIMG(""));
                        } finally {
                            txtlist.add(youQuVideo.getItems().get(i).getTitle());
                        }
                    }
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    ImgTextAdapterVodo imgTextAdapter = new ImgTextAdapterVodo(YouQuQuVidoActivity.this, imglist, txtlist,
                            null, imageLoader, 1, 200);
                    gridveiw.setAdapter(imgTextAdapter);
                }
            } catch (Exception e) {

            }
        }
    };
}
