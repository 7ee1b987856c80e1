/*
 * Lists the signed-in user's posts, 20 per page and newest first, fetched as JSON from the topics
 * endpoint by the BelowewAsynk task and shown through SaiShiTieAdapter inside a pull-to-refresh
 * scroll view. The shared pager field drives paging: onCreate and pull-down use page 1 and replace
 * saiShiTieUtil and the adapter, while pull-up raises pager and appends the next page to the same
 * model. Tapping a row opens TieZiInfomationActivity for a result, and when that activity reports
 * a change, updateProgressPartly patches the row's like state, like count and comment text in
 * place without reloading.
 */
package com.example.administrator.mybeike.activity.sting;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.AsyncTaskUtil;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.activity.TieZiInfomationActivity;
import com.example.administrator.mybeike.adapter.SaiShiTieAdapter;
import com.example.administrator.mybeike.entity.SaiShiTieUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.RequestQueue;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 我的贴子
 */
public class StringTie extends MyBaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    @InjectView(R.id.txt_back)
    TextView txtBack;
    @InjectView(R.id.txt_title)
    TextView txtTitle;
    @InjectView(R.id.txt_next)
    TextView txtNext;
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.scrollview)
    PullToRefreshScrollView polltorescrollview;
    /**
     * Created in MybaseViewInte and handed to each new SaiShiTieAdapter.
     */
    RequestQueue requestQueue;
    /**
     * Holds every loaded page. It is replaced when page 1 arrives, grown by later pages, and read
     * by item clicks and in-place updates.
     */
    SaiShiTieUtil saiShiTieUtil;
    Gson gson;
    ScrollView scrollView;
    /**
     * Page number sent with the next request. onPostExecute reads it when a response arrives to
     * decide whether to replace or append.
     */
    int pager = 1;
    SaiShiTieAdapter saiShiTieAdapter;
    /**
     * List position, headers included, of the last tapped row; it stays -1 until a row is tapped.
     */
    int intoinfomation = -1;

    @Override
    protected void MybaseViewInte() {
        txt_titil.setText("我的贴子");
        // NoHttp must be initialized before newRequestQueue is called.
        NoHttp.initialize(getApplication());// NoHttp初始化绑定到Applicion
        requestQueue = NoHttp.newRequestQueue();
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
    protected int setContentViewResId() {
        return R.layout.listview_top_shuaxin;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // Any failure while applying the skin color is swallowed, and the bars keep their layout
        // colors.
        try {
            PIFUtil.PIFuUtilContent pifu = PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow(), this, pifu.getColor());//top
            anctivityTop.setBackgroundColor(Color.parseColor(pifu.getColor()));
        } catch (Exception e) {
        }
        scrollView = polltorescrollview.getRefreshableView();
        polltorescrollview.setOnRefreshListener(this);//刷新
        // BOTH enables pull-down refresh and pull-up loading. onPostExecute narrows this to
        // pull-down only when a page comes back short.
        polltorescrollview.setMode(PullToRefreshBase.Mode.BOTH);
        gson = new Gson();
        // Without a connection nothing is requested, and the list stays empty until a later
        // refresh.
        if (WangLuoUtil.isNetworkConnected(this)) {//有网
            // Requests page 1 (pager starts at 1) with the stored token and user id. The URL goes
            // to both the constructor and execute, and doInBackground uses the constructor's copy.
            new BelowewAsynk("http://api.example:1015/api/web/v1/topics?per-page=20&searches[type]=1&order[create_time]=desc&page=" + pager + "&access-token=" + MySharedPreference.GetToken(this) + "&searches[user_id]=" + MySharedPreference.GetId(this)).execute("http://api.example:1015/api/web/v1/topics?per-page=20&searches[type]=1&order[create_time]=desc&page=" + pager + "&access-token=" + MySharedPreference.GetToken(this) + "&searches[user_id]=" + MySharedPreference.GetId(this));
        }
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intoinfomation = position;
                // Two header rows come before the data, so tapping list position 5 opens item 3.
                // The raw position is kept for updateProgressPartly.
                int itemPosition = position - 2;
                Intent intent = new Intent(StringTie.this, TieZiInfomationActivity.class);
                intent.putExtra("data_id", saiShiTieUtil.getItems().get(itemPosition).getId() + "");
                intent.putExtra("to_user_id", saiShiTieUtil.getItems().get(itemPosition).getUser_id() + "");
                // onActivityResult does not check request code 200; it handles any returning
                // result.
                startActivityForResult(intent, 200);
            }
        });
        // The same header view is added twice, which gives the two leading rows that the position
        // - 2 offsets account for.
        View headview = getLayoutInflater().inflate(R.layout.layoutnull, null);
        listview.addHeaderView(headview);
        listview.addHeaderView(headview);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Resetting to 1 makes onPostExecute replace the model and adapter instead of appending.
        pager = 1;
        if (WangLuoUtil.isNetworkConnected(this)) {//有网
            new BelowewAsynk("http://api.example:1015/api/web/v1/topics?per-page=20&searches[type]=1&order[create_time]=desc&page=" + pager + "&access-token=" + MySharedPreference.GetToken(this) + "&searches[user_id]=" + MySharedPreference.GetId(this)).execute("http://api.example:1015/api/web/v1/topics?per-page=20&searches[type]=1&order[create_time]=desc&page=" + pager + "&access-token=" + MySharedPreference.GetToken(this) + "&searches[user_id]=" + MySharedPreference.GetId(this));
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Incremented before the request is built, so pulling up after page 1 asks for page 2.
        pager++;
        if (WangLuoUtil.isNetworkConnected(this)) {//有网
            new BelowewAsynk("http://api.example:1015/api/web/v1/topics?per-page=20&searches[type]=1&order[create_time]=desc&page=" + pager + "&access-token=" + MySharedPreference.GetToken(this) + "&searches[user_id]=" + MySharedPreference.GetId(this)).execute("http://api.example:1015/api/web/v1/topics?per-page=20&searches[type]=1&order[create_time]=desc&page=" + pager + "&access-token=" + MySharedPreference.GetToken(this) + "&searches[user_id]=" + MySharedPreference.GetId(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying orshua true triggers a row update. When absent, the like flag
        // defaults to false and the strings to null.
        if (data.getBooleanExtra("orshua", false)) {
            updateProgressPartly(intoinfomation, data.getBooleanExtra("zan", false), data.getStringExtra("lickcontent"), data.getStringExtra("pincont"));
        }
    }

    /**
     * Does nothing when the tapped position has scrolled out of view. Otherwise it patches the
     * model, passes the model to the adapter, and then writes the new values straight into the
     * row's ViewHolder.
     */
    private void updateProgressPartly(int postion,boolean zanorno,String lickcontent,String pincont) {
        boolean isVisible = false;
        Log.e("position", "==" + postion);
        int start = listview.getFirstVisiblePosition();
        int end = listview.getLastVisiblePosition();
        if (postion >= start && postion <= end) {
            isVisible = true;

        } else {
            isVisible = false;
        }
        if (isVisible == true) {
            // For example, tapped position 7 with first visible position 5 is child 2 on screen.
            int visiblePosition = postion - start;//获取要刷新的item所在ListView中的位置（相对于屏幕左上角的位置）
            View view = listview.getChildAt(visiblePosition);//根据View的索引从ListView中获取要刷新的那个View
            SaiShiTieAdapter.ViewHolder vh = (SaiShiTieAdapter.ViewHolder) view.getTag();
            // the list has two header views, so the data index is two less than the list position
            int itemPosition = postion - 2;
            saiShiTieUtil.getItems().get(itemPosition).setIs_collection(zanorno);
            // lickcontent must be a decimal integer string, because Integer.valueOf throws
            // otherwise.
            saiShiTieUtil.getItems().get(itemPosition).setCount_like(Integer.valueOf(lickcontent));
            saiShiTieAdapter.GetSaiShi(saiShiTieUtil);
            vh.tiePinlun.setText(pincont);
            // Only the icon depends on the liked flag; the count text is set to lickcontent in
            // both branches.
            if (zanorno) {
                vh.zanimage.setImageResource(R.drawable.zanimg2);
                vh.tieZan.setText(lickcontent);
            }else{
                vh.zanimage.setImageResource(R.drawable.zanimg);
                vh.tieZan.setText(lickcontent);
            }

        }

    }
    /**
     * Fetches one page on a background thread and applies it on the UI thread. Each fetch creates
     * a new instance because an AsyncTask can execute only once.
     */
    class BelowewAsynk extends AsyncTask<String, Void, SaiShiTieUtil> {
        String url;

        public BelowewAsynk(String myurl) {
            this.url = myurl;
        }

        @Override
        protected SaiShiTieUtil doInBackground(String... strings) {
            SaiShiTieUtil pageUtil = new SaiShiTieUtil();
            try {
                InputStream inputStream = new URL(url).openStream();
                String jsonstring = AsyncTaskUtil.readStrem(inputStream);
                pageUtil = gson.fromJson(jsonstring, SaiShiTieUtil.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return pageUtil;
        }

        @Override
        protected void onPostExecute(SaiShiTieUtil util) {
            super.onPostExecute(util);
            // Ends the refresh animation before handling the data, so it stops even if the block
            // below throws.
            polltorescrollview.onRefreshComplete();
            try {
                // pager is read when the response arrives, not when the request was made.
                if (pager == 1) {
                    saiShiTieUtil = util;
                    saiShiTieAdapter = new SaiShiTieAdapter(StringTie.this, saiShiTieUtil, requestQueue,listview);
                    listview.setAdapter(saiShiTieAdapter);
                } else {
                    // Appends the new page to the model the adapter was built with, then asks the
                    // adapter to redraw.
                    saiShiTieUtil.getItems().addAll(util.getItems());
                    saiShiTieAdapter.notifyDataSetChanged();
                }
                // A page of exactly 20 keeps pull-up enabled. A page of, say, 13 means there are
                // no further pages, so only pull-down remains. Any exception in this block, such
                // as from a null item list, is swallowed.
                if (util.getItems().size()!=20){
                    polltorescrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }else{
                    polltorescrollview.setMode(PullToRefreshBase.Mode.BOTH);
                }
            } catch (Exception e) {
            }
        }
    }
}
