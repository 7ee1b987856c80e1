/*
 * Shows the user's notices as a paged list loaded twenty at a time with OkHttp. onActivityCreated
 * sets up Gson, the list and the first request; pull-down reloads page 1 and pull-up asks for the
 * next page, each enqueuing a call whose MYCall callback hands the body to handler on the
 * fragment's thread. handler parses it, replaces or extends the shared zongxiaoXinMyUtil depending
 * on pager, and switches pull-up off once a short page arrives. Tapping a row parses that notice's
 * content and opens TieZiInfomationActivity for its topic.
 */
package com.example.administrator.mybeike.activity.sting;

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
import com.example.administrator.mybeike.activity.TieZiInfomationActivity;
import com.example.administrator.mybeike.activity.sting.setingadapter.XiaoXiAdapter;
import com.example.administrator.mybeike.activity.sting.setingutil.XiaoXiContentUtil;
import com.example.administrator.mybeike.activity.sting.setingutil.XiaoXinMyUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class SetingMyXiaoXinFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView> {


    @InjectView(R.id.listview)
    PullToRefreshListView pulltorefreshlistview;
    /**
     * Page most recently requested, starting at 1; pull-down resets it, pull-up raises it before
     * the request and a failure lowers it again, and handler compares it with 1 to choose between
     * replacing and appending.
     */
    int pager = 1;
    ListView listView;
    /**
     * All notices loaded so far; page 1 replaces it, later pages append into its item list, and
     * the row click indexes into it.
     */
    XiaoXinMyUtil zongxiaoXinMyUtil;
    Call call;
    OkHttpClient mOkHttpClient;
    /**
     * Created in onActivityCreated; handler and the click listener both use it.
     */
    Gson gson;
    XiaoXiAdapter xiaoXiAdapter;
    XiaoXiContentUtil xiaoXiContentUtil;
    /**
     * Constructed with the fragment, so it runs on the Looper of the thread that creates the
     * fragment; that is how results from OkHttp's background thread reach the views.
     */
    Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("msgmessager",msg.obj.toString());
            try {
                // Ending the refresh first means the indicator stops even when the body fails to
                // parse; any exception in this block is caught silently.
                pulltorefreshlistview.onRefreshComplete();
                XiaoXinMyUtil xinMyUtil=gson.fromJson(msg.obj.toString(),XiaoXinMyUtil.class);
                // Page 1 swaps in a new data set and a new adapter; later pages add their items to
                // the list the adapter already holds and notify it, so after pages 1 and 2 of 20
                // items each the list shows 40 rows.
                if (1==pager) {
                    Log.e("msgmessager","1111");
                    zongxiaoXinMyUtil = xinMyUtil;
                    Log.e("zongxiaoXinMyUtil",zongxiaoXinMyUtil.getItems().get(0).getContent());
                    xiaoXiAdapter=new XiaoXiAdapter(getActivity(),zongxiaoXinMyUtil);
                    pulltorefreshlistview.setAdapter(xiaoXiAdapter);
                }else {
                    Log.e("msgmessager","22222");
                    zongxiaoXinMyUtil.getItems().addAll(xinMyUtil.getItems());
                    xiaoXiAdapter.notifyDataSetChanged();
                }
                // a page with fewer than 20 items is the last one, so stop pulling up
                if (xinMyUtil.getItems().size()!=20){
                    // For example a page of 7 items ends paging, while pull-down to page 1 stays
                    // available.
                    pulltorefreshlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }else {
                    pulltorefreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }catch (Exception e){}


        }




    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        gson=new Gson();
        listView = pulltorefreshlistview.getRefreshableView();
        pulltorefreshlistview.setOnRefreshListener(this);
        pulltorefreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
        if (WangLuoUtil.isNetworkConnected(getActivity())) {
            mOkHttpClient = new OkHttpClient();
            // A 5000 ms connect timeout; enqueue then runs the request off the main thread and
            // reports to MYCall.
            mOkHttpClient.setConnectTimeout(5000, TimeUnit.MILLISECONDS);
            Request request = new Request.Builder()
                    .url("http://app.example:1015/api/web/v1/notices?per-page=20&order[create_time]=desc&access-token="
                            + MySharedPreference.GetToken(getActivity())
                            + "&order[create_time]=desc&page=" + pager)
                    .build();
            call = mOkHttpClient.newCall(request);
            call.enqueue(new MYCall());
        }
        pulltorefreshlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Position is offset by one for the list's header. The item's content is
                    // itself JSON, parsed into XiaoXiContentUtil; its topic id goes to
                    // TieZiInfomationActivity as the string extra data_id with request code 200.
                    // Any failure, such as content that is not JSON or no data loaded yet, makes
                    // the click do nothing.
                    xiaoXiContentUtil=gson.fromJson(zongxiaoXinMyUtil.getItems().get(position-1).getContent(),XiaoXiContentUtil.class);
                    Intent intent=new Intent(getActivity(), TieZiInfomationActivity.class);
                    intent.putExtra("data_id",""+xiaoXiContentUtil.getTopicDetail().getId());
                    startActivityForResult(intent,200);
                }catch (Exception e){}
            }
        });
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.setinglistxiaoxi,null);
        ButterKnife.inject(this,v);
        return v;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("ListView","下拉");
        // Reset before the URL is built, so the request asks for page 1 and handler replaces
        // rather than appends.
        pager =1;
        if (WangLuoUtil.isNetworkConnected(getActivity())){
            // onActivityCreated creates the client only when online, so it may still be null here.
            if (mOkHttpClient == null) {
                mOkHttpClient = new OkHttpClient();
                mOkHttpClient.setConnectTimeout(5000, TimeUnit.MILLISECONDS);
            }
            Request request = new Request.Builder()
                    .url("http://app.example:1015/api/web/v1/notices?per-page=20&order[create_time]=desc&access-token="
                            + MySharedPreference.GetToken(getActivity())
                            + "&order[create_time]=desc&page=" + pager)
                    .build();
            call = mOkHttpClient.newCall(request);
            call.enqueue(new MYCall());
        }else {
            pulltorefreshlistview.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("ListView","上拉");
        // Incremented before the URL is built; if the call fails MYCall.onFailure takes it back,
        // e.g. 2 becomes 3 for the request and returns to 2.
        pager++;
        if (WangLuoUtil.isNetworkConnected(getActivity())){
            if (mOkHttpClient == null) {
                mOkHttpClient = new OkHttpClient();
                mOkHttpClient.setConnectTimeout(5000, TimeUnit.MILLISECONDS);
            }
            Request request = new Request.Builder()
                    .url("http://app.example:1015/api/web/v1/notices?per-page=20&order[create_time]=desc&access-token="
                            + MySharedPreference.GetToken(getActivity())
                            + "&order[create_time]=desc&page=" + pager)
                    .build();
            call = mOkHttpClient.newCall(request);
            call.enqueue(new MYCall());
        }else {
            pulltorefreshlistview.onRefreshComplete();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls pulltorefreshlistview; onFailure checks for that null before touching the list.
        ButterKnife.reset(this);
    }


    /**
     * OkHttp invokes these methods on a background thread, so both paths hand their work to
     * handler: failure by posting a Runnable, success by sending the body as a message.
     */
    public class MYCall implements com.squareup.okhttp.Callback {

        @Override
        public void onFailure(Request request, IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Undoes the increment made for a failed pull-up; page 1 is the floor.
                    if (pager > 1) {
                        pager -= 1;
                    }
                    if (pulltorefreshlistview != null) {
                        pulltorefreshlistview.onRefreshComplete();
                    }
                }
            });
        }

        @Override
        public void onResponse(Response response) throws IOException {
            Message message=new Message();
            message.what=1;
            // The body is read in full here on the background thread; what is set to 1 but handler
            // does not check it.
            message.obj=response.body().string();
            handler.sendMessage(message);
        }
    }

}
