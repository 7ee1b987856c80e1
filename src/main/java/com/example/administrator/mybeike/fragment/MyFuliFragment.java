/*
 * Shows a scrollable grid of welfare goods with pull-to-refresh paging, a banner carousel that
 * advances every five seconds, and title search from the text box, the search icon or a broadcast.
 * Page loads go through FuliListShow on a NoHttp queue: page 1 replaces zongfuliUtil and its
 * adapter, while later pages append to zongfuliUtil. pager and oldpager are shared by every load
 * path and decide whether pull-up stays on. onActivityCreated must create gson, requestQueue and
 * listfragment before the first requests, and onDestroyView stops the queue and unregisters the
 * search receiver that onActivityCreated registered.
 */
package com.example.administrator.mybeike.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.SetingOverUtil;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.activity.SetingUearActivity;
import com.example.administrator.mybeike.activity.myacitivty.FuliActivityorActivity;
import com.example.administrator.mybeike.adapter.FuliAdapater;
import com.example.administrator.mybeike.adapter.ViewPagerAdapter;
import com.example.administrator.mybeike.custom.GridViewForListView;
import com.example.administrator.mybeike.custom.ImageCircular;
import com.example.administrator.mybeike.entity.FuliBanler;
import com.example.administrator.mybeike.entity.FuliUtil;
import com.example.administrator.mybeike.entity.ImgUtil;
import com.example.administrator.mybeike.entity.UserContent;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.example.administrator.mybeike.loginactivity.ChooseLoginFollow;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.SimpleResponseListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 福利界面的
 */

public class MyFuliFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ScrollView>{
    @InjectView(R.id.gridview)
    GridViewForListView gridview;
    @InjectView(R.id.img_qiudui)
    ImageCircular imgQiudui;
    @InjectView(R.id.img_sousuo)
    ImageView imgSousuo;
    @InjectView(R.id.Edit_txt)
    EditText EditTxt;
    @InjectView(R.id.img_user)
    ImageCircular imgUser;
    @InjectView(R.id.relativelayout)
    RelativeLayout relativelayout;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    @InjectView(R.id.mylinearlayout)
    LinearLayout mylinearlayout;
    @InjectView(R.id.scrollview)
    PullToRefreshScrollView pullscrollview;
    ScrollView scrollView;
    /**
     * Page number of the goods list, starting at 1; pull-up raises it before a request and
     * failures lower it again.
     */
    int pager = 1;
    /**
     * Page number of the last successful load, or -1 after a pull-down reset, so a fresh page 1
     * never counts as a repeat.
     */
    int oldpager = -1;
    OkHttpClient mOkHttpClient;
    private CountDownTimer timer;
    Gson gson;
    RequestQueue requestQueue;
    List<Fragment> listfragment;//福利轮滚的图片
    FuliAdapater fuliAdapater;
    Intent intent;
    Call call;//网络
    /**
     * fuliUtil holds only the latest page; zongfuliUtil holds every item shown, and the grid
     * indexes into it.
     */
    FuliUtil fuliUtil,zongfuliUtil;//解析Json
    View view;//寻找View 的
    Broadcast broadcast;//搜索的广播
    /**
     * Receives the search result parsed on OkHttp's callback thread and applies it on this
     * handler's thread; the gridview check skips results that arrive after ButterKnife.reset has
     * cleared the views.
     */
    Handler handler=new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(1==msg.what&&gridview!=null)
            {
                // A keyboard search always replaces the whole list, like page 1, but unlike
                // FuliListShow it leaves oldpager and the refresh mode alone.
                zongfuliUtil=fuliUtil=gson.fromJson(msg.obj.toString(), FuliUtil.class);
                fuliAdapater=new FuliAdapater(getActivity(),fuliUtil,requestQueue) ;
                gridview.setAdapter(fuliAdapater);
            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated from the activity's inflater with no parent, then the view fields
        // are bound before the view is returned.
        view = getActivity().getLayoutInflater().inflate(R.layout.item_fragment_fuli, null);
        ButterKnife.inject(this,view);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Flag slot 3 of SetingOverUtil.isLis is read and cleared here: the user image reloads
        // only while the flag is "1", and resetting it to "0" stops later resumes from reloading
        // until it is set again.
        if(SetingOverUtil.isLis[3].equals("1"))
        {
            try {
                ImgLoader.set_ImgLoader( MySharedPreference.GetCreateUserImage(getActivity()),imgUser);
            }catch (Exception e)
            {
            }
            SetingOverUtil.isLis[3]="0";
        }
    }

    //福利商品列表
    public void FuliListShow(int requestId,String myurlFuli) {
        Request<String> request = NoHttp.createStringRequest(myurlFuli);
        // If the network request fails, a cached copy of the same URL is served instead.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request.setConnectTimeout(10000);
        requestQueue.add(requestId, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    Log.e("info_i",response.get());
                    // The refresh spinner is stopped first, so it ends even if the parsing below
                    // throws and is swallowed.
                    pullscrollview.onRefreshComplete();
                    fuliUtil = gson.fromJson(response.get(), FuliUtil.class);
                    // Page 1 builds a new adapter over a fresh list; any other page adds its items
                    // to the existing list and only notifies the adapter, which keeps items
                    // already loaded.
                    if(pager==1){
                        zongfuliUtil=fuliUtil;
                        fuliAdapater = new FuliAdapater(getActivity(), zongfuliUtil,requestQueue);
                        gridview.setAdapter(fuliAdapater);
                    }else
                    {
                        zongfuliUtil.getItems().addAll(fuliUtil.getItems());
                        fuliAdapater.notifyDataSetChanged();
                    }
                    // Pull-up stays on only if this page is new and full (20 items, the per-page
                    // size in the URLs). For example, page 3 returning 12 items drops to pull-down
                    // only. Loading the same page twice in a row also drops pull-up.
                    if(!(oldpager==pager)&&fuliUtil.getItems().size()==20)
                    {
                        pullscrollview.setMode(PullToRefreshBase.Mode.BOTH);
                    }else
                    {
                        pullscrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    oldpager=pager;
                }catch (Exception e)
                {

                }
            }
            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // Undoes the increment from onPullUpToRefresh, so the next pull-up asks for the
                // same page again; pager never goes below 1.
                if(pager>1)
                {
                    pager--;
                }
                if(pullscrollview!=null)
                {
                    pullscrollview.onRefreshComplete();
                }
            }
        });
    }

   /**
    * Index of the next banner page the timer will select.
    */
   int  mycont=0;
    //轮滚界面的数据的加载
    public void FuLiTuiJian()
    {
        Request<String> request = NoHttp.createStringRequest("http://api.example:1015/api/web/v1/nodes?sid=1&cid=3");
        request.setConnectTimeout(10000);
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        requestQueue.add(2, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    FuliBanler fuliBanler=gson.fromJson(response.get().toString(), FuliBanler.class);
                    for (int i = 0; i <fuliBanler.getItems().size() ; i++) {
                        // The thumb text must hold a JSON object with one extra character at each
                        // end; those two characters are cut off before parsing, and the object's
                        // "file" value becomes the image path.
                        String imgfragment=fuliBanler.getItems().get(i).getThumb().toString().substring(1,fuliBanler.getItems().get(i).getThumb().toString().length()-1);
                        try {
                            JSONObject jsonObject=new JSONObject(imgfragment);
                            listfragment.add(new ImgviewFragment( ConstanString.StringIMG(jsonObject.getString("file")),fuliBanler.getItems().get(i).getLink(),requestQueue));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The dots are drawn before the adapter is set, with the first page marked.
                    ShowImage(0,listfragment);
                         ViewPagerAdapter viewPagerAdapter=new ViewPagerAdapter(getChildFragmentManager(),listfragment) ;
                         viewpager.setAdapter(viewPagerAdapter);
                         // Keeps every banner page alive, so pages the carousel returns to are not
                         // rebuilt.
                         viewpager.setOffscreenPageLimit(listfragment.size());
                         startCountDownTime(5,listfragment.size());
                }catch (Exception e)
                {
                    return;
                }
            }
            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The search receiver is registered first, so onDestroyView's unregister always has a
        // receiver to remove.
        Receiver();
        mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setConnectTimeout(5000, TimeUnit.MILLISECONDS);
        scrollView = pullscrollview.getRefreshableView();
        pullscrollview.setOnRefreshListener(this);
        pullscrollview.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.smoothScrollTo(0,0);
        gson=new Gson();
        // NoHttp must be initialized before its queue is created, and the queue must exist before
        // FuliListShow and FuLiTuiJian add requests to it.
        NoHttp.initialize(getActivity().getApplication());
        requestQueue = NoHttp.newRequestQueue();
        listfragment=new ArrayList<>();
        EditTxt.clearFocus();
        FuliListShow(0,"http://api.example:1015/api/web/v1/goods?searches[type]=1&per-page=20&page="+pager+"&access-token="+MySharedPreference.GetToken(getActivity()));
        FuLiTuiJian();
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opening a product needs both a network connection and a stored, non-empty token;
                // otherwise only a toast is shown.
                if(WangLuoUtil.isNetworkConnected(getActivity()))
                {
                    if(StringEN.isNotEmpty(MySharedPreference.GetToken(getActivity())))
                    {
                        Intent intent =new Intent(getActivity(),FuliActivityorActivity.class);
                        // Uses the position in zongfuliUtil, the full list across all loaded
                        // pages, so positions stay valid after pull-up appends.
                        intent.putExtra("htmlurl",zongfuliUtil.getItems().get(position).get_links().getSelf().getHref());
                        intent.putExtra("shopingid",""+zongfuliUtil.getItems().get(position).getId());
                        intent.putExtra("titlename","商品详情");
                        startActivity(intent);
                    }else
                    {
                        Toast.makeText(getActivity(),"请先登录！",Toast.LENGTH_SHORT).show();
                    }
                }else
                    {
                       Toast.makeText(getActivity(),"请连接网络",Toast.LENGTH_SHORT).show();
                    }
            }
        });
                //获取圈子的内容
        try{

                // Loads the circle image into imgQiudui and applies the theme colour to the top
                // bar, only when entry 1 of the stored circle content is not marked as an error.
                // Any exception skips both steps.
                List<String> zandain= UserContent.UserZanDianContent(getActivity());
                if(!ConstanString.Error(zandain.get(1)))
                {
                    Gson gson=new Gson();
                    ImgUtil userimgUtil=gson.fromJson(ConstanString.RemoveTheTail(zandain.get(2)), ImgUtil.class);
                    ImgLoader.set_ImgLoader(ConstanString.RemoveTail("http://api.example:1015/")+ userimgUtil.getFile(),imgQiudui);
                    PIFUtil.PIFuUtilContent piFuUtilContent=PIFUtil.PIFuID(getActivity());
                    relativelayout.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
                }
    }catch (Exception e)
    {

    }
    //轮滚的方法
    viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
          }

          @Override
          public void onPageSelected(int position) {
              // A page change restarts the five-second countdown, so a manual swipe is not
              // followed at once by an automatic one.
              timer.cancel();
              ShowImage(position,listfragment);
              startCountDownTime(5,listfragment.size());
          }

          @Override
          public void onPageScrollStateChanged(int state) {

          }
      });

     //输入框监听
    EditTxt.setImeOptions(EditorInfo.IME_ACTION_SEND);
    EditTxt.setOnKeyListener(new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
           // Only the key-down half of Enter starts a search, so one key press sends one request.
           if(KeyEvent.KEYCODE_ENTER==keyCode&&event.getAction() == KeyEvent.ACTION_DOWN) {
               InputMethodManager imm = (InputMethodManager) getActivity(). getSystemService(Context.INPUT_METHOD_SERVICE);
               // Hides the keyboard using the window token of whichever view has focus.
               imm.hideSoftInputFromWindow( getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
               pager=1;
              // The search always asks for page 1, with the title URL-encoded.
              com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder().url("http://api.example:1015/api/web/v1/goods?searches[type]=1&per-page=20&page=" + pager + "&access-token=" + MySharedPreference.GetToken(getActivity()) + "&searches[title]=" + encodeQueryValue(EditTxt.getText().toString())).build();
              call = mOkHttpClient.newCall(request);
              call.enqueue(new com.squareup.okhttp.Callback() {
                  @Override
                  public void onFailure(com.squareup.okhttp.Request request, IOException e) {

                  }
                  @Override
                  public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                      Message message = new Message();
                      message.what = 1;
                      message.obj = response.body().string();
                      handler.sendMessage(message);
                  }
              });
               // Returning true consumes the Enter key, so the text box does not handle it as
               // well.
               return true;
           }
            return false;
        }
    });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views first; later network callbacks then see null views and either skip work
        // or fail inside their catch blocks.
        ButterKnife.reset(this);
        requestQueue.stop();
        // Balances the registerReceiver in Receiver(), which onActivityCreated calls once per
        // view.
        getActivity().unregisterReceiver(broadcast);
    }

    //轮滚点的显示  位置
    public void ShowImage(int item,List<Fragment> listfragment) {
        // Rebuilds the row of 25x25 dots, one per banner page; the page at item gets no_press and
        // every other page gets press.
        mylinearlayout.removeAllViews();
        for (int i = 0; i < listfragment.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(25, 25));
            imageView.setPadding(4, 0, 4, 0);
            if (i == item) {
                imageView.setImageResource(R.drawable.no_press);
            } else {
                imageView.setImageResource(R.drawable.press);
            }
            mylinearlayout.addView(imageView);
        }
    }
    //轮滚定时器
    private void startCountDownTime(long time,int cont) {
        // One-shot five-second timer that starts a new timer in onFinish, which gives the
        // repeating carousel tick.
        timer = new CountDownTimer(time*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                try {
                    // mycont counts up on each tick and drops back to 0 once it passes cont, so
                    // the carousel wraps around to the first page.
                    if(cont>=mycont) {
                        viewpager.setCurrentItem(mycont);
                        mycont++;
                    }else
                    {
                        mycont=0;
                        viewpager.setCurrentItem(mycont);
                    }
                    timer.cancel();
                    startCountDownTime(5, cont);
                }catch (Exception e)
                {
                }
            }
        };
        timer.start();
    }

    @OnClick({R.id.img_qiudui, R.id.img_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_user:
                intent=new Intent(getActivity(),SetingUearActivity.class);
                // CLEAR_TOP reuses an existing copy of the target activity in the task and closes
                // the activities above it, instead of stacking a duplicate.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.img_qiudui:
                intent = new Intent(getActivity(), ChooseLoginFollow.class);
                System.gc();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Resets paging before the request: pager 1 makes FuliListShow replace the list, and
        // oldpager -1 lets a full first page turn pull-up back on.
        pager=1;
        oldpager=-1;
        if(WangLuoUtil.isNetworkConnected(getActivity()))
        {
            // Clears the search text, since refreshes always load the unfiltered list.
            EditTxt.setText(null);
            FuliListShow(0,"http://api.example:1015/api/web/v1/goods?searches[type]=1&per-page=20&page="+pager+"&access-token="+MySharedPreference.GetToken(getActivity()));
        }else
        {
            pullscrollview.onRefreshComplete();
        }
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // pager is raised before the request so the URL asks for the next page; with no network it
        // is lowered again right away.
        pager++;
        if(WangLuoUtil.isNetworkConnected(getActivity())) {
            EditTxt.setText(null);
            FuliListShow(0,"http://api.example:1015/api/web/v1/goods?searches[type]=1&per-page=20&page="+pager+"&access-token="+MySharedPreference.GetToken(getActivity()));
        } else{
            pager--;
            pullscrollview.onRefreshComplete();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        System.gc();
    }
    @OnClick(R.id.img_sousuo)
    public void onClick() {
        InputMethodManager imm = (InputMethodManager) getActivity(). getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow( EditTxt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        if (WangLuoUtil.isNetworkConnected(getActivity())) {
            pager=1;
            if (StringEN.isNotEmpty(EditTxt.getText().toString())) {
                FuliListShow(0,"http://api.example:1015/api/web/v1/goods?searches[type]=1&per-page=20&page="+pager+"&access-token="+ MySharedPreference.GetToken(getActivity())+"&searches[title]="+encodeQueryValue(EditTxt.getText().toString()));
            }else{
                FuliListShow(0,"http://api.example:1015/api/web/v1/goods?searches[type]=1&per-page=20&page="+pager+"&access-token="+MySharedPreference.GetToken(getActivity()));
            }
        } else {
            Toast.makeText(getActivity(), "请连接网络", Toast.LENGTH_SHORT).show();
        }
    }

    public class Broadcast extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
          // Only the "shousuo" action is handled; its "myshou" extra is searched exactly like the
          // search icon does with the text box.
          if(intent.getAction().equals("shousuo"))
          {
              String shousuotxt=intent.getStringExtra("myshou");
              pager=1;
              if(StringEN.isNotEmpty(shousuotxt)){
                  FuliListShow(0,"http://api.example:1015/api/web/v1/goods?searches[type]=1&per-page=20&page="+pager+"&access-token="+ MySharedPreference.GetToken(getActivity())+"&searches[title]="+encodeQueryValue(shousuotxt));
              }else{
                  FuliListShow(0,"http://api.example:1015/api/web/v1/goods?searches[type]=1&per-page=20&page="+pager+"&access-token="+MySharedPreference.GetToken(getActivity()));
              }
          }
        }
    }
    /**
     * Encodes a value for use in a URL query; a null value is encoded as the text "null". UTF-8 is
     * a charset every Java platform must support, so the empty-string fallback is not expected to
     * run.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
    /**
     * Listens for the "shousuo" action, and the receiver is kept in broadcast so onDestroyView can
     * unregister it.
     */
    private void Receiver() {
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("shousuo");
        broadcast=new Broadcast();
        getActivity().registerReceiver(broadcast,intentFilter);
    }
}
