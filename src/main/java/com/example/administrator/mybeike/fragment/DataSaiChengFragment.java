/*
 * Loads a team's matches in three chained HTTP requests and shows them in a pull-to-refresh list.
 * Step 1 gets home matches and is started by onActivityCreated and onRefresh. MYCall hands each
 * response body to the handler, tagged with its step. The handler parses it, collects match ids
 * and enqueues the next step: first away matches, then one request for all collected ids, whose
 * result fills the adapter. The steps share state through fields: call is the latest request,
 * lsitsting accumulates ids, and gson is created by MYCall before each message is posted.
 */
package com.example.administrator.mybeike.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.adapter.SaiChengAdapter;
import com.example.administrator.mybeike.entity.SaiChengUtil;
import com.example.administrator.mybeike.entity.UserContent;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.yolanda.nohttp.rest.RequestQueue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DataSaiChengFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    View view;
    @InjectView(R.id.listview)
    PullToRefreshListView listview;
    @InjectView(R.id.linearlayout)
    LinearLayout linearlayout;
    float xdown = 0f;
    RequestQueue requestQueue;
    OkHttpClient mOkHttpClient;
    Gson gson;

    /**
     * Holds the step 1 result, to which step 2 appends its items; saiChengUti2 holds the step 2
     * result.
     */
    SaiChengUtil saiChengUtil = new SaiChengUtil();
    SaiChengUtil saiChengUti2 = new SaiChengUtil();

    /**
     * Reassigned for every response that MYCall forwards to the handler.
     */
    Message message;
    /**
     * Each step overwrites this with its own call, so onDestroyView cancels only the request
     * currently in flight.
     */
    Call call;

    ListView mylistview;
    /**
     * Match ids as strings: home ids from step 1, then away ids from step 2, joined for step 3.
     */
    List<String> lsitsting;

    PIFUtil.PIFuUtilContent piFuUtilContent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = getActivity().getLayoutInflater().inflate(R.layout.listview, null);
        // Binds the annotated fields; listview must be bound before onResume reads it.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lsitsting = new ArrayList<>();
        piFuUtilContent = PIFUtil.PIFuID(getActivity());
        mOkHttpClient = new OkHttpClient();
        // A connect attempt longer than five seconds fails through MYCall.onFailure, which closes
        // the pull indicator.
        mOkHttpClient.setConnectTimeout(5, TimeUnit.SECONDS);
        // Step 1: matches whose home team title equals the saved team name, newest match time
        // first.
        Request request = new Request.Builder()
                .url("http://api.matches.example:1015/api/web/v1/season-matches?per-page=0&order[match_time]=desc&searches[home_football_team_title]="+ UserContent.GetQiuDuiName(getActivity()))
                .build();
        call = mOkHttpClient.newCall(request);
        // The callback runs off the main thread, so MYCall only passes the body text on to the
        // handler.
        call.enqueue(new MYCall(1));

    }

    @Override
    public void onResume() {
        super.onResume();
        // The inner ListView that the pull-to-refresh wrapper manages.
        mylistview = listview.getRefreshableView();
        listview.setOnRefreshListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops whichever step of the chain is pending so its reply does not arrive after the view
        // is gone.
        call.cancel();
        // Nulls listview, which is the check the handler uses to drop late messages.
        ButterKnife.reset(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Asks the VM for a collection when the fragment stops; the VM may ignore the request.
        System.gc();
    }

    /**
     * Bound to the looper of the thread that builds the fragment. Each step's response is parsed
     * here and the next request is enqueued from here. Once the view is gone (listview reset to
     * null), a late message is dropped.
     */
    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (listview == null) return;
            switch (msg.what) {
                case 0:
                    // a request of the chain failed: the chain stops, so the pull indicator is closed
                    listview.onRefreshComplete();
                    break;
                case 1:
                    // gson is set by MYCall.onResponse before this message is sent, so it is ready
                    // here.
                    saiChengUtil = gson.fromJson(msg.obj.toString(), SaiChengUtil.class);
                    Log.e("mmm1", saiChengUtil.getItems().size() + "___");

                    // step 1 starts the chain again, so the ids of an earlier load are dropped
                    lsitsting.clear();
                    for (int w = 0; w < saiChengUtil.getItems().size(); w++) {
                        lsitsting.add("" + saiChengUtil.getItems().get(w).getId());
                    }
                    // Step 2: the same query filtered on the away team title instead of the home
                    // team title.
                    Request request1 = new Request.Builder()
                            .url("http://api.matches.example:1015/api/web/v1/season-matches?per-page=0&order[match_time]=desc&searches[away_football_team_title]=" + UserContent.GetQiuDuiName(getActivity()))
                            .build();
                    call = mOkHttpClient.newCall(request1);
                    call.enqueue(new MYCall(2));
                    break;
                case 2:
                    String zandianid = null;
                    saiChengUti2 = gson.fromJson(msg.obj.toString(), SaiChengUtil.class);
                    // Away ids go after the home ids, so the joined list keeps home matches first.
                    for (int w = 0; w < saiChengUti2.getItems().size(); w++) {
                        lsitsting.add("" + saiChengUti2.getItems().get(w).getId());
                    }

                    // Merges away items into the step 1 result; the list itself is filled from
                    // step 3's reply.
                    for (int w = 0; w < saiChengUti2.getItems().size(); w++) {
                        saiChengUtil.getItems().add(saiChengUti2.getItems().get(w));
                    }

                    // join all collected match ids with commas
                    for (int w = 0; w < lsitsting.size(); w++) {
                        if (w == 0) {
                            // Example: ids 5, 8, 9 give "5,", then "5,8,", then "5,8,9". A single
                            // id 5 stops at "5," because the first branch wins.
                            zandianid = lsitsting.get(w) + ",";
                        } else if (w == lsitsting.size() - 1) {
                            zandianid = zandianid + lsitsting.get(w);
                        } else {
                            zandianid = zandianid + lsitsting.get(w) + ",";
                        }
                    }

                    // Step 3: one request for exactly the collected ids, newest match time first.
                    Request request2 = new Request.Builder()
                            .url("http://api.matches.example:1015/api/web/v1/season-matches?per-page=0&order[match_time]=desc&searches[id]=" + zandianid)
                            .build();
                    call = mOkHttpClient.newCall(request2);
                    call.enqueue(new MYCall(3));
                    break;
                case 3:

                    try {
                        // Any failure while parsing or building the adapter is caught, and the
                        // list keeps its earlier contents.
                        SaiChengUtil saiChengUti3 = gson.fromJson(msg.obj.toString(), SaiChengUtil.class);
                        SaiChengAdapter saiChengAdapter = new SaiChengAdapter(getActivity(), saiChengUti3, 0, requestQueue);
                        saiChengAdapter.NowShow(false);
                        // Closes the pull indicator once the combined result arrives.
                        listview.onRefreshComplete();
                        listview.setAdapter(saiChengAdapter);
                    } catch (Exception e) {

                    }

                    break;
            }
        }
    };

    com.squareup.okhttp.Callback callback = new com.squareup.okhttp.Callback() {
        @Override
        public void onFailure(Request request, IOException e) {
        }

        @Override
        public void onResponse(Response response) throws IOException {
        }
    };

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        // With no network the pull indicator is closed at once. Otherwise it stays open until step
        // 3 completes or a request of the chain fails.
        if (WangLuoUtil.isNetworkConnected(getActivity())) {
            Request request = new Request.Builder()
                    .url("http://api.matches.example:1015/api/web/v1/season-matches?per-page=0&order[match_time]=desc&searches[home_football_team_title]="+ UserContent.GetQiuDuiName(getActivity()))
                    .build();
            // Restarts the chain at step 1 with the same request as onActivityCreated.
            call = mOkHttpClient.newCall(request);
            call.enqueue(new MYCall(1));
        } else {
            listview.onRefreshComplete();
        }
    }

    /**
     * Routes a response body to handler case 1, 2 or 3. A code outside these sends nothing. A
     * failure goes to case 0.
     */
    public class MYCall implements com.squareup.okhttp.Callback {
        /**
         * The step, 1 to 3, that becomes the message's what.
         */
        int mycontent;

        public MYCall(int contnt) {
            mycontent = contnt;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            // Logs the request and the error text before signalling case 0.
            Log.e("INFOinfo", request.toString() + "--" + e.getMessage());
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onResponse(Response response) throws IOException {
            // The handler reads this field, so it is created before the message is sent.
            gson = new Gson();
            switch (mycontent) {
                case 1:
                    message = new Message();
                    // body().string() reads the whole body on the callback thread, so the handler
                    // gets only text.
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);
                    break;
                case 2:
                    message = new Message();
                    message.obj = response.body().string();
                    message.what = 2;
                    handler.sendMessage(message);
                    break;
                case 3:
                    message = new Message();
                    message.obj = response.body().string();
                    message.what = 3;
                    handler.sendMessage(message);
                    break;
            }

        }
    }
}
