/*
 * Shows a pull-to-refresh list built from two chained requests to the same player endpoint, first
 * for grade 3 and then for grade 4. onActivityCreated creates the queue and Gson and starts
 * request 1. When request 1 succeeds, its body is parsed into seShouUtil and request 2 is sent;
 * when request 2 succeeds, its items are appended to seShouUtil's list and one adapter is set over
 * the combined data. onResume hooks the pull gesture to onRefresh, which restarts the chain only
 * when WangLuoUtil reports a connection, and onDestroyView stops the queue and clears the bound
 * views.
 */
package com.example.administrator.mybeike.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.adapter.SeShouAdapter;
import com.example.administrator.mybeike.entity.SeShouUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.SimpleResponseListener;

@SuppressLint("ValidFragment")
public class DataSeShouFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView>{
@InjectView(R.id.listview)
    PullToRefreshListView listview;
    /**
     * Inner ListView of the pull-to-refresh wrapper, taken from listview in onResume.
     */
    ListView mylistView;
    @InjectView(R.id.linearlayout)
    LinearLayout linearlayout;
    RequestQueue requestQueue;
    Gson gson;
    /**
     * seShouUtil holds the grade 3 page and, after request 2, the grade 4 items as well;
     * seShouUti2 holds only the grade 4 page, whose size is passed to the adapter.
     */
    SeShouUtil seShouUtil,seShouUti2;
    float xdown=0;
    View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, then ButterKnife fills listview and linearlayout from it;
        // both fields stay null until this runs.
        view=getActivity().getLayoutInflater().inflate(R.layout.item_seshou,null);
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the refresh listener is set again each time; listview exists by
        // now because onCreateView has already run.
        mylistView=listview.getRefreshableView();
        listview.setOnRefreshListener(this);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request queue must exist before SeShouListShow runs.
        NoHttp.initialize(getActivity().getApplication());
        requestQueue= NoHttp.newRequestQueue();
        gson=new Gson();
        SeShouListShow(1,"http://t.football-data.example:1015/api/web/v1/season-football-players?expand=seasonFootballTeam,season&per-page=20&order[count_goal]=desc&searches[grade]=3");
    }

    /**
     * what comes back in onSucceed. Only 1 (grade 3) and 2 (grade 4) are handled.
     */
    public void SeShouListShow(int what,String url) {
        Request<String> request= NoHttp.createStringRequest(url);
        // Tries the network first and, if that fails, serves the cached response for the same URL,
        // so the list can still fill offline after one earlier success.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // The value is in milliseconds, so 10 s.
        request.setConnectTimeout(10000);
        // The what value is handed back as the listener's first argument and picks the branch in
        // onSucceed.
        requestQueue.add(what, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    // first page (grade 3) triggers the second request (grade 4); both lists are merged into one adapter
                    if (what==1){
                        // response.get() is the body string; Gson maps it onto SeShouUtil.
                        seShouUtil=gson.fromJson(response.get().toString(),SeShouUtil.class);
                        SeShouListShow(2,"http://t.football-data.example:1015/api/web/v1/season-football-players?expand=seasonFootballTeam,season&per-page=20&order[count_goal]=desc&searches[grade]=4");
                    }
                    if (what==2){
                        seShouUti2=gson.fromJson(response.get().toString(),SeShouUtil.class);
                        // Example: 20 grade 3 items plus 20 grade 4 items leave seShouUtil with 40
                        // items, and the adapter receives 20 as the grade 4 count.
                        for (int i=0;i<seShouUti2.getItems().size();i++){
                            seShouUtil.getItems().add(seShouUti2.getItems().get(i));
                        }
                        SeShouAdapter seShouAdapter=new SeShouAdapter(getActivity(),seShouUtil,seShouUti2.getItems().size());
                        listview.setAdapter(seShouAdapter);
                        // The refresh indicator stops only after both requests have come back, not
                        // after the first.
                        listview.onRefreshComplete();
                    }
                }catch (Exception e){

                }

            }
            // Called for either request; if request 1 fails, request 2 is never sent and the list
            // keeps its current adapter.
            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // the refresh indicator is stopped, unless the view is already gone
                if (listview!=null){
                    listview.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue's dispatching; a new queue is made only in onActivityCreated.
        requestQueue.stop();
        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // When offline, no request is sent and the pull indicator is stopped at once.
        if (WangLuoUtil.isNetworkConnected(getActivity())){
            SeShouListShow(1,"http://t.football-data.example:1015/api/web/v1/season-football-players?expand=seasonFootballTeam,season&per-page=20&order[count_goal]=desc&searches[grade]=3");
        }else {
            listview.onRefreshComplete();
        }
    }
}
