/*
 * Shows a paged grid of items inside a pull-to-refresh scroll view and opens FuliorActivity for a
 * tapped item. FuliListShow queues a NoHttp string request for the page in pager, tagged with a
 * what code: 0 for the first load, 2 for pull-down, 3 for pull-up. onSucceed parses the result
 * with Gson and either installs a new fuliUtil and adapter on page 1 or appends to fuliUtil. A
 * failed pull-up steps pager back, and a tap needs both a network and a stored token.
 */
package com.example.administrator.mybeike.activity.sting.setingframent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.activity.myfuli.FuliorActivity;
import com.example.administrator.mybeike.activity.sting.setingadapter.SetingFuliAdapater;
import com.example.administrator.mybeike.custom.GridViewForListView;
import com.example.administrator.mybeike.entity.FuliUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.SimpleResponseListener;

/**
 * 福利
 */
public class SetingFuliFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    @InjectView(R.id.gridview)
    GridViewForListView gridview;
    ScrollView scrollView;
    @InjectView(R.id.scrollview)
    PullToRefreshScrollView pullscrollview;
    /**
     * Created in onActivityCreated and handed to the adapter as well, so the fragment and the
     * adapter share one queue.
     */
    RequestQueue requestQueue;
    Gson gson;
    FuliUtil fuliUtil;
    /**
     * Page number for the next request, starting at 1; pull-up raises it and pull-down resets it.
     */
    int pager=1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scrollviewgridview, null);
        ButterKnife.inject(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        scrollView=pullscrollview.getRefreshableView();
        pullscrollview.setOnRefreshListener(this);
        pullscrollview.setMode(PullToRefreshBase.Mode.BOTH);
        // Starts the inner scroll view at its top.
        scrollView.smoothScrollTo(0,0);
        // NoHttp is initialized with the application before newRequestQueue is called.
        NoHttp.initialize(getActivity().getApplication());
        requestQueue=NoHttp.newRequestQueue();
        gson=new Gson();
        // what 0 marks the first load, so a failure here never lowers pager.
        FuliListShow(0);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void FuliListShow(int what){
        Request<String> request=NoHttp.createStringRequest("http://api.example:1015/api/web/v1/users/like?type=2&searches[type]=1&access-token="+ MySharedPreference.GetToken(getActivity())+"&page="+pager);
        // If the network request fails, NoHttp falls back to reading this request's cache.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request.setConnectTimeout(10000);
        requestQueue.add(what, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    Log.e("info_fuli",response.get());
                    pullscrollview.onRefreshComplete();
                    FuliUtil pageFuliUtil=gson.fromJson(response.get(),FuliUtil.class);
                    // Page 1 swaps in the new data and a fresh adapter. Later pages append to
                    // fuliUtil's items and refresh the adapter already on the grid.
                    if (pager==1){
                        fuliUtil=pageFuliUtil;
                        SetingFuliAdapater setingFuliAdapater = new SetingFuliAdapater(getActivity(),fuliUtil,requestQueue);
                        gridview.setAdapter(setingFuliAdapater);
                    }else {
                        fuliUtil.getItems().addAll(pageFuliUtil.getItems());
                        ((SetingFuliAdapater) gridview.getAdapter()).notifyDataSetChanged();
                    }
                    pullscrollview.onRefreshComplete();
                }catch (Exception e){}
            }
            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // Only a failed pull-up (what 3) rolls pager back. A failed page 4 leaves pager at
                // 3, so the next pull-up asks for page 4 again; the first load and pull-down leave
                // it at 1.
                if (what==3){
                    pager--;
                }
                // The view may already be unbound by onDestroyView when the failure arrives.
                if (pullscrollview!=null){
                    pullscrollview.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set again on each resume, replacing the previous one. Positions map
        // straight to fuliUtil's items with no offset, so position 0 opens item 0.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (WangLuoUtil.isNetworkConnected(getActivity())){
                    // An empty token counts as not logged in, so the user is asked to log in
                    // instead of the detail page opening.
                    if (StringEN.isNotEmpty(MySharedPreference.GetToken(getActivity()))){
                        Intent intent = new Intent(getActivity(), FuliorActivity.class);
                        intent.putExtra("htmlurl",fuliUtil.getItems().get(position).get_links().getSelf().getHref());
                        intent.putExtra("shopingid",""+fuliUtil.getItems().get(position).getId());
                        intent.putExtra("titlename", "商品详情");
                        startActivity(intent);
                    }else {
                        Toast.makeText(getActivity(),"请先登录！",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getActivity(),"请连接网络",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull-down always restarts from page 1, even when no request is sent for lack of a
        // network.
        pager=1;
        if (WangLuoUtil.isNetworkConnected(getActivity())){
            FuliListShow(2);
        }else {
            pullscrollview.onRefreshComplete();
        }
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Raised before the request is sent; onFailed undoes it for what 3.
        pager++;
        if (WangLuoUtil.isNetworkConnected(getActivity())){
            FuliListShow(3);
        }else {
            pullscrollview.onRefreshComplete();
        }
    }
}
