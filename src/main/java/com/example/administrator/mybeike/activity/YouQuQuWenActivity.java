/*
 * Shows a paged list of fun news in an XListView with pull-to-refresh and load-more. onResume
 * resets to page 1, turns load-more back on and requests the first page. onRefresh and onLoadMore
 * send the same GET, the latter with a page parameter. handler parses each reply into a
 * TuiJianUtil that either replaces the list or is appended to it. pager is shared state: the pull
 * callbacks change it before sending, and handler reads it to choose between replace and append
 * and to roll it back on an empty reply.
 */
package com.example.administrator.mybeike.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.IDutil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.adapter.YouQuQuWenAdapter;
import com.example.administrator.mybeike.custom.mylistview.listshuaxin.Tools;
import com.example.administrator.mybeike.custom.mylistview.listshuaxin.XListView;
import com.example.administrator.mybeike.entity.TuiJianUtil;
import com.google.gson.Gson;

/**
 * 趣闻
 */
public class YouQuQuWenActivity extends MyBaseActivity implements
        XListView.IXListViewListener {
    @InjectView(R.id.listview)
    XListView listview;
    /**
     * Number of the last page requested; it starts at 1 and rises only through onLoadMore.
     */
    int pager = 1;
    /**
     * Created in onResume and reused by the pull callbacks, which rely on onResume having run
     * first.
     */
    IDutil iDutil;
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;

    @Override
    protected int setContentViewResId() {
        return R.layout.listview_huadong_top;
    }

    @Override
    protected void setBundle(Bundle bundle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * tuJiianUtil holds every row shown so far; appended pages are merged into its items, which
     * both the adapter and the click listener read.
     */
    TuiJianUtil tuJiianUtil;
    YouQuQuWenAdapter quWenAdapter;

    @Override
    protected void MybaseViewInte() {
        txt_titil.setText("趣闻");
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

    @Override
    protected void onResume() {
        super.onResume();
        try {
            PIFUtil.PIFuUtilContent pifuTuilContent = PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow(), this, pifuTuilContent.getColor());
            anctivityTop.setBackgroundColor(Color.parseColor(pifuTuilContent.getColor()));
        } catch (Exception e) {

        }
        iDutil = new IDutil(this, 5);
        // Resetting here means that coming back to the screen reloads page 1 and replaces any
        // pages appended earlier.
        pager = 1;
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(YouQuQuWenActivity.this, HtmlActivity.class);
                // Positions are offset by one: list position 1 maps to item 0, and position 0 has
                // no item.
                intent.putExtra("weburl", tuJiianUtil.getItems().get(position - 1).get_links().getSelf().getHref());
                intent.putExtra("title", "详情");
                startActivity(intent);
            }
        });
        if (WangLuoUtil.isNetworkConnected(this)) {
            HttpConnectionPostGetSend.SendGet sendGet = new HttpConnectionPostGetSend.SendGet(handler,
                    "http://api.example:1015/api/web/v1/nodes?" + iDutil.Sid() + iDutil.Cid_(), 2);
            sendGet.start();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh sends the request without a page parameter, the same one as the first load in
        // onResume.
        pager = 1;
        if (WangLuoUtil.isNetworkConnected(this)) {
            HttpConnectionPostGetSend.SendGet sendGet = new HttpConnectionPostGetSend.SendGet(handler,
                    "http://api.example:1015/api/web/v1/nodes?" + iDutil.Sid() + iDutil.Cid_(), 2);
            sendGet.start();
        } else onLoad();
    }


    @Override
    public void onLoadMore() {
        // Incremented before sending so handler sees the new page number; for example, from 1 the
        // request asks for page=2 and the reply is appended.
        pager++;
        if (WangLuoUtil.isNetworkConnected(this)) {
            HttpConnectionPostGetSend.SendGet sendGet = new HttpConnectionPostGetSend.SendGet(handler,
                    "http://api.example:1015/api/web/v1/nodes?" + iDutil.Sid() + iDutil.Cid_() + "&page=" + pager, 2);
            sendGet.start();
        } else {
            // Undo the increment when offline so the next attempt asks for the same page again.
            pager--;
            onLoad();
        }
    }

    /**
     * Called for every message, and for a pull without network, so both spinners stop whatever
     * the result. The refresh time is then stamped.
     */
    private void onLoad() {
        listview.stopRefresh();
        listview.stopLoadMore();
        listview.setRefreshTime(Tools.getTimes());
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onLoad();
            Gson gson = new Gson();
            // An empty body counts as a failed fetch; for example, a failed load of page 3 puts
            // pager back to 2.
            if (!StringEN.isNotEmpty(msg.obj.toString())) {
                // 没拿到内容(连不上服务器): 退回加载更多加过的页码
                if (pager > 1) pager--;
                return;
            }
            if (2 == msg.what) {
                TuiJianUtil page = gson.fromJson(msg.obj.toString(),
                        TuiJianUtil.class);
                // A page of ten or fewer items is taken as the last one and load-more is turned
                // off; for example, 7 items stops paging, while 20 keeps it on, and only onResume
                // turns it back on.
                if (page.getItems().size() <= 10) {
                    listview.setPullLoadEnable(false);
                }
                // Page 1 replaces the adapter; a later page (load more) is appended to its rows.
                if (pager > 1 && quWenAdapter != null) {
                    // Merging into the existing model keeps row indices matching the click
                    // listener's lookup.
                    tuJiianUtil.getItems().addAll(page.getItems());
                    quWenAdapter.notifyDataSetChanged();
                } else {
                    // When no adapter exists yet, even a later page becomes the whole list.
                    tuJiianUtil = page;
                    quWenAdapter = new YouQuQuWenAdapter(YouQuQuWenActivity.this, tuJiianUtil);
                    listview.setAdapter(quWenAdapter);
                }
            }
        }
    };

}
