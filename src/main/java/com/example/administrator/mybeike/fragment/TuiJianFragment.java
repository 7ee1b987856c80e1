/*
 * Shows a recommended-posts screen with a banner carousel, a rotating headline strip and a paged
 * post list for one of two tabs, all loaded over HTTP. List pages (request tags 1 and 2) and
 * banner data (tag 3) go through a NoHttp queue to simpleResponseListener. List bodies and the
 * OkHttp headline body are forwarded to handler as messages and parsed with Gson on the handler's
 * thread. The shared fields pager, saishiTab and zongJianUtil tie pull-to-refresh, tab clicks and
 * handler together: pager decides whether a parsed page replaces the list or is appended to it.
 * onActivityCreated relies on onCreateView having injected the views, and onDestroyView stops the
 * queue.
 */
package com.example.administrator.mybeike.fragment;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.idutils.IDutil;
import com.example.administrator.mybeike.activity.HtmlActivity;
import com.example.administrator.mybeike.activity.TouTiaoActivity;
import com.example.administrator.mybeike.adapter.TuiJianAdpter;
import com.example.administrator.mybeike.custom.CustomListView;
import com.example.administrator.mybeike.custom.VerticalTextview;
import com.example.administrator.mybeike.custom.imglunbotu.ADInfo;
import com.example.administrator.mybeike.custom.imglunbotu.CycleViewPager;
import com.example.administrator.mybeike.custom.imglunbotu.ViewFactory;
import com.example.administrator.mybeike.entity.FuliBanler;
import com.example.administrator.mybeike.entity.TouTiaoUtil;
import com.example.administrator.mybeike.entity.TuiJianUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.SimpleResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pull-to-refresh view calls onPullDownToRefresh and onPullUpToRefresh below, once
 * onActivityCreated registers this fragment as its listener.
 */
public class TuiJianFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ScrollView>{
    @InjectView(R.id.listview)
    CustomListView listview;
    /**
     * tuiJianAdpter is built on zongJianUtil. Item clicks index zongJianUtil by list position.
     */
    TuiJianAdpter tuiJianAdpter;
    /**
     * tuiJianUtil holds the page just parsed. zongJianUtil holds every item currently listed,
     * which is page 1 plus any appended pages.
     */
    TuiJianUtil tuiJianUtil,zongJianUtil;
    /**
     * true selects the saishi tab (IDutil 3) and false the hot tab (IDutil 4). Both pull
     * directions read it to rebuild their request.
     */
    boolean saishiTab = true;
    @InjectView(R.id.linear_toutiao)
    LinearLayout linearToutiao;
    @InjectView(R.id.txtzixun)
    TextView txtzixun;
    @InjectView(R.id.saishi)
    TextView saishi;
    @InjectView(R.id.txt_hot)
    TextView txtHot;
    @InjectView(R.id.pulltorefreshscrollview)
    PullToRefreshScrollView pulltorefreshscrollview;
    ScrollView scrollView;
    /**
     * 1-based number of the most recently requested page. Pull-down and tab clicks set it to 1,
     * pull-up increments it, and a failed request above page 1 decrements it.
     */
    int pager = 1;
    private CycleViewPager cycleViewPager;
    IDutil iDutil;

    Gson gson;
    @InjectView(R.id.mylinearguanggao)
    LinearLayout mylinearguanggao;
    @InjectView(R.id.img_huandengpian)
    LinearLayout imgHuandengpian;
    // 图片轮播条
    private String[] imageUrls = {
            "http://img.taodiantong.cn/v55183/infoimg/2013-07/130720115322ky.jpg",
            "http://pic30.nipic.com/20130626/8174275_085522448172_2.jpg",
            "http://pic18.nipic.com/20111215/577405_080531548148_2.jpg",
            "http://pic15.nipic.com/20110722/2912365_092519919000_2.jpg",
            "http://pic.58pic.com/58pic/12/64/27/55U58PICrdX.jpg"
    };
    /**
     * views and infos back the carousel. initialize only appends to them.
     */
    private List<ImageView> views = new ArrayList<>();
    private List<ADInfo> infos = new ArrayList<>();
    RequestQueue requestQueue;
    @InjectView(R.id.VerticalTextview)
    VerticalTextview VerticalTextview;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.listview_huadong,null);
        // Must run before any injected field is used. Every method below depends on it.
        ButterKnife.inject(this,view);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titlelist=new ArrayList<>();
        titleurl=new ArrayList<>();
        listurl=new ArrayList<>();
        // NoHttp is initialized before the queue is created. The queue is shared by HuanCunShow,
        // the list adapter and the carousel image views.
        NoHttp.initialize(getActivity().getApplication());
        requestQueue= NoHttp.newRequestQueue();//创建请求队列
        gson=new Gson();
        listview.setFocusable(false);
        //通过id轮播图
        try {
            // This local shadows the iDutil field. The response arrives as tag 3 and fills the
            // banner.
            IDutil iDutil=new IDutil(getActivity(),13);
            HuanCunShow(3,"http://t.newsfeed.example:1015/api/web/v1/nodes?order[create_time]=desc&"+iDutil.Sid()+iDutil.Cid_());
        }catch (Exception e){
            Toast.makeText(getActivity(),"TuiJianFragment==解析有误",Toast.LENGTH_LONG).show();
        }
        // Marks the first tab as selected, which matches saishiTab starting as true.
        saishi.setTextColor(getResources().getColor(R.color.red));
        // Initializes the global ImageLoader instance with the options built in configImageLoader.
        configImageLoader();
        try {
            iDutil=new IDutil(getActivity(),3);
            // Requests page 1 of the saishi tab, 10 per page, under tag 1. If building the URL
            // throws, the list simply stays empty.
            HuanCunShow(1,"http://t.newsfeed.example:1015/api/web/v1/nodes?order[create_time]=desc&"+iDutil.Sid()+iDutil.Cid_()+"&page="+pager+"&per-page=10");
        }catch (Exception e){};
        scrollView=pulltorefreshscrollview.getRefreshableView();
        pulltorefreshscrollview.setOnRefreshListener(this);
        // Both pull directions start enabled. handler narrows this after each parsed page.
        pulltorefreshscrollview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(),HtmlActivity.class);
                // The adapter is built on zongJianUtil itself, so the list position maps directly
                // into its items.
                intent.putExtra("weburl",zongJianUtil.getItems().get(position).get_links().getSelf().getHref());
                intent.putExtra("title","详情");
                startActivity(intent);
            }
        });
        //显示标题
        IDutil titleIDutil;
        try {
            titleIDutil=new IDutil(getActivity(),14);
            // A separate OkHttp client with a 5000 ms connect timeout fetches only the headline
            // strip.
            mOkHttpClient=new OkHttpClient();
            mOkHttpClient.setConnectTimeout(5000, TimeUnit.MILLISECONDS);
            Request request=new Request.Builder()
                    .url("http://t.newsfeed.example:1015/api/web/v1/nodes?order[create_time]=desc&"+titleIDutil.Sid()+titleIDutil.Cid_())
                    .build();
            call=mOkHttpClient.newCall(request);
            call.enqueue(new com.squareup.okhttp.Callback() {
                @Override
                public void onFailure(Request request, IOException e) {

                }

                @Override
                public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                    // onResponse runs on OkHttp's worker thread. The body is read there and handed
                    // to handler as case 2, so the strip is updated on the handler's thread.
                    Message message=new Message();
                    message.what=2;
                    message.obj=response.body().string();
                    handler.sendMessage(message);
                }
            });
        }catch (Exception e){
        }
        // Both values are in milliseconds.
        VerticalTextview.setTextStillTime(3000);  //停留的时间
        VerticalTextview.setAnimTime(300);       //动画的时间
        VerticalTextview.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(getActivity(),HtmlActivity.class);
                // titleurl lines up index for index with titlelist because handler fills both in
                // the same loop.
                intent.putExtra("weburl",titleurl.get(position));
                intent.putExtra("title","详情");
                startActivity(intent);
            }
        });
    }


    Call call;
    OkHttpClient mOkHttpClient;
    /**
     * titlelist holds headline texts and titleurl their data ids, which headline clicks open as
     * web pages.
     */
    ArrayList<String>titlelist,titleurl;
    @Override
    public void onResume() {
        super.onResume();
        // Scrolling runs only while the fragment is resumed. onPause stops it again.
        VerticalTextview.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        VerticalTextview.stopAutoScroll();
    }

    /**
     * Click targets for the banner, one per banner item in response order. An entry is added even
     * when that item's image fails to parse.
     */
    List<String> listurl;
    SimpleResponseListener<String> simpleResponseListener=new SimpleResponseListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Both list tags are forwarded as message 1, so handler parses saishi and hot pages
            // the same way.
            if (1==what||2==what){
                try {
                    Message message=new Message();
                    message.what=1;
                    message.obj=response.get();
                    handler.sendMessage(message);
                }catch (Exception e){};
                // 数据加载完 (the view is gone if the answer comes after onDestroyView)
                if (pulltorefreshscrollview!=null){
                    pulltorefreshscrollview.onRefreshComplete();
                }
            }else if (3==what){
                try {

                    // The banner body becomes a FuliBanler. Each item's thumb is turned into an
                    // image URL and each item's target is added to listurl.
                    FuliBanler fuliBanler=gson.fromJson(response.get(),FuliBanler.class);
                    List<String> imglist=new ArrayList<>();
                    for (int i=0;i<fuliBanler.getItems().size();i++){

                        // Drops the first and last character of thumb and parses the rest as a
                        // JSON object with a "file" key. For a thumb 20 characters long,
                        // substring(1,19) keeps characters 1 through 18.
                        String imgstring=fuliBanler.getItems().get(i).getThumb().substring(1,fuliBanler.getItems().get(i).getThumb().length()-1);
                        try {
                            JSONObject jsonObject=new JSONObject(imgstring);
                            imglist.add(ConstanString.StringIMG(jsonObject.getString("file")));
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                        // A data_id longer than 20 characters is used as the target, and otherwise
                        // the item's link is used.
                        listurl.add(fuliBanler.getItems().get(i).getData_id().length()>20?fuliBanler.getItems().get(i).getData_id():fuliBanler.getItems().get(i).getLink());
                    }
                    // The carousel is started and shown only if at least one image URL was parsed.
                    if (imglist.size()>0){
                        initialize(imglist);//启动轮播图
                        imgHuandengpian.setVisibility(View.VISIBLE);
                    }else {
                        imgHuandengpian.setVisibility(View.GONE);
                    }

                }catch (Exception e){
                    // Null-checked because a response can arrive after reset has cleared the view.
                    if (imgHuandengpian!=null){
                        imgHuandengpian.setVisibility(View.GONE);
                    }
                }
            }
        }
        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            if (1==what||2==what){
                // A failed pull-up gives its page back, so the next pull-up asks for it again.
                if (pager>1){
                    pager--;
                }
                if (pulltorefreshscrollview!=null){
                    pulltorefreshscrollview.onRefreshComplete();
                }
            }
        }
    };
    /**
     * Finds the CycleViewPager in the activity's framework FragmentManager and wraps the image
     * list for endless swiping. A copy of the last image is put first and a copy of the first
     * image last. For images A, B, C, views becomes C, A, B, C, A (5 views) while infos holds 3.
     */
    private void initialize(List<String> list){

        cycleViewPager = (CycleViewPager) getActivity().getFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);

        for (int i = 0; i < list.size(); i++) {
            ADInfo info = new ADInfo();
            info.setUrl(list.get(i));
            info.setContent("图片-->" + i);
            infos.add(info);
        }
        views.add(ViewFactory.getImageView(getActivity(),
                infos.get(infos.size() - 1).getUrl(),requestQueue));

        for (int i = 0; i < infos.size(); i++) {
            views.add(ViewFactory.getImageView(getActivity(), infos.get(i)
                    .getUrl(),requestQueue));
        }

        views.add(ViewFactory.getImageView(getActivity(),
                infos.get(0).getUrl(),requestQueue));
        // Auto-swiping (wheel) is enabled only for more than one image. The interval is 5000 ms.
        cycleViewPager.setCycle(true);

        cycleViewPager.setData(views, infos, mAdCycleViewListener);
        if (list.size()<=1){
            cycleViewPager.setWheel(false);
        }else {
            cycleViewPager.setWheel(true);
        }
        cycleViewPager.setTime(5000);
        cycleViewPager.setIndicatorCenter();
    }
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            // In cycle mode, view positions are shifted by the leading copy, so 1 is subtracted.
            // Tapping A at position 1 opens listurl[0].
            if (cycleViewPager.isCycle()) {
                position = position - 1;
                Intent intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("weburl", listurl.get(position));
                intent.putExtra("title","详情");
                startActivity(intent);
            }
        }
    };

    /**
     * 配置ImageLoder
     */
    private void configImageLoader() {
        // 初始化ImageLoader
        @SuppressWarnings("deprecation")
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.icon_stub) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.icon_empty) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_error) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .build();

        // Disk-cache file names are MD5 hashes of the URL. LIFO order loads the most recently
        // requested images first, at a thread priority below normal.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getActivity().getApplicationContext())
                .defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull-up stays off until handler sees a full page of 10.
        pulltorefreshscrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Resetting pager to 1 makes handler replace the list with a new adapter instead of
        // appending.
        pager=1;
        tuiJianUtil=new TuiJianUtil();
        // saishiTab chooses which tab's IDutil the request is built from.
        if (saishiTab){
            iDutil=new IDutil(getActivity(),3);
        }else {
            iDutil=new IDutil(getActivity(),4);
        }
        HuanCunShow(1,"http://t.newsfeed.example:1015/api/web/v1/nodes?order[create_time]=desc&"+iDutil.Sid()+iDutil.Cid_()+"&page="+pager+"&per-page=10");
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        tuiJianUtil=new TuiJianUtil();
        // pager is incremented before the request. If it fails, onFailed gives the page back: on
        // page 2, a pull-up asks for page 3, and a failure sets pager back to 2.
        pager++;
        if (saishiTab){
            iDutil=new IDutil(getActivity(),3);
        }else {
            iDutil=new IDutil(getActivity(),4);
        }
        HuanCunShow(1,"http://t.newsfeed.example:1015/api/web/v1/nodes?order[create_time]=desc&"+iDutil.Sid()+iDutil.Cid_()+"&page="+pager+"&per-page=10");
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are released first and pending queue requests are then stopped. The listener
        // null-checks the refresh view for answers that still arrive.
        ButterKnife.reset(this);
        requestQueue.stop();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    /**
     * The what tag tells the listener how to handle the answer. The network is tried first and the
     * cache is read only if it fails, with a 10000 ms connect timeout.
     */
    public void HuanCunShow(int what,String myurl){
        com.yolanda.nohttp.rest.Request<String> request= NoHttp.createStringRequest(myurl);
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);  //设置缓存模式
        request.setConnectTimeout(10000);
        requestQueue.add(what,request,simpleResponseListener);
    }
    int oldpager=-1;
    /**
     * A no-argument Handler is bound to the looper of the thread that creates the fragment.
     * Messages from both HTTP libraries are handled there.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Empty bodies are ignored. Any parse or view exception is swallowed, leaving the
                // current list and strip unchanged.
                if (StringEN.isNotEmpty(msg.obj.toString())){
                    switch (msg.what){
                        case 1:
                            /******生成最新的********/
                            tuiJianUtil= gson.fromJson(msg.obj.toString(),TuiJianUtil .class);
                            // Page 1 replaces the list with a new adapter on this page's object.
                            // Later pages are appended to zongJianUtil and the adapter is
                            // notified.
                            if (pager==1){
                                zongJianUtil=tuiJianUtil;
                                tuiJianAdpter=new TuiJianAdpter(getActivity(),zongJianUtil,requestQueue);
                                listview.setAdapter(tuiJianAdpter);
                            }else {
                                zongJianUtil.getItems().addAll(tuiJianUtil.getItems());
                                tuiJianAdpter.notifyDataSetChanged();
                            }
                            // Any page whose item count is not exactly 10 ends paging and allows
                            // only pull-down. A tab click asks for 20 per page, so a full 20-item
                            // answer also disables pull-up, while a 10-item page enables both
                            // directions.
                            if (tuiJianUtil.getItems().size()!=10){
                                pulltorefreshscrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }else {
                                pulltorefreshscrollview.setMode(PullToRefreshBase.Mode.BOTH);
                            }
                            oldpager=pager;
                            break;
                        case 2:
                            Log.e("titleurl",msg.obj.toString());
                           // Each headline adds its title to titlelist and its data_id to titleurl
                           // at the same index. Repeated responses keep appending to both lists.
                           TouTiaoUtil touTiaoUtil=gson.fromJson(msg.obj.toString(),TouTiaoUtil.class);
                            for (int i=0;i<touTiaoUtil.getItems().size();i++){
                              titlelist.add(touTiaoUtil.getItems().get(i).getTitle());
                                Log.e("titleurl_info",touTiaoUtil.getItems().get(i).getTitle());
                                titleurl.add(touTiaoUtil.getItems().get(i).getData_id());
                            }
                            VerticalTextview.setTextList(titlelist);
                            break;
                    }
                }
            }catch (Exception e){};
        }
    };
    /**
     * A tab click clears the items already shown and requests page 1 of the chosen tab with 20 per
     * page. linear_toutiao opens the headline list.
     */
    @OnClick({R.id.linear_toutiao, R.id.saishi, R.id.txt_hot})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_toutiao:  //头条新闻
                startActivity(new Intent(getActivity(), TouTiaoActivity.class));
                break;
            case R.id.saishi:  //赛事贴
                // Pull-up is disabled until the first page of the new tab arrives and handler
                // decides again.
                pulltorefreshscrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                saishiTab=true;
                saishi.setTextColor(getResources().getColor(R.color.red));
                txtHot.setTextColor(getResources().getColor(R.color.black));
                iDutil=new IDutil(getActivity(),3);
                pager=1;
                // zongJianUtil is still null if no page has arrived yet.
                if (zongJianUtil!=null){
                    zongJianUtil.getItems().clear();
                }
                HuanCunShow(1,"http://t.newsfeed.example:1015/api/web/v1/nodes?order[create_time]=desc&"+iDutil.Sid()+iDutil.Cid_()+"&page="+pager+"&per-page=20");
                break;
            case R.id.txt_hot:  //热门分享
                pulltorefreshscrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                saishiTab=false;
                if (zongJianUtil!=null){
                    zongJianUtil.getItems().clear();
                }
                txtHot.setTextColor(getResources().getColor(R.color.red));
                saishi.setTextColor(getResources().getColor(R.color.black));
                iDutil=new IDutil(getActivity(),4);
                pager=1;
                // Uses tag 2, which the listener handles exactly like tag 1.
                HuanCunShow(2,"http://t.newsfeed.example:1015/api/web/v1/nodes?order[create_time]=desc&"+iDutil.Sid()+iDutil.Cid_()+"&page="+pager+"&per-page=20");
                break;
        }
    }
}
