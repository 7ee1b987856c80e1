/*
 * Shows one list of notices fetched from the app server. onCreateView inflates the layout and
 * binds the list, onActivityCreated registers the fragment as its refresh listener, and onResume
 * and a pull-down each start an HuanCunAsynk3 task when the device is online. The task downloads
 * the response text on a background thread through getjsondate3, then on the UI thread ends the
 * refresh indicator, parses the text with the shared Gson into XiaoXinMyUtil and installs a fresh
 * XiaoXiAdapter, replacing any earlier rows.
 */
package com.example.administrator.mybeike.activity.sting;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.AsyncTaskUtil;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.activity.sting.setingadapter.XiaoXiAdapter;
import com.example.administrator.mybeike.activity.sting.setingutil.XiaoXinMyUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.net.URL;

public class SetingMinXiaoXinFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @InjectView(R.id.listview)
    PullToRefreshListView listview;

    View v;


    int pager = 1;
    ListView mylist;
    Gson gson=new Gson();
    XiaoXiAdapter xiaoXiAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here rather than in onCreateView; listview is already bound by then because
        // onCreateView runs first.
        listview.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (WangLuoUtil.isNetworkConnected(getActivity())){
            // Each resume requests the whole list again, filtered by type 1 and newest first,
            // authenticated by the token stored in MySharedPreference.
            new HuanCunAsynk3().execute("http://app.example:1015/api/web/v1/notices?" +
                    "order[create_time]=desc&searches[type]=1&per-page=0&access-token="+ MySharedPreference.GetToken(getActivity()));
        }




    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.setinglistxiaoxi, null);
        ButterKnife.inject(this, v);

        return v;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pager = 1;
        if (WangLuoUtil.isNetworkConnected(getActivity())){
            new HuanCunAsynk3().execute("http://app.example:1015/api/web/v1/notices?" +
                    "order[create_time]=desc&searches[type]=1&per-page=0&access-token="+ MySharedPreference.GetToken(getActivity()));
        }else {
            // Offline, no task starts, so the indicator is closed here or it would keep spinning.
            listview.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        pager++;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls listview when the view is torn down.
        ButterKnife.reset(this);
    }

    /**
     * doInBackground runs the download off the UI thread; onPostExecute runs on the UI thread,
     * which is why it may touch listview.
     */
    class HuanCunAsynk3 extends AsyncTask<String, Void, String > {


        @Override
        protected String doInBackground(String... params) {
            return getjsondate3(params[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // onRefreshComplete comes first so the indicator stops even when the parse below
            // fails. After a failed download s is null, the code that follows throws and the catch
            // leaves the previous adapter in place.
            try {
                listview.onRefreshComplete();
                Log.e("xinMyUtil",s);
                XiaoXinMyUtil xinMyUtil=gson.fromJson(s,XiaoXinMyUtil.class);
                Log.e("xinMyUtil",xinMyUtil.getItems().size()+"==="+xinMyUtil.getItems().get(0).getTitle());

                xiaoXiAdapter=new XiaoXiAdapter(getActivity(),xinMyUtil);
                listview.setAdapter(xiaoXiAdapter);
            }catch (Exception e){}
        }
    }
    /**
     * Reads the whole response body into a string through AsyncTaskUtil.readStrem; an IOException
     * while connecting or reading is printed and null is returned.
     */
    private String getjsondate3(String url) {

        String json = null;
        try {

            json = AsyncTaskUtil.readStrem(new URL(url).openStream());

        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }


}
