package com.example.administrator.mybeike.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.nohttphuancun.HuanCunHellper;
import com.example.administrator.mybeike.activity.myfuli.FuliorActivity;
import com.example.administrator.mybeike.adapter.MyActivityAdapter;
import com.example.administrator.mybeike.entity.MyActivityUtil;
import com.example.administrator.mybeike.entity.UserContent;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.SimpleResponseListener;

import java.util.List;

/**
 * 活动列表界面
 */

public class ActivityMyFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @InjectView(R.id.scrollview)
    PullToRefreshListView pulltorescollview;
    List<String> listsetid;
    Gson gson;
    MyActivityUtil myActivityUtil, zongmyActivityUtil;
    HuanCunHellper huanCunHellper;
    RequestQueue requestQueue;
    MyActivityAdapter myActivityAdapter;
    int pager = 1;
    int oldpager = -1;
    ListView scrollView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.activity_list, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        scrollView = pulltorescollview.getRefreshableView();
        pulltorescollview.setOnRefreshListener(this);
        // BOTH turns on pull-down to refresh and pull-up to load the next page; onSucceed narrows
        // this once the last page arrives.
        pulltorescollview.setMode(PullToRefreshBase.Mode.BOTH);
        listsetid = UserContent.UserZanDianContent(getActivity());
        gson = new Gson();
        NoHttp.initialize(getActivity().getApplication());
        requestQueue = NoHttp.newRequestQueue();
        // The first load must come after listsetid, gson and requestQueue are set, since
        // ShowActivity and its listener read all three.
        ShowActivity(1);

        pulltorescollview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), FuliorActivity.class);   //进行跳转界面
                // Row positions are one ahead of zongmyActivityUtil's items, so row i opens item i
                // - 1. The detail page gets its link, id and a fixed title.
                intent.putExtra("htmlurl", zongmyActivityUtil.getItems().get(i - 1).get_links().getSelf().getHref());
                intent.putExtra("shopingid", "" + zongmyActivityUtil.getItems().get(i - 1).getId());
                intent.putExtra("titlename", "活动");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        requestQueue.stop();
    }

    public void ShowActivity(int what) {

        // what is only the request's code (1 initial, 2 pull-down, 3 pull-up); the listener
        // reads it only when a pull-up fails. The page number comes from pager, with 20 items per
        // page and the first entry of listsetid as site id.
        Request<String> shaixuanrequest = com.yolanda.nohttp.NoHttp.createStringRequest("http://api.sports-league.example:1015/api/web/v1/goods?searches[type]=2&per-page=20&searches[site_id]=" + listsetid.get(0) + "&page=" + pager);
        // The network is tried first, and the cached response is used only when that request
        // fails; the connect timeout is 10 s.
        shaixuanrequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        shaixuanrequest.setConnectTimeout(10000);
        requestQueue.add(what, shaixuanrequest, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    // The refresh indicator is stopped before parsing, so it ends even when
                    // parsing throws into the empty catch.
                    pulltorescollview.onRefreshComplete();
                    myActivityUtil = gson.fromJson(response.get(), MyActivityUtil.class);
                    // Page 1 replaces the collected items and sets a fresh adapter; later pages
                    // are appended to zongmyActivityUtil's item list and the adapter told.
                    if (pager == 1) {
                        zongmyActivityUtil = myActivityUtil;
                        myActivityAdapter = new MyActivityAdapter(getActivity(), zongmyActivityUtil, requestQueue);
                        pulltorescollview.setAdapter(myActivityAdapter);
                    } else {
                        zongmyActivityUtil.getItems().addAll(myActivityUtil.getItems());
                        myActivityAdapter.notifyDataSetChanged();
                    }
                    // Only a full page of 20 that differs from the last loaded page keeps pull-up
                    // on. For 45 items the pages hold 20, 20 and 5, so pull-up is switched off
                    // after page 3.
                    if (myActivityUtil.getItems().size() == 20 && oldpager != pager) {   //如过说，当前页数的请求数量和最后一页的是相等的，就从新进行标记相同的size  就继续向下加载
                        pulltorescollview.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        pulltorescollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // Remembers the page just loaded so a repeat of the same page number also ends
                    // paging; a pull-down clears it first.
                    oldpager = pager;
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // A failed pull-up gives its page back, so the next pull-up asks for it again.
                if (what == 3) {
                    pager--;
                }
                if (pulltorescollview != null) {
                    pulltorescollview.onRefreshComplete();
                }
            }
        });

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Going back to page 1 makes the response replace the list instead of appending to it,
        // and a full page 1 keeps pull-up on.
        pager = 1;
        oldpager = -1;
        if (WangLuoUtil.isNetworkConnected(getActivity())) {
            ShowActivity(2);
        } else {
            pulltorescollview.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pager moves forward before the request is made, because ShowActivity reads it when
        // building the URL.
        pager++;
        if (WangLuoUtil.isNetworkConnected(getActivity())) {
            ShowActivity(3);
        } else {
            pager--;
            pulltorescollview.onRefreshComplete();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        System.gc();
    }
}
