/*
 * Shows a season's matches one round at a time, with previous and next buttons and pull to
 * refresh. onActivityCreated and onRefresh fetch one match of the latest round with code 2.
 * Handler case 2 reads that round and fetches all its matches with code 1, and case 1 shows them
 * and updates the round label. The first case 1 also stores the round as zongpger, the upper bound
 * for next.
 */
package com.example.administrator.mybeike.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.adapter.SaiChengAdapter;
import com.example.administrator.mybeike.entity.SaiChengUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.RequestQueue;

public class DataSaiChengFragment2 extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    View view;

    /**
     * Round shown, starting at 1 until the first reply; case 1 resets it to the round actually
     * returned.
     */
    int page = 1;
    int pageor = 0;
    @InjectView(R.id.txt_last)
    TextView txtLast;
    @InjectView(R.id.txt_showlun)
    TextView txtShowlun;
    @InjectView(R.id.txt_next)
    TextView txtNext;
    @InjectView(R.id.listview)
    PullToRefreshListView listview;
    @InjectView(R.id.linearlayout)
    LinearLayout linearlayout;
    float xdown = 0f;
    RequestQueue requestQueue;

    /**
     * True until the first case 1 records zongpger.
     */
    boolean firstLoad = true;
    Gson gson;
    ListView mylistview;
    /**
     * Highest round; stays 1 until the first load, so next does not move before then.
     */
    int zongpger = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = getActivity().getLayoutInflater().inflate(R.layout.fragmentsaichen2, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mylistview = listview.getRefreshableView();
        listview.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // NoHttp is set up here and its queue is passed to each adapter.
        NoHttp.initialize(getActivity().getApplication());
        requestQueue = NoHttp.newRequestQueue();
        gson = new Gson();
        // Shows round 1 before any data arrives.
        txtShowlun.setText("第" + page + "轮");
        if (WangLuoUtil.isNetworkConnected(getActivity())) {
            // One match ordered by round descending, so its round is the latest; the reply goes to
            // case 2.
            HttpConnectionPostGetSend.SendGet sendGet = new HttpConnectionPostGetSend.SendGet(handler, "http://api.matches.example:1015/api/web/v1/season-matches?per-page=1&order[match_leg]=desc", 2);
            sendGet.start();
        }
    }

    @OnClick({R.id.txt_next, R.id.txt_last})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_next:
                // Next stops at the bound: with zongpger 30, page 30 stays 30 and page 12 becomes
                // 13. The request is still sent at the bound.
                if (page == zongpger) {
                    page = zongpger;
                } else {
                    page++;
                }
                if (WangLuoUtil.isNetworkConnected(getActivity())) {
                    HttpConnectionPostGetSend.SendGet sendGet = new HttpConnectionPostGetSend.SendGet(handler, "http://api.matches.example:1015/api/web/v1/season-matches?per-page=0&order[match_time]=asc&searches[match_leg]=" + page, 1);
                    sendGet.start();
                }
                break;
            case R.id.txt_last:
                // Previous stops at 1; page 1 stays 1 and the request is still sent.
                if (page > 1) {
                    page--;
                } else {
                    page = 1;
                }
                // Without a network page still changes, but the label keeps the old round until a
                // reply arrives.
                if (WangLuoUtil.isNetworkConnected(getActivity())) {
                    HttpConnectionPostGetSend.SendGet sendGet = new HttpConnectionPostGetSend.SendGet(handler, "http://api.matches.example:1015/api/web/v1/season-matches?per-page=0&order[match_time]=asc&searches[match_leg]=" + page, 1);
                    sendGet.start();
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        System.gc();
    }

    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // An empty items list makes get(0) throw; the catch absorbs it and nothing on screen
            // changes.
            try {
                // The cases run only when the body has content.
                if (StringEN.isNotEmpty(msg.obj.toString())) {
                    switch (msg.what) {
                        case 1:
                            SaiChengUtil saiChengUti2 = gson.fromJson(msg.obj.toString(), SaiChengUtil.class);
                            // the first loaded leg is the latest one and becomes the upper bound
                            if (firstLoad) {
                                zongpger = saiChengUti2.getItems().get(0).getMatch_leg();
                                firstLoad = false;
                            }
                            // page follows the round in the reply, which keeps the buttons in step
                            // with what is shown.
                            page = saiChengUti2.getItems().get(0).getMatch_leg();
                            SaiChengAdapter saiChengAdapter = new SaiChengAdapter(getActivity(), saiChengUti2, 0, requestQueue);
                            saiChengAdapter.NowShow(false);
                            listview.setAdapter(saiChengAdapter);
                            txtShowlun.setText("第" + saiChengUti2.getItems().get(0).getMatch_leg() + "轮");
                            // Closes the pull indicator opened by onRefresh.
                            listview.onRefreshComplete();
                            break;
                        case 2:
                            SaiChengUtil saiChengUti3 = gson.fromJson(msg.obj.toString(), SaiChengUtil.class);
                            // Jumps to the latest round and asks for all its matches, answered in
                            // case 1.
                            page = saiChengUti3.getItems().get(0).getMatch_leg();
                            HttpConnectionPostGetSend.SendGet sendGet = new HttpConnectionPostGetSend.SendGet(handler, "http://api.matches.example:1015/api/web/v1/season-matches?per-page=0&order[match_time]=asc&searches[match_leg]=" + page, 1);
                            sendGet.start();
                            break;
                    }

                }
            } catch (Exception E) {

            }
        }
    };

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        if (WangLuoUtil.isNetworkConnected(getActivity())) {
            // Refresh returns to the latest round rather than reloading the current page.
            HttpConnectionPostGetSend.SendGet sendGet = new HttpConnectionPostGetSend.SendGet(handler, "http://api.matches.example:1015/api/web/v1/season-matches?per-page=1&order[match_leg]=desc", 2);
            sendGet.start();
        } else {
            listview.onRefreshComplete();
        }
    }
}
