/*
 * Shows a feed built from three chained network requests inside a pull-to-refresh scroll view.
 * After the activity is created, ViewRun empties the shared list and starts request 1. Each
 * success branch parses its JSON, appends the result to the list and, while the network is
 * connected, issues the next request. The third branch hands the whole list to a new YouQuAdapter
 * and ends the refresh animation. Pulling down runs the same chain from an emptied list, and
 * destroying the view unbinds the views and stops the request queue.
 */
package com.example.administrator.mybeike.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.IDutil;
import com.example.administrator.mybeike.adapter.YouQuAdapter;
import com.example.administrator.mybeike.custom.CustomListView;
import com.example.administrator.mybeike.entity.QuXiuUserUtil;
import com.example.administrator.mybeike.entity.TuiJianUtil;
import com.example.administrator.mybeike.entity.YouQuVideo;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for pulls on the wrapped scroll view; onResume registers this fragment as the refresh
 * listener.
 */
public class YouQuFragement extends Fragment implements PullToRefreshBase.OnRefreshListener<ScrollView>{

    @InjectView(R.id.customlistview)
    CustomListView customlistview;

    @InjectView(R.id.pulltorefreshScrollview)
    PullToRefreshScrollView pulltorefreshScrollview;

    RelativeLayout layout_quwen;
    RelativeLayout layout_shiping;

    View view;
    ScrollView scrollView;
    RequestQueue requestQueue;
    /**
     * Entries arrive in chain order (users, recommendations, videos) and the adapter receives this
     * same list. It is cleared before every chain, so a refresh does not keep the previous
     * entries.
     */
    List<Object> lsit;

    Gson gson;

    YouQuVideo youQuVideo;
    TuiJianUtil tuiJianUtil;
    QuXiuUserUtil quXiuUserUtil;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the container's layout params are not
        // applied; ButterKnife then fills the two annotated fields.
        view = getActivity().getLayoutInflater().inflate(R.layout.fragmentyouqu, null);

        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The queue and the list are created here because ViewRun uses both at once, and the
        // response branches write into the views bound in onCreateView.
        NoHttp.initialize(getActivity().getApplication());
        requestQueue = NoHttp.newRequestQueue();
        lsit = new ArrayList<>();
        gson = new Gson();

        ViewRun();
    }

    @Override
    public void onResume() {
        super.onResume();
        scrollView = pulltorefreshScrollview.getRefreshableView();
        pulltorefreshScrollview.setOnRefreshListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and stops the queue; onActivityCreated creates a new queue if the
        // view is built again.
        ButterKnife.reset(this);
        requestQueue.stop();
    }

    public void ViewRun(){
        lsit.clear();
        // Request id 1 selects the first branch of simpleResponseListener; the ids 1 to 3 are what
        // link the steps, so they must match the switch cases.
        YouQuShow(1,"http://api.example:1015/api/web/v1/users?searches[is_push]=1&per-page=10");
    }

    /**
     * what travels through the queue to onSucceed and picks the parsing branch. The cache mode
     * uses a cached response when the network request fails, and the connect timeout is 10000 ms.
     */
    public void YouQuShow(int what,String url){

        Request<String> request = NoHttp.createStringRequest(url);
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request.setConnectTimeout(10000);
        requestQueue.add(what,request,simpleResponseListener);
    }



    // Requests are chained: users (1) -> recommendations (2) -> videos (3), then the list is shown
    SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            switch (what){
                case 1:
                    // A parse failure is silently ignored, so nothing is added for this step, but
                    // the finally block still starts request 2. The chain stops here only when
                    // there is no network.
                    try {

                        quXiuUserUtil = gson.fromJson(response.get(), QuXiuUserUtil.class);

                        lsit.add(quXiuUserUtil);
                    }catch (Exception e){}finally {

                        if(WangLuoUtil.isNetworkConnected(getActivity())){
                            // IDutil is built with 5 here and with 6 in step 2; its Sid and Cid_
                            // strings are joined directly after the '?' of the node query.
                            IDutil idutil = new IDutil(getActivity(),5);

                            YouQuShow(2,"http://api.example:1015/api/web/v1/nodes?"+idutil.Sid()+idutil.Cid_()+"&per-page=2");
                        }
                    }

                    break;
                case 2:
                    try {

                        tuiJianUtil = gson.fromJson(response.get(),TuiJianUtil.class);

                        lsit.add(tuiJianUtil);
                    }catch (Exception e){}finally {

                        if(WangLuoUtil.isNetworkConnected(getActivity())){
                            IDutil idutil = new IDutil(getActivity(),6);

                            YouQuShow(3,"http://api.example:1015/api/web/v1/nodes?"+idutil.Sid()+idutil.Cid_()+"&per-page=4");
                        }
                    }

                    break;
                // Step 3 always ends the chain. Whether parsing succeeded or not, a new adapter
                // over the whole list is set and the refresh indicator is closed, and any
                // exception raised while doing so is discarded.
                case 3:

                    try {
                        youQuVideo = gson.fromJson(response.get(),YouQuVideo.class);

                        lsit.add(youQuVideo);
                    }catch (Exception e){}finally {

                        try {

                            // The adapter receives the fragment's request queue, so its own
                            // requests share the queue that onDestroyView stops.
                            YouQuAdapter adapter = new YouQuAdapter(getActivity(), lsit, requestQueue);
                            customlistview.setAdapter(adapter);
                            pulltorefreshScrollview.onRefreshComplete();

                        }catch (Exception e){}
                    }

                    break;
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

        }
    };

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

        // Restarts the three-step chain with an emptied list; onRefreshComplete is called only at
        // the end of step 3.
        lsit.clear();
        YouQuShow(1,"http://api.example:1015/api/web/v1/users?searches[is_push]=1&per-page=10");
    }
}
