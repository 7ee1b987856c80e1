/*
 * Shows a paged list of activity entries in a pull-to-refresh list and opens FuliorActivity for a
 * tapped row. Show sends an OkHttp request for the page held in pager. MYCall passes the response
 * body to handler, which parses it with Gson and either replaces the list on page 1 or appends to
 * zongmyActivityUtil. Pull-down resets pager to 1, pull-up raises it, and a failed request steps
 * it back.
 */
package com.example.administrator.mybeike.activity.sting.setingframent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.example.administrator.mybeike.activity.myfuli.FuliorActivity;
import com.example.administrator.mybeike.activity.sting.setingadapter.SetingMyActivityAdapter;
import com.example.administrator.mybeike.entity.MyActivityUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class SetingActivityFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @InjectView(R.id.scrollview)
    PullToRefreshListView pullToRefreshListView;
    ListView listView;
    OkHttpClient mOkHttpClient;
    /**
     * Page number sent with the next request, starting at 1; it is shared by the refresh
     * callbacks, Show and both response paths.
     */
    int pager=1;
    Call call;
    Gson gson;
    SetingMyActivityAdapter setingMyActivityAdapter;
    /**
     * Holds the items of every page loaded since the last page-1 response; both the adapter and
     * the click listener read from it.
     */
    MyActivityUtil zongmyActivityUtil;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setOnRefreshListener(this);
        // BOTH enables pull-down refresh and pull-up paging; handleMessage narrows this to
        // PULL_FROM_START once a short page arrives.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        gson = new Gson();
        mOkHttpClient = new OkHttpClient();
        /**
         * 设置超时时间
         */
        mOkHttpClient.setConnectTimeout(5000, TimeUnit.MILLISECONDS);
       // Loads the first page at once, since pager starts at 1.
       Show();
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), FuliorActivity.class);
                // The row position is lowered by one before indexing items, so the first row is
                // not mapped to an item: a tap at position 3 opens item 2.
                intent.putExtra("htmlurl",zongmyActivityUtil.getItems().get(position-1).get_links().getSelf().getHref());
                intent.putExtra("shopingid", "" + zongmyActivityUtil.getItems().get(position-1).getId());
                intent.putExtra("titlename", "活动");
                startActivity(intent);
            }
        });
    }
    /**
     * UI线程中
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Log.e("mylog",msg.obj.toString());
                MyActivityUtil myActivityUtil = gson.fromJson(msg.obj.toString(), MyActivityUtil.class);
                // Page 1 replaces the data and builds a fresh adapter. Later pages append to the
                // existing items and notify the current adapter, so they need an earlier page-1
                // response to have created it.
                if (pager==1) {
                    zongmyActivityUtil=myActivityUtil;
                    setingMyActivityAdapter = new SetingMyActivityAdapter(getActivity(),zongmyActivityUtil);
                    pullToRefreshListView.setAdapter(setingMyActivityAdapter);
                }else {
                    zongmyActivityUtil.getItems().addAll(myActivityUtil.getItems());
                    setingMyActivityAdapter.notifyDataSetChanged();
                }
                // A full page is 10 items. A page of 7 items counts as the last one and turns off
                // pull-up, while exactly 10 items keeps paging on.
                if (myActivityUtil.getItems().size() != 10) {
                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                pullToRefreshListView.onRefreshComplete();
            } catch (Exception e) {
                Log.e("mylog","错误");
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_list_two,null);
        // Binds pullToRefreshListView, which onActivityCreated reads right after this.
        ButterKnife.inject(this,view);

        return view;
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pager=1;
        // Without a network the refresh indicator is stopped at once, so the widget does not stay
        // in the refreshing state.
        if (WangLuoUtil.isNetworkConnected(getActivity())){
          Show();
        }else {
            pullToRefreshListView.onRefreshComplete();
        }
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        pager++;
        if (WangLuoUtil.isNetworkConnected(getActivity())){
          Show();
        }else {
            pullToRefreshListView.onRefreshComplete();
        }
    }
    public void Show(){
        Request request = new Request.Builder()
                .url("http://api.example:1015/api/web/v1/users/like?type=2&searches[type]=2&access-token=" + MySharedPreference.GetToken(getActivity()) + "&page=" + pager)
                .build();
        call = mOkHttpClient.newCall(request);
        call.enqueue(new MYCall());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the injected view back to null, which is why onFailure checks it before use.
        ButterKnife.reset(this);
    }

    public class MYCall implements com.squareup.okhttp.Callback {
        @Override
        public void onFailure(Request request, IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Rolls back the pull-up increment so the next pull-up asks for the same page
                    // again: a failed page 3 leaves pager at 2. Page 1 is never lowered.
                    if (pager > 1) {
                        pager--;
                    }
                    if (pullToRefreshListView != null) {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }
            });
        }

        @Override
        public void onResponse(Response response) throws IOException {
            // The body is read here on OkHttp's callback thread and passed on as a String, because
            // parsing and view updates happen in handleMessage.
            Message message = new Message();
            message.what = 0;
            message.obj = response.body().string();
            handler.sendMessage(message);
        }
    }
}
