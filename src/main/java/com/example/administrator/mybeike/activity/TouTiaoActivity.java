/*
 * Shows a headline news list. The layout id is handed to the base activity, and MybaseViewInte
 * builds the Gson parser, an empty model and a NoHttp request queue, then fires one list request.
 * A successful response is parsed into touTiaoUtil and given to a new TouTiaoAdaper. onResume
 * applies the skin colour and wires item clicks, which read that same touTiaoUtil to open a detail
 * page in HtmlActivity. The queue created in MybaseViewInte is stopped in onDestroy.
 */
package com.example.administrator.mybeike.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.idutils.IDutil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.adapter.TouTiaoAdaper;
import com.example.administrator.mybeike.custom.CustomListView;
import com.example.administrator.mybeike.entity.TouTiaoUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.SimpleResponseListener;

/**
 * 头条新闻
 */

public class TouTiaoActivity extends MyBaseActivity {
    @InjectView(R.id.listview)
    CustomListView listview;
    @InjectView(R.id.scrollview)
    PullToRefreshScrollView scrollview;
    /**
     * Holds the last parsed response; the click listener indexes its items by list position, which
     * works because the adapter is built from this same object.
     */
    TouTiaoUtil touTiaoUtil;
    RequestQueue requestQueue;
    Gson gson;
    int pager = 1;
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;

    @Override
    protected int setContentViewResId() {
        return R.layout.listview_top_shuaxin;
    }

    @Override
    protected void setBundle(Bundle bundle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @InjectView fields by looking them up in the activity's view
        // hierarchy, so this call has to come after the layout is in place.
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Color.parseColor throws on a malformed colour string; the empty catch then leaves the
        // top bar with its layout colour, and the click listener below is still set.
        try {
            PIFUtil.PIFuUtilContent pifuTuilContent = PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow(), this, pifuTuilContent.getColor());
            anctivityTop.setBackgroundColor(Color.parseColor(pifuTuilContent.getColor()));
        } catch (Exception e) {

        }
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The data id decides whether the row can be opened, while the row's link is
                    // what HtmlActivity receives as weburl; a missing model or an out-of-range
                    // position ends in the empty catch, so the click does nothing.
                    if (StringEN.isNotEmpty(touTiaoUtil.getItems()
                            .get(position).getData_id())) {
                        Intent intent = new Intent(TouTiaoActivity.this, HtmlActivity.class);
                        intent.putExtra("weburl", touTiaoUtil.getItems().get(position).getLink());
                        intent.putExtra("title", "详情");
                        startActivity(intent);
                    } else {
                        Toast.makeText(TouTiaoActivity.this, "无效的链接！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    protected void MybaseViewInte() {
        gson = new Gson();
        txt_titil.setText("头条新闻");
        touTiaoUtil = new TouTiaoUtil();
        // NoHttp has to be initialized with the application before newRequestQueue is called.
        NoHttp.initialize(getApplication());
        requestQueue = NoHttp.newRequestQueue();
        IDutil iDutil = new IDutil(this, 14);
        // The what value 1 is handed back unchanged to the listener's onSucceed and onFailed.
        TouTiaoListShow(1, iDutil);
    }

    @Override
    protected void MybaseViewOnClick() {
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public void TouTiaoListShow(final int what, IDutil iDutil) {
        // Newest items come first; the strings from IDutil.Sid and Cid_ are appended unchanged
        // after the ordering parameter.
        Request<String> request = NoHttp.createStringRequest("http://api.example:1015/api/web/v1/nodes?order[create_time]=desc&" + iDutil.Sid() + iDutil.Cid_());
        // In this mode the network is tried first and the cached copy is read only when that
        // request fails, so an offline start can still show the last list.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // The timeout is in milliseconds, so 10000 means 10 s, as HttpConnection waits.
        request.setConnectTimeout(10000);
        requestQueue.add(what, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.e("myingo", response.get());
                try {
                    // If parsing throws, the empty catch skips the adapter swap and the previous
                    // model and list stay in place.
                    touTiaoUtil = gson.fromJson(response.get(), TouTiaoUtil.class);
                    TouTiaoAdaper adapter = new TouTiaoAdaper(TouTiaoActivity.this, touTiaoUtil);
                    listview.setAdapter(adapter);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停下 MybaseViewInte 里建的请求队列
        requestQueue.stop();
    }
}
