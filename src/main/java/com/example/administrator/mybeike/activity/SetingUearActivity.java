/*
 * Shows the user centre screen: the saved name, an avatar loaded over the network, a
 * theme-coloured header, an unread-message badge, and rows that each open another screen or the
 * share sheet. onCreate binds the views, applies the theme colour, starts the avatar request and
 * registers a receiver whose broadcast makes the badge visible. onDestroy stops the request queue
 * and unregisters that receiver. The avatar click starts ActivityUser for a result, and a matching
 * result reloads the avatar. Two static flags held elsewhere steer it: ConstanString.XinXin_Show
 * decides the badge at creation, and SetingOverUtil.isCloseAll closes the screen on resume.
 */
package com.example.administrator.mybeike.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.SetingOverUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.activity.sting.MoreSeting;
import com.example.administrator.mybeike.activity.sting.SetingActivity;
import com.example.administrator.mybeike.activity.sting.SetingGuanYu;
import com.example.administrator.mybeike.activity.sting.SetingShouCang;
import com.example.administrator.mybeike.activity.sting.SetingXiaoXi;
import com.example.administrator.mybeike.activity.sting.SetingYiJian;
import com.example.administrator.mybeike.activity.sting.StingDinDan;
import com.example.administrator.mybeike.activity.sting.StingGuanZhu;
import com.example.administrator.mybeike.activity.sting.StringTie;
import com.example.administrator.mybeike.custom.ImageCircular;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.SimpleResponseListener;

public class SetingUearActivity extends MyBaseActivity {
    @InjectView(R.id.myuserimg)
    ImageCircular myuserimg;
    @InjectView(R.id.mycontent)
    TextView mycontent;
    @InjectView(R.id.myname)
    TextView myname;
    @InjectView(R.id.img_pinlun)
    ImageView imgPinlun;
    @InjectView(R.id.relative_xiaoxi)
    RelativeLayout relativeXiaoxi;
    @InjectView(R.id.img_pinlun2)
    ImageView imgPinlun2;
    @InjectView(R.id.relative_dingdan)
    RelativeLayout relativeDingdan;
    @InjectView(R.id.img_pinlun3)
    ImageView imgPinlun3;
    @InjectView(R.id.relative_shouchang)
    RelativeLayout relativeShouchang;
    @InjectView(R.id.img_pinlun4)
    ImageView imgPinlun4;
    @InjectView(R.id.relative_huodong)
    RelativeLayout relativeHuodong;
    @InjectView(R.id.relativelayout_guanzhu)
    RelativeLayout relativelayoutGuanzhu;
    @InjectView(R.id.relativelayout_tiezi)
    RelativeLayout relativelayoutTiezi;
    @InjectView(R.id.relativelayout_adress)
    RelativeLayout relativelayoutAdress;
    @InjectView(R.id.relativelayout_tuijian)
    RelativeLayout relativelayoutTuijian;
    @InjectView(R.id.relativelayout_fankui)
    RelativeLayout relativelayoutFankui;
    @InjectView(R.id.relativelayout_guanyu)
    RelativeLayout relativelayoutGuanyu;
    @InjectView(R.id.relativelayout_sezhi)
    RelativeLayout relativelayoutSezhi;
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    @InjectView(R.id.txt_back)
    TextView txtBack;
    @InjectView(R.id.txt_title)
    TextView txtTitle;
    @InjectView(R.id.txt_next)
    TextView txtNext;
    @InjectView(R.id.userbeijing)
    RelativeLayout userbeijing;
    @InjectView(R.id.xiaoxiitem)
    TextView xiaoxiitem;
    /**
     * Created in MybaseViewInte. ShowUserImage adds requests to it, so it must exist before any
     * avatar load.
     */
    RequestQueue requestQueue;
    /**
     * Theme data from PIFUtil, of which only the colour string is read, in onCreate.
     */
    PIFUtil.PIFuUtilContent piFuUtilContent;
    /**
     * Reused by every row click in onClick(View), so it holds the last intent started.
     */
    Intent intent;
    // 已注册的广播接收者，销毁时注销同一个实例
    private MyBroadCastReceiver msgReceiver;

    /**
     * Sets the title through the base class's txt_titil and creates the queue. NoHttp.initialize
     * comes first because NoHttp needs it before a queue can be built.
     */
    @Override
    protected void MybaseViewInte() {
        txt_titil.setText("个人中心");
        NoHttp.initialize(getApplication());
        requestQueue = NoHttp.newRequestQueue();
    }

    @Override
    protected void MybaseViewOnClick() {
        // txt_back is the base class's field and is separate from the injected txtBack, which gets
        // no listener.
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetingUearActivity.this.finish();
            }
        });
    }

    @Override
    protected int setContentViewResId() {
        return R.layout.activity_mysezhi;
    }

    /**
     * Saved state is ignored, and everything is rebuilt in onCreate.
     */
    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout from setContentViewResId must already be installed here, since every injected
        // view is required. All the view fields used below stay null until this call runs.
        ButterKnife.inject(this);
        // Any failure, such as a colour string that Color.parseColor cannot read, is swallowed and
        // skips the remaining steps. In that case the status bar may already be recoloured while
        // the header and the user background keep their layout colours.
        try {
            piFuUtilContent = PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow(), this, piFuUtilContent.getColor());
            anctivityTop.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
            userbeijing.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
        } catch (Exception e) {

        }
        myname.setText(MySharedPreference.GetName(this));
        //获得用户的头像
        ShowUserImage();
        // At creation the badge is shown only when the shared flag is already set. Opening the
        // messages row clears that flag.
        if (ConstanString.XinXin_Show){
            xiaoxiitem.setVisibility(View.VISIBLE);
        }
        // Registered without a handler, so onReceive runs on the main thread and may touch
        // xiaoxiitem directly. onDestroy unregisters this same instance.
        msgReceiver = new MyBroadCastReceiver();
        //创建意图过滤器
        IntentFilter intentFilter = new IntentFilter();
        //添加接受广播的类型
        intentFilter.addAction(ACTION);
        //动态注册监听
        registerReceiver(msgReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isCloseAll is a static flag. Checking it on resume lets a screen that was in the
        // background close itself when the user returns to it.
        if (SetingOverUtil.isCloseAll==true){
            finish();
        }
    }

    @OnClick(R.id.myuserimg)
    public void onClick() {
        // Request code 0 ties the ActivityUser result to the check in onActivityResult.
        Intent intent = new Intent(this, ActivityUser.class);
        startActivityForResult(intent, 0);
    }

    public void ShowUserImage() {
        // The URL is read from preferences on each call, and this cache mode sends the request to
        // the network without using the cache, so a changed avatar shows after a reload. The what
        // value 2 is passed back to the listener. On failure nothing happens and the current image
        // stays.
        Request<Bitmap> requestimg = NoHttp.createImageRequest(MySharedPreference.GetCreateUserImage(this));
        requestimg.setCacheMode(CacheMode.NONE_CACHE_REQUEST_NETWORK);
        requestQueue.add(2, requestimg, new SimpleResponseListener<Bitmap>() {
            @Override
            public void onSucceed(int what, Response<Bitmap> response) {
                myuserimg.setImageBitmap(response.get());
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }
        });
    }

    @OnClick({R.id.relative_xiaoxi, R.id.relative_dingdan, R.id.relative_shouchang, R.id.relative_huodong, R.id.relativelayout_guanzhu, R.id.relativelayout_tiezi, R.id.relativelayout_adress, R.id.relativelayout_tuijian, R.id.relativelayout_fankui, R.id.relativelayout_guanyu, R.id.relativelayout_sezhi})
    public void onClick(View view) {
        // Each row id maps to one screen, which is started without asking for a result, while the
        // share row opens the share sheet instead. An id outside these cases matches nothing and
        // does nothing.
        switch (view.getId()) {
            case R.id.relative_xiaoxi:
                // Clearing the static flag also keeps the badge hidden for later instances of this
                // screen until something sets the flag again. The broadcast receiver only shows
                // the view and never sets the flag.
                ConstanString.XinXin_Show = false;
                xiaoxiitem.setVisibility(View.GONE);
                intent = new Intent(SetingUearActivity.this, SetingXiaoXi.class);
                startActivity(intent);
                break;
            case R.id.relative_dingdan:
                intent = new Intent(SetingUearActivity.this, StingDinDan.class);
                startActivity(intent);
                break;
            case R.id.relative_shouchang:
                intent = new Intent(SetingUearActivity.this, SetingShouCang.class);
                startActivity(intent);
                break;
            case R.id.relative_huodong:
                intent = new Intent(SetingUearActivity.this, SetingActivity.class);
                startActivity(intent);
                break;
            case R.id.relativelayout_guanzhu:
                intent = new Intent(SetingUearActivity.this, StingGuanZhu.class);
                startActivity(intent);
                break;
            case R.id.relativelayout_tiezi:
                intent = new Intent(SetingUearActivity.this, StringTie.class);
                startActivity(intent);
                break;
            case R.id.relativelayout_adress:
                intent = new Intent(SetingUearActivity.this, AdressChageAddActivity.class);
                startActivity(intent);
                break;
            case R.id.relativelayout_tuijian:
                showShare();
                break;
            case R.id.relativelayout_fankui:
                intent = new Intent(SetingUearActivity.this, SetingYiJian.class);
                startActivity(intent);
                break;
            case R.id.relativelayout_guanyu:
                intent = new Intent(SetingUearActivity.this, SetingGuanYu.class);
                startActivity(intent);
                break;
            case R.id.relativelayout_sezhi:
                intent = new Intent(SetingUearActivity.this, MoreSeting.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly. Every key, back included, returns false without
        // calling super, so the base Activity key-down handling is skipped for all keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is a custom result code, not RESULT_OK, which is -1. The avatar reloads only when
        // ActivityUser returns 200 with the boolean extra img set to true. A missing extra counts
        // as false, so a result of 200 without img changes nothing.
        if (requestCode == 0 && resultCode == 200) {
            if (data.getBooleanExtra("img", false)) {
                ShowUserImage();
                return;
            }
        }
    }

    //社会化分享
    private void showShare() {
        // ShareSDK is initialised on every share before the sheet is built. The title link, share
        // link and site link all use the same download URL, together with a fixed image URL and
        // fixed texts.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("  小伙伴都在玩贝克足球，赶快安装试试吧！");
        oks.setTitleUrl("http://www.wandoujia.com/apps/com.example.administrator.mybeike");
        oks.setText("贝克足球，带你燃烧激情");
        oks.setImageUrl("http://img.wdjimg.com/mms/icon/v1/c/4c/4882c27e0de8b2351d555a8e58c044cc_256_256.png");
        oks.setUrl("http://www.wandoujia.com/apps/com.example.administrator.mybeike");
        oks.setComment("贝克足球！已经出山了");
        oks.setSite("小伙伴都在玩贝克足球，赶快安装试试吧！");
        oks.setSiteUrl("http://www.wandoujia.com/apps/com.example.administrator.mybeike");
        // 启动分享GUI
        oks.show(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停下 MybaseViewInte 里建的请求队列
        requestQueue.stop();
        // unregisterReceiver throws if the receiver is not registered. That exception is swallowed
        // so destruction continues.
        try {
            unregisterReceiver(msgReceiver);
        }catch (Exception e){

        }
    }
    /**
     * As an inner class it can reach the activity's xiaoxiitem. It is registered only for ACTION,
     * so the action check matches every delivery from that registration.
     */
    class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION)) {
                Log.i("tag", "onReceive");
                xiaoxiitem.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * It is a static constant, so it already holds its value when onCreate adds it to the filter,
     * even though it is declared later in the class.
     */
    private static final String ACTION="com.example.administrator.mybeike.myBroadCastReceiver";
}
