/*
 * Shows one forum post with its comment list, and handles liking the post, opening comment screens
 * and reporting changes back to the caller. MybaseViewInte reads data_id from the intent, then
 * starts two background loads: NanBeiHuanNewAsynk fills the post header and picture grid, while
 * BelowewAsynk fetches pages of 20 comments into the list. Pull-down reloads page 1, pull-up
 * appends the next page, and the shared pager field tracks the current page for both. Like results
 * and post refreshes come back on the main thread through handler, keyed by msg.what 2 and 3.
 * Back, by key or by the title bar button, returns result 200 with a refresh flag, the like state
 * and the shown counts.
 */
package com.example.administrator.mybeike.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.AsyncTaskUtil;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.MyTime;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.imagviewpagershow.ImagePagerActivity;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.adapter.ImgTieZiAdapter;
import com.example.administrator.mybeike.adapter.TieZiInfomationAdapter;
import com.example.administrator.mybeike.custom.CustomListView;
import com.example.administrator.mybeike.custom.GridViewForListView;
import com.example.administrator.mybeike.custom.ImageCircular;
import com.example.administrator.mybeike.entity.OkUtil;
import com.example.administrator.mybeike.entity.SaiShiTieUtil;
import com.example.administrator.mybeike.entity.TieImageShowUtil;
import com.example.administrator.mybeike.entity.TieZiInfomatiomItemUtil;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.RequestQueue;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TieZiInfomationActivity extends MyBaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView> {


    @InjectView(R.id.listview)
    CustomListView listview;
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    @InjectView(R.id.txt_back)
    TextView txtBack;
    @InjectView(R.id.txt_title)
    TextView txtTitle;
    @InjectView(R.id.txt_next)
    TextView txtNext;
    @InjectView(R.id.userimg)
    ImageCircular userimg;
    @InjectView(R.id.username)
    TextView username;
    @InjectView(R.id.uertitle)
    TextView uertitle;
    @InjectView(R.id.uercontent)
    TextView uercontent;
    @InjectView(R.id.usercontent_img)
    GridViewForListView usercontentImg;
    @InjectView(R.id.tie_uername)
    TextView tieUername;
    @InjectView(R.id.tie_time)
    TextView tieTime;
    @InjectView(R.id.pinimage)
    ImageView pinimage;
    @InjectView(R.id.tie_pinlun)
    TextView tiePinlun;
    @InjectView(R.id.linearpinglun)
    LinearLayout linearpinglun;
    @InjectView(R.id.zanimage)
    ImageView zanimage;
    @InjectView(R.id.tie_zan)
    TextView tieZan;
    @InjectView(R.id.tie_linear_zan)
    LinearLayout tieLinearZan;

    /**
     * Inner scroll view taken from the pull-to-refresh wrapper in onCreate.
     */
    ScrollView scrollView;

    /**
     * Post id used in every request URL and passed to child screens; first read from the intent,
     * then replaced by the loaded post's own id.
     */
    String data_id;
    String to_user_id;
    @InjectView(R.id.pulltorefreshscrollview)
    PullToRefreshScrollView pulltorefreshscrollview;
    Gson gson;
    /**
     * Holds the comments shown in the list; page 1 replaces it and later pages are appended to its
     * items, so a list position indexes straight into it.
     */
    TieZiInfomatiomItemUtil tieZiInfomatiomItemUtil;
    TieZiInfomationAdapter tieZiInfomationAdapter;


    @Override
    protected int setContentViewResId() {
        return R.layout.activity_tiezinfomation;
    }

    @Override
    protected void setBundle(Bundle bundle) {

    }

    /**
     * ButterKnife.inject must run before any view field is touched, since all injected fields are
     * null until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        scrollView = pulltorefreshscrollview.getRefreshableView();
        pulltorefreshscrollview.setOnRefreshListener(this);
        // BOTH allows pull-down reload and pull-up paging; BelowewAsynk narrows this to pull-down
        // only when a page comes back short.
        pulltorefreshscrollview.setMode(PullToRefreshBase.Mode.BOTH);
        tieUername.setVisibility(View.GONE);
        // Tapping a comment opens its reply screen with request code 2; the position matches
        // tieZiInfomatiomItemUtil items because the adapter is built over that same object.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TieZiInfomationActivity.this,TieZiItemPinlunActivity.class);
                intent.putExtra("parent_id",""+tieZiInfomatiomItemUtil.getItems().get(position).getId());
                intent.putExtra("to_user_id",""+tieZiInfomatiomItemUtil.getItems().get(position).getTo_user_id());
                intent.putExtra("data_id",data_id);

                Bundle bundle=new Bundle();
                // Avatar, nickname, content and atlas go in that fixed order, stored under
                // "usercontent" inside the "getusercontent" bundle extra.
                ArrayList<CharSequence> charSequences=new ArrayList<>();
                charSequences.add(""+tieZiInfomatiomItemUtil.getItems().get(position).getUser_avatar());
                charSequences.add(""+tieZiInfomatiomItemUtil.getItems().get(position).getUser_nickname());
                charSequences.add(tieZiInfomatiomItemUtil.getItems().get(position).getContent());
                charSequences.add(""+tieZiInfomatiomItemUtil.getItems().get(position).getAtlas());
                bundle.putCharSequenceArrayList("usercontent",charSequences);
                intent.putExtra("getusercontent",bundle);
                startActivityForResult(intent,2);
            }
        });

        // Skin lookup or color parsing may throw; any failure leaves the default status bar and
        // header colors in place.
        try{
            PIFUtil.PIFuUtilContent pIFUtil=PIFUtil.PIFuID(TieZiInfomationActivity.this);
            TopColorutil.ChengeColor(this.getWindow(), this, pIFUtil.getColor());//修改状态栏颜色
            anctivityTop.setBackgroundColor(Color.parseColor(pIFUtil.getColor()));
        }catch (Exception e){}
    }

    /**
     * Becomes true once a like is sent or a child screen reports success, and is returned as the
     * "orshua" extra on back.
     */
    boolean aBooleanBackShuaXin = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 counts; request 1 comes from the comment row and 2 from a list
        // item, and both reload comments from page 1 and refetch the post so the comment count
        // updates.
        if (resultCode == 200) {
            switch (requestCode) {
                case 1:
                case 2:
                    if (WangLuoUtil.isNetworkConnected(this)) {
                        aBooleanBackShuaXin = true;
                        //刷新
                        pager = 1;
                        new BelowewAsynk("http://api.example:1015/api/web/v1/comments?order[create_time]=desc&per-page=20&expand=reply&searches[parent_id]=0&searches[model_id]=2&searches[data_id]="
                                + data_id + "&page=" + pager)
                                .execute("http://api.example:1015/api/web/v1/comments?order[create_time]=desc&per-page=20&expand=reply&searches[parent_id]=0&searches[model_id]=2&searches[data_id]="
                                + data_id + "&page=" + pager);
                        //刷新帖子评论数
                        ShowDianZan();
                    }
                    break;
            }
        }
    }


    /**
     * Created on the main thread, so the background POST and the OkHttp callback hand their
     * response text here to update views. msg.obj is the body string, and an empty body is
     * ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            if (StringEN.isNotEmpty(msg.obj.toString())) {
                switch (msg.what) {
                    case 2:
                        OkUtil okUtil = gson.fromJson(msg.obj.toString(), OkUtil.class);
                        // Status 1 means the like toggle went through, so local state is flipped
                        // to match: liked with count 5 becomes unliked with 4, the zanimg icon and
                        // the label "4".
                        if (okUtil.getStatus() == 1) {
                            if (itemsBean.isIs_collection()) {
                                itemsBean.setIs_collection(false);
                                itemsBean.setCount_like(itemsBean.getCount_like() - 1);
                                zanimage.setImageDrawable(getResources().getDrawable(R.drawable.zanimg));
                                tieZan.setText("" + itemsBean.getCount_like());
                            } else {
                                itemsBean.setCount_like(itemsBean.getCount_like() + 1);
                                itemsBean.setIs_collection(true);
                                zanimage.setImageDrawable(getResources().getDrawable(R.drawable.zanimg2));
                                tieZan.setText("" + itemsBean.getCount_like());
                            }
                        }
                        break;
                    case 3:
                        try {
                            // Replaces itemsBean with the refetched post; if parsing throws, the
                            // old bean stays and only a log line is written.
                            itemsBean = gson.fromJson(msg.obj.toString(), SaiShiTieUtil.ItemsBean.class);
                            //评论
                            tiePinlun.setText("" + itemsBean.getCount_comment());

                        } catch (Exception e) {
                            Log.e("myinf9o", "错误");
                        }
                        break;
                }
            }
        }
    };

    /**
     * Request code 1 here is the one onActivityResult checks for the comment screen.
     */
    @OnClick({R.id.linearpinglun, R.id.tie_linear_zan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearpinglun:
                Intent intent = new Intent(TieZiInfomationActivity.this, TieZiInfomationPinLunActivity.class);
                intent.putExtra("to_user_id", to_user_id);
                intent.putExtra("data_id", data_id);
                startActivityForResult(intent, 1);
                break;
            case R.id.tie_linear_zan:
                // A like needs both a connection and a stored token; the POST carries type 1 and
                // the post id, and its answer comes back through handler with what 2.
                if (WangLuoUtil.isNetworkConnected(this)) {
                    //是否登录
                    if (StringEN.isNotEmpty(MySharedPreference.GetToken(this))) {
                        // The flag is set as soon as the request is sent, before its outcome is
                        // known.
                        aBooleanBackShuaXin = true;
                        ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
                        list.add(new BasicNameValuePair("data[type]", "1"));
                        list.add(new BasicNameValuePair("data[data_id]", data_id));
                        new HttpConnectionPostGetSend.SendPOST(handler, list,
                                "http://api.example:1015/api/web/v1/users/like?order[create_time]=desc&access-token=" + MySharedPreference.GetToken(this), 2).start();
                    } else Toast.makeText(this, "请登录！", Toast.LENGTH_SHORT).show();
                } else Toast.makeText(this, "请连接网络！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    /**
     * Opens the full-screen image pager at the tapped index over the given URL list.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra(EXTRA_IMAGE_URLS, urls);
        intent.putExtra(EXTRA_IMAGE_INDEX, position);
        startActivity(intent);
    }


    /**
     * Loads the post itself: doInBackground runs getjsondate off the main thread and onPostExecute
     * fills the header, like icon, time and pictures.
     */
    class NanBeiHuanNewAsynk extends AsyncTask<String, Void, SaiShiTieUtil.ItemsBean> {
        @Override
        protected SaiShiTieUtil.ItemsBean doInBackground(String... strings) {
            return getjsondate(strings[0]);
        }

        @Override
        protected void onPostExecute(SaiShiTieUtil.ItemsBean util) {
            super.onPostExecute(util);

            // itemsBean is replaced here, so the like toggle and the back extras read this loaded
            // post from now on.
            itemsBean = util;
            username.setText(itemsBean.getUser_nickname());
            uertitle.setText(itemsBean.getTitle());
            uercontent.setText(itemsBean.getContent());
            tiePinlun.setText("" + itemsBean.getCount_comment());
            //点赞
            tieZan.setText("" + itemsBean.getCount_like());

            // The like icon follows is_collection: zanimg2 when already liked, zanimg otherwise,
            // matching the toggle in handler.
            if (itemsBean.isIs_collection()) {
                //已点赞
                zanimage.setImageDrawable(getResources().getDrawable(R.drawable.zanimg2));
            } else {
                //未点赞
                zanimage.setImageDrawable(getResources().getDrawable(R.drawable.zanimg));
            }

            tieTime.setText(MyTime.TodayMyhour(itemsBean.getCreate_time()));
            // Both ids now come from the loaded post, so later requests and child screens use the
            // server's values rather than the intent's.
            to_user_id = "" + itemsBean.getUser_id();
            data_id = "" + itemsBean.getId();
            Log.e("to_user_id", to_user_id);
            //图片
            try {
                // atlas arrives as a raw JSON array string, so it is wrapped in an object under an
                // "atlas" key to parse into TieImageShowUtil; any parse or index failure skips the
                // picture grid.
                TieImageShowUtil tieImageShowUtil = gson.fromJson("{  \"atlas\":" + itemsBean.getAtlas() + "}", TieImageShowUtil.class);

                // The grid shows each picture's first thumbnail while taps open the full files in
                // arrlist; both lists are built in the same order, so a grid position maps to the
                // same picture.
                ArrayList<String> listimg = new ArrayList<String>();
                for (int i = 0; i < tieImageShowUtil.getAtlas().size(); i++) {
                    listimg.add(ConstanString.StringIMG(tieImageShowUtil.getAtlas().get(i).getThumb().get(0).getFile()));
                }

                ArrayList<String> arrlist = new ArrayList<>();
                for (int i = 0; i < tieImageShowUtil.getAtlas().size(); i++) {
                    arrlist.add(ConstanString.StringIMG(tieImageShowUtil.getAtlas().get(i).getFile()));
                }

                ImgTieZiAdapter imgTieZiAdapter = new ImgTieZiAdapter(TieZiInfomationActivity.this, listimg, requestQueue);
                usercontentImg.setAdapter(imgTieZiAdapter);
                usercontentImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        imageBrower(position, arrlist);
                    }
                });
            } catch (Exception e) {

            }
            //头像
            try{
            try {
                // The avatar string loses its first and last characters before parsing, so a
                // one-element array such as [{"file":"a.jpg"}] becomes the object whose file field
                // is loaded; failures keep the default image.
                JSONObject object = new JSONObject("" + itemsBean.getUser_avatar().subSequence(1, itemsBean.getUser_avatar().length() - 1));
                ImgLoader.set_ImgLoader(ConstanString.StringIMG(object.getString("file")), userimg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch (Exception e){}

        }

    }

    //下拉刷新
    int pager = 1;

    /**
     * Always restarts at page 1; when offline, only the refresh spinner is stopped.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        pager = 1;
        if (WangLuoUtil.isNetworkConnected(this)) {
            new BelowewAsynk("http://api.example:1015/api/web/v1/comments?order[create_time]=desc&per-page=20&expand=reply&searches[parent_id]=0&searches[model_id]=2&searches[data_id]="
                    + data_id + "&page=" + pager)
                    .execute("http://api.example:1015/api/web/v1/comments?order[create_time]=desc&per-page=20&expand=reply&searches[parent_id]=0&searches[model_id]=2&searches[data_id]="
                    + data_id + "&page=" + pager);
        } else pulltorefreshscrollview.onRefreshComplete();
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // The page is advanced before the request; if offline it is stepped back, so pager 2 goes
        // to 3 and back to 2, and the next pull asks for the same page.
        pager = pager + 1;
        if (WangLuoUtil.isNetworkConnected(this)) {
            new BelowewAsynk("http://api.example:1015/api/web/v1/comments?order[create_time]=desc&per-page=20&expand=reply&searches[parent_id]=0&searches[model_id]=2&searches[data_id]="
                    + data_id + "&page=" + pager)
                    .execute("http://api.example:1015/api/web/v1/comments?order[create_time]=desc&per-page=20&expand=reply&searches[parent_id]=0&searches[model_id]=2&searches[data_id]="
                    + data_id + "&page=" + pager);
        } else {
            pager = pager - 1;
            pulltorefreshscrollview.onRefreshComplete();
        }

    }

    /**
     * Fetches one page of top-level comments, those with parent_id 0, for the post; the URL handed
     * to the constructor is the one requested.
     */
    class BelowewAsynk extends AsyncTask<String, Void, TieZiInfomatiomItemUtil> {
        String myurl;

        public BelowewAsynk(String url) {
            myurl = url;
        }

        @Override
        protected TieZiInfomatiomItemUtil doInBackground(String... strings) {
            TieZiInfomatiomItemUtil util = new TieZiInfomatiomItemUtil();
            try {
                String json = AsyncTaskUtil.readStrem(new URL(myurl).openStream());
                util = gson.fromJson(json, TieZiInfomatiomItemUtil.class);
            } catch (IOException e) {
                e.printStackTrace();
                util = null;
            }
            return util;
        }

        @Override
        protected void onPostExecute(TieZiInfomatiomItemUtil util) {
            super.onPostExecute(util);
            // The spinner is stopped first so it ends whatever the outcome.
            pulltorefreshscrollview.onRefreshComplete();
            // 连不上服务器: 已显示的评论不动, 退回上拉加过的页码
            if (util == null) {
                // A failed pull-up is undone, so pager 3 goes back to 2 and the shown comments
                // stay as they were.
                if (pager > 1) pager = pager - 1;
                return;
            }
            // Page 1 installs a fresh list and adapter; later pages append to the existing items
            // and notify the adapter, so page 1 must have loaded before any append.
            if (pager == 1) {
                tieZiInfomatiomItemUtil = util;
                tieZiInfomationAdapter = new TieZiInfomationAdapter(TieZiInfomationActivity.this, tieZiInfomatiomItemUtil, requestQueue);
                listview.setAdapter(tieZiInfomationAdapter);
            }else {
                tieZiInfomatiomItemUtil.getItems().addAll(util.getItems());
                tieZiInfomationAdapter.notifyDataSetChanged();
            }
            // 不足一页时关闭上拉加载
            if(util.getItems().size()!=20){
                pulltorefreshscrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }else pulltorefreshscrollview.setMode(PullToRefreshBase.Mode.BOTH);

        }
    }


    /**
     * The title bar back button returns the same extras as the back key.
     */
    @Override
    protected void MybaseViewOnClick() {
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("orshua", aBooleanBackShuaXin);

                // The like state comes from itemsBean, while both counts are read from the labels
                // exactly as shown.
                intent.putExtra("zan", itemsBean.isIs_collection());
                intent.putExtra("lickcontent", tieZan.getText().toString());
                intent.putExtra("pincont", tiePinlun.getText().toString());
                setResult(200, intent);
                finish();
            }
        });
    }

    OkHttpClient mOkHttpClient;
    Call call;

    /**
     * Refetches the post to update its comment count; the body goes to handler as what 3, and a
     * failed call is dropped, so the old count stays. mOkHttpClient must already exist, which
     * MybaseViewInte creates.
     */
    private void ShowDianZan() {
        Request request = new Request.Builder()
                .url("http://api.example:1015/api/web/v1/topics/" + data_id
                        + "?searches[type]=1&order[create_time]=desc&access-token=" + MySharedPreference.GetToken(TieZiInfomationActivity.this))
                .build();
        call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                Message msg = new Message();
                msg.what = 3;
                msg.obj = response.body().string();
                handler.sendMessage(msg);
            }
        });
    }


    /**
     * On an IO failure this returns an empty ItemsBean instead of null, so onPostExecute still has
     * an object to read.
     */
    private SaiShiTieUtil.ItemsBean getjsondate(String myurl) {
        SaiShiTieUtil.ItemsBean mtutil = new SaiShiTieUtil.ItemsBean();
        try {
            String json = AsyncTaskUtil.readStrem(new URL(myurl).openStream());
            Gson gson = new Gson();
            mtutil = gson.fromJson(json, SaiShiTieUtil.ItemsBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mtutil;
    }

    RequestQueue requestQueue;
    View v;

    /**
     * Order matters: the OkHttp client, gson and requestQueue are set up before the two tasks
     * start, since the tasks and their adapters use them. The post and the first comment page then
     * load in parallel, both keyed by the intent's data_id.
     */
    @Override
    protected void MybaseViewInte() {
        mOkHttpClient = new OkHttpClient();
        // Five-second connect timeout; this client serves only the ShowDianZan requests.
        mOkHttpClient.setConnectTimeout(5000, TimeUnit.MILLISECONDS);

        txt_titil.setText("帖子详情");
        final Intent intent = getIntent();
        data_id = intent.getStringExtra("data_id");
        to_user_id = intent.getStringExtra("to_user_id");
        NoHttp.initialize(getApplication());
        requestQueue = NoHttp.newRequestQueue();
        gson = new Gson();
        new NanBeiHuanNewAsynk().execute("http://api.example:1015/api/web/v1/topics/" + data_id
                + "?searches[type]=1&order[create_time]=desc&access-token=" + MySharedPreference.GetToken(this));
        new BelowewAsynk("http://api.example:1015/api/web/v1/comments?order[create_time]=desc&per-page=20&expand=reply&searches[parent_id]=0&searches[model_id]=2&searches[data_id]="
                + data_id + "&page=" + pager)
                .execute("http://api.example:1015/api/web/v1/comments?order[create_time]=desc&per-page=20&expand=reply&searches[parent_id]=0&searches[model_id]=2&searches[data_id]="
                + data_id + "&page=" + pager);


    }

    /**
     * Starts as an empty bean so the back handlers can read isIs_collection even before the post
     * has loaded.
     */
    SaiShiTieUtil.ItemsBean itemsBean = new SaiShiTieUtil.ItemsBean();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends result 200 with the refresh flag, like state and displayed counts, then
        // finishes; the method returns false for every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("orshua", aBooleanBackShuaXin);
            intent.putExtra("zan", itemsBean.isIs_collection());
            intent.putExtra("lickcontent", tieZan.getText().toString());
            intent.putExtra("pincont", tiePinlun.getText().toString());
            setResult(200, intent);
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停下 MybaseViewInte 里建的请求队列
        requestQueue.stop();
    }
}
