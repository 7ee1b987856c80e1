/*
 * Shows a ranking list built from three chained requests: the first result becomes the base list,
 * the grade 3 and grade 4 results are appended to it in turn, and a JiFenAdapter is set only after
 * the last one. onCreateView keeps the inflated view, and onActivityCreated uses it to find the
 * list and start the chain. onResume then attaches the refresh listener, so the list must already
 * exist by then. A pull on the list restarts the same chain from its first step.
 */
package com.example.administrator.mybeike.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.adapter.JiFenAdapter;
import com.example.administrator.mybeike.entity.JiFenUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.SimpleResponseListener;

/**
 * 积分榜
 */

public class DataJiFenFragement extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Butter Knife injects this in onCreateView and clears it in onDestroyView; the list itself is
     * looked up by hand instead.
     */
    @InjectView(R.id.linearlaytout)
    LinearLayout linearlaytout;
    /**
     * Found in InteViewview from the stored view rather than injected, so ButterKnife.reset leaves
     * it set.
     */
    PullToRefreshListView listview;
    RequestQueue requestQueue;
    /**
     * zongJiFenUtil is the combined list the adapter shows; jiFenUtil and jiFenUtil2 hold the
     * grade 3 and grade 4 responses whose items are appended to it.
     */
    JiFenUtil jiFenUtil, zongJiFenUtil, jiFenUtil2;
    Gson gson;
    float xdown = 0, xup = 0;
    ListView scrollView;
    /**
     * Held from onCreateView because InteViewview, which runs later from onActivityCreated, looks
     * the list up in it.
     */
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = getActivity().getLayoutInflater().inflate(R.layout.item_jifen, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InteViewview();
    }

    @Override
    public void onResume() {
        super.onResume();
        // listview is set in InteViewview during onActivityCreated, which comes before onResume,
        // so it is not null here; the listener is set again on every resume.
        scrollView = listview.getRefreshableView();
        listview.setOnRefreshListener(this);
    }

    public void InteViewview() {
        NoHttp.initialize(getActivity().getApplication());
        requestQueue = NoHttp.newRequestQueue();
        gson = new Gson();
        listview = (PullToRefreshListView) view.findViewById(R.id.listview);
        JiFenListShow(0, "http://api.sports-league.example:1015/api/web/v1/season-football-teams?order[score]=desc&order[count_goal_win]=desc&order[count_draw]=desc&per-page=10&searches[grade]=3,4&per-page=8");
    }

    public void JiFenListShow(int what, String url) {
        Request<String> shaixuanrequest = com.yolanda.nohttp.NoHttp.createStringRequest(url);
        // The network is tried first, and the cached response is read only if that request fails;
        // the connect timeout is 10 s.
        shaixuanrequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        shaixuanrequest.setConnectTimeout(10000);
        requestQueue.add(what, shaixuanrequest, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(final int what, Response<String> response) {
                // The what code chains three requests. 0 stores the base list, 1 appends grade 3,
                // and 2 appends grade 4 and shows the list. Each step starts the next only after
                // it parses, so if a step throws, the chain stops, no adapter is set and the
                // refresh indicator is stopped.
                switch (what) {
                    case 0:
                        try {
                            // The step 0 result is the base list that later steps append to, so it
                            // has to be set before step 1 is queued.
                            zongJiFenUtil = gson.fromJson(response.get().toString(), JiFenUtil.class);
                            JiFenListShow(1, "http://api.sports-league.example:1015/api/web/v1/season-football-teams?order[score]=desc&order[count_goal_win]=desc&order[count_draw]=desc&per-page=10&searches[grade]=3");
                        } catch (Exception e) {
                            listview.onRefreshComplete();
                        }
                        break;
                    case 1:
                        try {
                            jiFenUtil = gson.fromJson(response.get().toString(), JiFenUtil.class);
                            // Items are added in place, so each later step grows the list that
                            // step 0 made.
                            zongJiFenUtil.getItems().addAll(jiFenUtil.getItems());
                            JiFenListShow(2, "http://api.sports-league.example:1015/api/web/v1/season-football-teams?order[score]=desc&order[count_goal_win]=desc&order[count_draw]=desc&per-page=10&searches[grade]=4");
                        } catch (Exception e) {
                            listview.onRefreshComplete();
                        }
                        break;
                    case 2:
                        try {
                            jiFenUtil2 = gson.fromJson(response.get().toString(), JiFenUtil.class);
                            zongJiFenUtil.getItems().addAll(jiFenUtil2.getItems());
                            Log.e("size_", zongJiFenUtil.getItems().size() + "==");
                            // The adapter gets the combined size and the grade 4 count; for
                            // example, responses of 8, 10 and 6 items give it 24 and 6.
                            JiFenAdapter jiFenAdapter = new JiFenAdapter(getActivity(), zongJiFenUtil, zongJiFenUtil.getItems().size(), jiFenUtil2.getItems().size(), requestQueue);
                            listview.setAdapter(jiFenAdapter);
                            // The refresh indicator is stopped at this last step of the chain, or
                            // where the chain stops.
                            listview.onRefreshComplete();
                        } catch (Exception e) {
                            listview.onRefreshComplete();
                        }
                        break;
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // A failed step ends the chain at once, so no new adapter is set and the list
                // keeps what it showed before.
                listview.onRefreshComplete();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestQueue.stop();
        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {    //此接口用于刷新数据排名的信息的
        if (WangLuoUtil.isNetworkConnected(getActivity())) {
            JiFenListShow(0, "http://api.sports-league.example:1015/api/web/v1/season-football-teams?order[score]=desc&order[count_goal_win]=desc&order[count_draw]=desc&per-page=10&searches[grade]=3,4&per-page=8");
        } else {
            listview.onRefreshComplete();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only asks the runtime to collect; it does not force it.
        System.gc();
    }
}
