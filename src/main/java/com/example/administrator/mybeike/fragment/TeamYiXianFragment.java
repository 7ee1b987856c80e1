/*
 * Loads two lists of nodes one after the other and shows them together in a pull-to-refresh list.
 * onActivityCreated sets up a NoHttp queue and sends request 1 with an IDutil built with 9. On
 * reply 1 the handler clears the list, sends request 2 with an IDutil built with 10 and stores the
 * parsed QiuDuiYiXian. On reply 2 it adds the second result, sets a new YiXian2Adapter and ends
 * the refresh. Pulling down repeats the chain while the network is up, and onDestroyView stops the
 * queue and clears the injected view.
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
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.IDutil;
import com.example.administrator.mybeike.adapter.QiuDuiYiXian;
import com.example.administrator.mybeike.adapter.YiXian2Adapter;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;

public class TeamYiXianFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    @InjectView(R.id.pulltorefreshgridview)
    PullToRefreshListView pulltorefreshgridview;
    /**
     * Holds at most two parsed results: index 0 from reply 1 and index 1 from reply 2.
     */
    ArrayList<Object> arraylist;
    Gson gson;
    ListView mylistview;//pulltorefreshlistview
    Message message;//handle消息
    RequestQueue requestQueue;

    IDutil iDutil;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        arraylist = new ArrayList<>();
        gson = new Gson();
        // NoHttp is initialised with the application context here, before newRequestQueue and
        // before any request is created.
        NoHttp.initialize(getActivity().getApplication());
        requestQueue = NoHttp.newRequestQueue();
        iDutil = new IDutil(getActivity(),9);


        String url = "http://api.example:1015/api/web/v1/nodes?per-page=0&"+iDutil.Sid()+iDutil.Cid_();
        YiXianListShow2(1,url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is attached in onResume, so pull gestures are handled only from the first
        // resume on; the first request from onActivityCreated does not depend on it.
        mylistview = pulltorefreshgridview.getRefreshableView();
        pulltorefreshgridview.setOnRefreshListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_teamyixian, null);
        // Fills pulltorefreshgridview through the view injector; ButterKnife.reset in
        // onDestroyView sets it back to null, which onFailed checks for.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Stops the queue created in onActivityCreated so that requests still pending do not
        // outlive the view.
        requestQueue.stop();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh sends a request only when there is a network connection; without one it ends
        // at once.
        if (WangLuoUtil.isNetworkConnected(getActivity())) {
            iDutil = new IDutil(getActivity(),9);
            YiXianListShow2(1,"http://api.example:1015/api/web/v1/nodes?per-page=0&"+iDutil.Sid()+iDutil.Cid_());
        } else {
            pulltorefreshgridview.onRefreshComplete();
        }
    }

    /**
     * Created along with the fragment, so it is bound to the looper of the thread that constructs
     * the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception, such as a null msg.obj, malformed JSON or a detached activity, is
            // swallowed and the message is dropped without ending the refresh.
            try {
                // The reply is handled only when the body has content.
                if (StringEN.isNotEmpty(msg.obj.toString())) {
                    switch (msg.what) {
                        case 1:
                            // Each chain starts again from an empty list, so repeated refreshes
                            // never grow it past two entries.
                            arraylist.clear();
                            iDutil = new IDutil(getActivity(),10);
                            String url = "http://api.example:1015/api/web/v1/nodes?per-page=0&"+iDutil.Sid()+iDutil.Cid_();
                            // Request 2 is queued before reply 1 is parsed and added; case 2 later
                            // checks that the list then holds exactly that one entry.
                            YiXianListShow2(2,url);
                            QiuDuiYiXian yiXian1 = gson.fromJson(msg.obj.toString(), QiuDuiYiXian.class);
                            arraylist.add(yiXian1);
                            break;
                        case 2:
                            // With two refreshes in flight the later reply 2 finds both entries in
                            // already and adds nothing.
                            if (arraylist.size() != 1) break;
                            QiuDuiYiXian yiXian2 = gson.fromJson(msg.obj.toString(), QiuDuiYiXian.class);
                            arraylist.add(yiXian2);
                            YiXian2Adapter yiXian2Adapter = new YiXian2Adapter(getActivity(), arraylist);
                            pulltorefreshgridview.setAdapter(yiXian2Adapter);
                            pulltorefreshgridview.onRefreshComplete();
                            break;
                    }
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * type becomes the request's what code and must be 1 or 2, because only those codes are
     * forwarded to the handler.
     */
    public void YiXianListShow2(int type, String url) {
        message = new Message();
        Request<String> request = NoHttp.createStringRequest(url);
        // The network is tried first, and the cached response is read only when the network
        // request fails.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // The connect timeout is 10 s.
        request.setConnectTimeout(10000);
        // The type passed in comes back as what in onSucceed, which copies it into message.what
        // along with the body string.
        requestQueue.add(type, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Each reply sends its own message: two requests in flight must not share one.
                Message message = new Message();
                switch (what) {
                    case 1:
                        message.what = 1;
                        message.obj = response.get().toString();
                        handler.sendMessage(message);
                        break;
                    case 2:
                        message.what = 2;
                        message.obj = response.get().toString();
                        handler.sendMessage(message);
                        break;

                }
            }

            @Override
            public void onFailed(int what, String msg, Object user, Exception ex, int responseCode, long networkMillis) {
                // The view may already be null here when a failure arrives after onDestroyView has
                // run ButterKnife.reset.
                if (pulltorefreshgridview != null) {
                    pulltorefreshgridview.onRefreshComplete();
                }
            }
        });
    }

}
