/*
 * Shows a paged, pull-to-refresh list of goods of type 2 from a web API and opens a detail screen
 * when an item is tapped. onActivityCreated wires up the list, builds the Gson parser and the
 * NoHttp queue, and loads page 1. Pulling down resets paging and reloads the list. Pulling up
 * advances the shared pager field and appends the next page. Each response either replaces the
 * accumulated list and its adapter (page 1) or appends to them, then uses the size of the page to
 * decide whether pulling up stays enabled.
 */
package com.example.administrator.mybeike.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MySharedPreference;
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

public class ActivityAllFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @InjectView(R.id.scrollview)
    PullToRefreshListView pulltorescollview;
    ListView scrollView;
    MyActivityUtil myActivityUtil;
    /**
     * Holds every item loaded so far; the adapter shows it and the click handler reads from it.
     */
    MyActivityUtil zonMyActivityUtil;
    MyActivityAdapter myActivityAdapter;
    Gson gson;
    RequestQueue requestQueue;
    /**
     * Page number sent in the next request; it starts at 1 and is moved by the pull handlers.
     */
    int pager = 1;
    /**
     * Page number of the last successful load; -1 means nothing has been loaded since the last
     * reset.
     */
    int oldpager = -1;
    List<String> listsetid;
    HuanCunHellper huanCunHellper;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the activity's inflater with no parent and ignores the inflater and container that
        // are passed in.
        View view = getActivity().getLayoutInflater().inflate(R.layout.activity_list, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        scrollView = pulltorescollview.getRefreshableView();
        pulltorescollview.setOnRefreshListener(this);
        // Both directions are allowed until the first response decides whether more pages exist.
        pulltorescollview.setMode(PullToRefreshBase.Mode.BOTH);
        listsetid = UserContent.UserZanDianContent(getActivity());
        gson = new Gson();
        // NoHttp must be initialized before newRequestQueue creates the queue used by every
        // request here.
        NoHttp.initialize(getActivity().getApplication());
        requestQueue = NoHttp.newRequestQueue();
        ShowActivity(1);
        //添加监听item
        pulltorescollview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(getActivity(), FuliorActivity.class);
                // The click position is shifted down by one to index the accumulated items, so row
                // 0 is treated as a row that is not an item.
                intent.putExtra("htmlurl",zonMyActivityUtil.getItems().get(i-1).get_links().getSelf().getHref());
                intent.putExtra("shopingid",""+zonMyActivityUtil.getItems().get(i-1).getId());
                intent.putExtra("titlename","活动");
                startActivity(intent);
            }

        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Stops the queue, and the next onActivityCreated builds a new one.
        requestQueue.stop();
    }
    /**
     * what only tags the request (1 for the first load, 2 for pull-down, 3 for pull-up); the page
     * number in the URL comes from the pager field.
     */
    public void ShowActivity(final int what) {
        Request<String> request = NoHttp.createStringRequest("http://api.example:1015/api/web/v1/goods?searches[type]=2&per-page=20&access-token=" + MySharedPreference.GetToken(getActivity()) + "&page=" + pager);
        Log.e("activity_url","http://api.example:1015/api/web/v1/goods?searches[type]=2&per-page=20");
        // Goes to the network first and reads the cached response only if the network request
        // fails.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request.setConnectTimeout(10000);
        requestQueue.add(what, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    // The refresh indicator is stopped before parsing, so it ends even if parsing
                    // throws.
                    pulltorescollview.onRefreshComplete();
                    myActivityUtil = gson.fromJson(response.get(), MyActivityUtil.class);
                    // Page 1 replaces both the data and the adapter; any later page appends to
                    // zonMyActivityUtil and notifies the existing adapter.
                    if (pager == 1) {
                        zonMyActivityUtil = myActivityUtil;
                        myActivityAdapter = new MyActivityAdapter(getActivity(), zonMyActivityUtil, requestQueue);
                        pulltorescollview.setAdapter(myActivityAdapter);
                    } else {
                        zonMyActivityUtil.getItems().addAll(myActivityUtil.getItems());
                        myActivityAdapter.notifyDataSetChanged();
                    }
                    // A full page of 20 suggests more may follow, so pulling up stays on. For
                    // example, if page 3 returns 7 items, only pull-down remains.
                    if (myActivityUtil.getItems().size() == 20 && oldpager != pager) {
                        pulltorescollview.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        pulltorescollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                    oldpager = pager;

                } catch (Exception e) {

                }

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // Only a failed pull-up moves the page back, so the next pull-up asks for the same
                // page again.
                if (what == 3) {
                    pager--;
                }
                // The view may already be gone, because ButterKnife.reset in onDestroyView sets
                // this field to null.
                if (pulltorescollview != null) {
                    pulltorescollview.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pager = 1;
        // Resetting oldpager to -1 means the first page loaded after a reset can never match it in
        // the page-size check.
        oldpager = -1;
        if (WangLuoUtil.isNetworkConnected(getActivity())) {
            ShowActivity(2);
        } else {
            pulltorescollview.onRefreshComplete();
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is advanced before the request and moved back when offline, so pager only stays
        // ahead while a request is pending or has succeeded.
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
        /**
         * 通过系统实现垃圾回收
         */
        System.gc();
    }

}
