/*
 * Hosts the app's main screen: four bottom tabs that swap fragments inside one FrameLayout, a
 * header with user and team images, a search box and an update prompt. onCreate loads a skin (icon
 * file names plus a theme colour) and opens tab 0. ShowDown and HideFragments then hide, create or
 * show fragments in one transaction per switch. Static flags shared through SetingOverUtil drive a
 * one-time upgrade check, a reload of user data in onResume and closing the app. Broadcasts link
 * it to other screens: one received action shows a badge, and search text and post clicks are sent
 * out as broadcasts.
 */
package com.example.administrator.mybeike;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.SetingOverUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.idutils.PiFuString;
import com.example.administrator.mybeike.Utils.idutils.SharePreencePiFu;
import com.example.administrator.mybeike.activity.SetingUearActivity;
import com.example.administrator.mybeike.custom.ImageCircular;
import com.example.administrator.mybeike.entity.AppUpgradeUtil;
import com.example.administrator.mybeike.entity.ImgUtil;
import com.example.administrator.mybeike.entity.UserContent;
import com.example.administrator.mybeike.fragment.MaiSaiShiFragment;
import com.example.administrator.mybeike.fragment.MainFragemt;
import com.example.administrator.mybeike.fragment.MyActivityFragment;
import com.example.administrator.mybeike.fragment.MyFuliFragment;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.example.administrator.mybeike.loginactivity.ChooseLoginFollow;
import com.example.administrator.mybeike.servers.MyService;
import com.example.libappupdate.util.DownloadManagerOptations;
import com.example.libappupdate.util.UpdateUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class MainActivity extends FragmentActivity {
    /**
     * Static, so shared by every instance. It is true while a second back press would exit;
     * onCreate resets it.
     */
    static private Boolean isExit = false;
    /**
     * Becomes true once the exit timer task has run; onKeyDown schedules the task only while this
     * is false.
     */
    static private Boolean hasTask = false;

    /**
     * Action string the inner receiver is registered for; a broadcast with it shows the
     * imgUserXinxi badge.
     */
    private static final String ACTION = "com.example.administrator.mybeike.myBroadCastReceiver";
    @InjectView(R.id.linearlayout_main)
    LinearLayout linearlayoutMain;
    @InjectView(R.id.linearlayout_saishi)
    LinearLayout linearlayoutSaishi;
    @InjectView(R.id.linearlayout_activity)
    LinearLayout linearlayoutActivity;
    @InjectView(R.id.linearlayout_gouwu)
    LinearLayout linearlayoutGouwu;

    /**
     * Field and id names differ here: txt_zhuye holds the view with id txt_minye.
     */
    @InjectView(R.id.txt_minye)
    TextView txt_zhuye;
    @InjectView(R.id.txt_saishi)
    TextView txt_saishi;
    @InjectView(R.id.txt_activity)
    TextView txt_activity;
    @InjectView(R.id.txt_shoping)
    TextView txt_shoping;
    @InjectView(R.id.imgview_main)
    ImageView imgviewMain;
    @InjectView(R.id.imgview_saishi)
    ImageView imgviewSaishi;
    @InjectView(R.id.imgview_activity)
    ImageView imgviewActivity;
    @InjectView(R.id.imgview_shangchen)
    ImageView imgviewShangchen;
    /**
     * Hold the four tab icons last decoded from the skin folder; ShowDown replaces them on every
     * tab switch.
     */
    Bitmap bitmap1;
    Bitmap bitmap2;
    Bitmap bitmap3;
    Bitmap bitmap4;
    @InjectView(R.id.img_qiudui)
    ImageCircular imgQiudui;
    @InjectView(R.id.img_sousuo)
    ImageView imgSousuo;
    @InjectView(R.id.Edit_txt)
    EditText EditTxt;
    @InjectView(R.id.qiudui_name)
    TextView qiuduiName;
    @InjectView(R.id.img_user)
    ImageCircular imgUser;
    @InjectView(R.id.relativelayout)
    RelativeLayout relativelayout;
    @InjectView(R.id.framelayout)
    FrameLayout framelayout;

    /**
     * Each tab fragment is created on first selection and then only hidden or shown, so each keeps
     * its state while the activity lives.
     */
    FragmentManager fragmentManager;
    MainFragemt mainFragemt;
    MaiSaiShiFragment maiSaiShiFragment;
    MyActivityFragment myActivityFragment;
    MyFuliFragment myFuliFragment;
    List<Fragment> listfragmet;
    @InjectView(R.id.linearlayout_soushuo)
    LinearLayout linearlayoutSoushuo;
    @InjectView(R.id.linearlayout)
    LinearLayout linearlayout;
    @InjectView(R.id.txtfatie)
    TextView txtfatie;
    Intent intent;
    @InjectView(R.id.img_user_xinxi)
    ImageCircular imgUserXinxi;
    private GoogleApiClient client;
    /**
     * Current skin: the icon file names for the up and clicked states and the theme colour string;
     * ShowDown dereferences it, so it must be set first.
     */
    PIFUtil.PIFuUtilContent piFuUtilContent;
    /**
     * Skin folder path: the base path, then the stored skin id, then "/". The icon names are
     * appended to it.
     */
    String fileUrl;
    File file;
    OkHttpClient mOkHttpClient;
    Call call;
    AlertDialog myDialog;

    /**
     * Maps each tab label id to the tab index ShowDown expects: 0 to 3 in the order the tabs are
     * laid out.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.txt_minye:
                    ShowDown(0);
                    break;
                case R.id.txt_saishi:
                    ShowDown(1);
                    break;
                case R.id.txt_activity:
                    ShowDown(2);
                    break;
                case R.id.txt_shoping:
                    ShowDown(3);
                    break;
            }
        }
    };

    /**
     * Starts MyService, inflates and binds the layout, locks portrait, registers the badge
     * receiver and loads the skin before showing tab 0. It may start the upgrade check, then turns
     * the Enter key in the search box into a search broadcast.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isExit = false;
        Window window = getWindow();
        //设置透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Intent intent = new Intent(MainActivity.this, MyService.class);
        startService(intent);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because injection looks the views up in the inflated layout.
        ButterKnife.inject(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //手机一直竖屏
        registerReceiver(myBroadCastReceiver, new IntentFilter(ACTION));
        fragmentManager = getSupportFragmentManager();
        // First attempt uses the stored skin id. Color.parseColor throws on a malformed colour,
        // and ShowDown throws if the skin could not be loaded.
        try {
            piFuUtilContent = PIFUtil.PIFuID(this);
            fileUrl = PiFuString.wenjianurl + SharePreencePiFu.GetCreatePIFUID(this) + "/";
            relativelayout.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
            ShowDown(0);
        } catch (Exception e) {
            SharePreencePiFu.CreatePIFU(this, "0");
            fileUrl = PiFuString.wenjianurl + SharePreencePiFu.GetCreatePIFUID(this) + "/";
            try {
                piFuUtilContent = PIFUtil.PIFuID(this);
                ShowDown(0);
            } catch (Exception e1) {

            }
        }
        // The static flag is cleared right after starting the request, so the check runs only once
        // per flag set.
        if(SetingOverUtil.isUpgrade){
            Upgrade();
            SetingOverUtil.isUpgrade=false;
        }
        EditTxt.setImeOptions(EditorInfo.IME_ACTION_SEND);
        EditTxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-down half of Enter is handled, so a single press sends one search,
                // not two.
                if (KeyEvent.KEYCODE_ENTER == i && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(MainActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    Intent intent = new Intent();
                    intent.putExtra("myshou", EditTxt.getText().toString());
                    // The search text travels as extra "myshou" on action "shousuo"; returning
                    // true stops the Enter key from reaching the EditText.
                    intent.setAction("shousuo");
                    sendBroadcast(intent);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Refreshes the header after returning from other screens. It also closes this screen when a
     * global close was requested, and makes sure the home fragment exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // isCloseAll is set by the second back press in onKeyDown, so any screen that checks it
        // here finishes as it comes back.
        if (SetingOverUtil.isCloseAll) {
            finish();
        }
        // isLis[1] equal to "1" asks for the user image and team header to be reloaded. It is set
        // back to "0" afterwards, even when loading throws, so the reload happens once.
        if (SetingOverUtil.isLis[1].equals("1")) {
            try {
                ImgLoader.set_ImgLoader(MySharedPreference.GetCreateUserImage(this), imgUser);
                List<String> zandain = UserContent.UserZanDianContent(this);
                // The list from UserZanDianContent is read by position: index 1 is the team name
                // and index 2 a JSON string for the team image. Both are used only when
                // ConstanString.Error rejects index 1 as not an error.
                if (!ConstanString.Error(zandain.get(1))) {
                    qiuduiName.setText(zandain.get(1));
                    Gson gson = new Gson();
                    // RemoveTheTail trims the stored string before Gson parses it into ImgUtil,
                    // whose file path is then appended to the server base.
                    ImgUtil userimgUtil = gson.fromJson(ConstanString.RemoveTheTail(zandain.get(2)), ImgUtil.class);
                    ImgLoader.set_ImgLoader(ConstanString.RemoveTail("http://app-host.example:1015/") + userimgUtil.getFile(), imgQiudui);
                }
            } catch (Exception e) {

            }
            SetingOverUtil.isLis[1] = "0";
        }
        // Covers the case where both skin attempts in onCreate threw before ShowDown created the
        // home fragment.
        if (mainFragemt == null) {
            mainFragemt = new MainFragemt();
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, mainFragemt).commit();
        }
    }

    /**
     * Click target for the views wired with listeners in the injector. The two images open other
     * screens; the four tab rows call ShowDown with indices 0 to 3.
     */
    @OnClick({R.id.img_qiudui, R.id.img_user, R.id.linearlayout_main, R.id.linearlayout_saishi, R.id.linearlayout_activity, R.id.linearlayout_gouwu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_qiudui:
                intent = new Intent(this, ChooseLoginFollow.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing ChooseLoginFollow to the front and
                // closes screens above it, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.img_user:
                // If the badge was showing, XinXin_Show records it before the badge is hidden, so
                // the next screen can still tell a message was pending.
                if (imgUserXinxi.getVisibility() == View.VISIBLE) {
                    ConstanString.XinXin_Show = true;
                }
                imgUserXinxi.setVisibility(View.GONE);
                intent = new Intent(MainActivity.this, SetingUearActivity.class);
                startActivity(intent);

                break;
            case R.id.linearlayout_main:
                ShowDown(0);
                break;
            case R.id.linearlayout_saishi:
                ShowDown(1);
                break;
            case R.id.linearlayout_activity:
                ShowDown(2);
                break;
            case R.id.linearlayout_gouwu:
                ShowDown(3);
                break;
        }
    }

    /**
     * Switches to tab cont. All four labels go black and all four icons to their up image, then
     * only the chosen tab gets its clicked icon and the skin colour. For example, ShowDown(1)
     * shows the post label and team name, and the events fragment.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void ShowDown(int cont) {
        // These three header views start hidden on every switch; each case turns back on only the
        // ones its tab uses.
        qiuduiName.setVisibility(View.GONE);
        linearlayoutSoushuo.setVisibility(View.GONE);
        txtfatie.setVisibility(View.GONE);
        txt_zhuye.setTextColor(getResources().getColor(R.color.black));
        txt_saishi.setTextColor(getResources().getColor(R.color.black));
        txt_activity.setTextColor(getResources().getColor(R.color.black));
        txt_shoping.setTextColor(getResources().getColor(R.color.black));
        // decodeFile returns null for a missing or unreadable file, which leaves that ImageView
        // blank rather than throwing.
        bitmap1 = BitmapFactory.decodeFile(fileUrl + piFuUtilContent.getHomeup());
        bitmap2 = BitmapFactory.decodeFile(fileUrl + piFuUtilContent.getSaishiup());
        bitmap3 = BitmapFactory.decodeFile(fileUrl + piFuUtilContent.getActivityup());
        bitmap4 = BitmapFactory.decodeFile(fileUrl + piFuUtilContent.getShangchenup());
        imgviewMain.setImageBitmap(bitmap1);
        imgviewSaishi.setImageBitmap(bitmap2);
        imgviewActivity.setImageBitmap(bitmap3);
        imgviewShangchen.setImageBitmap(bitmap4);
        // One transaction first hides every existing fragment and then adds or shows the selected
        // one, so exactly one tab's fragment is visible after the commit.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HideFragments(fragmentTransaction);
        // For a value outside 0 to 3 no case commits, so the hide operations are never applied and
        // only the labels and icons are reset.
        switch (cont) {
            case 0:
                qiuduiName.setVisibility(View.VISIBLE);
                if (mainFragemt == null) {
                    mainFragemt = new MainFragemt();
                    // The first visit adds the fragment to framelayout; later visits only show it,
                    // which keeps the instance and its state.
                    fragmentTransaction.add(R.id.framelayout, mainFragemt).commit();
                } else {
                    fragmentTransaction.show(mainFragemt).commit();
                }
                bitmap1 = BitmapFactory.decodeFile(fileUrl + piFuUtilContent.getHomeclick());
                imgviewMain.setImageBitmap(bitmap1);
                txt_zhuye.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
                break;
            case 1:
                txtfatie.setVisibility(View.VISIBLE);
                qiuduiName.setVisibility(View.VISIBLE);
                if (maiSaiShiFragment == null) {
                    maiSaiShiFragment = new MaiSaiShiFragment();
                    fragmentTransaction.add(R.id.framelayout, maiSaiShiFragment).commit();
                } else {
                    fragmentTransaction.show(maiSaiShiFragment).commit();
                }
                bitmap2 = BitmapFactory.decodeFile(fileUrl + piFuUtilContent.getSaishiclick());
                imgviewSaishi.setImageBitmap(bitmap2);
                txt_saishi.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
                break;
            case 2:
                qiuduiName.setVisibility(View.VISIBLE);
                if (myActivityFragment == null) {
                    myActivityFragment = new MyActivityFragment();
                    fragmentTransaction.add(R.id.framelayout, myActivityFragment).commit();
                } else {
                    fragmentTransaction.show(myActivityFragment).commit();
                }
                bitmap3 = BitmapFactory.decodeFile(fileUrl + piFuUtilContent.getActivityclick());
                imgviewActivity.setImageBitmap(bitmap3);
                txt_activity.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
                break;
            case 3:
                linearlayoutSoushuo.setVisibility(View.VISIBLE);
                if (myFuliFragment == null) {
                    myFuliFragment = new MyFuliFragment();
                    fragmentTransaction.add(R.id.framelayout, myFuliFragment).commit();
                } else {
                    fragmentTransaction.show(myFuliFragment).commit();
                }
                bitmap4 = BitmapFactory.decodeFile(fileUrl + piFuUtilContent.getShangchenclick());
                imgviewShangchen.setImageBitmap(bitmap4);
                txt_shoping.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
                break;
        }
    }

    /**
     * Queues a hide for every tab fragment created so far; fragments still null are skipped.
     * ShowDown must commit the transaction for the hides to take effect.
     */
    private void HideFragments(FragmentTransaction fragmentTransaction) {
        if (mainFragemt != null) {
            fragmentTransaction.hide(mainFragemt);
        }
        if (maiSaiShiFragment != null) {
            fragmentTransaction.hide(maiSaiShiFragment);
        }
        if (myActivityFragment != null) {
            fragmentTransaction.hide(myActivityFragment);
        }
        if (myFuliFragment != null) {
            fragmentTransaction.hide(myFuliFragment);
        }
    }

    /**
     * Registered in onCreate for ACTION only; on receipt it makes the user badge visible.
     */
    class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION)) {
                Log.i("tag", "onReceive");
                imgUserXinxi.setVisibility(View.VISIBLE);
            }

        }
    }

/**
 * Created with the activity so the same instance can be registered in onCreate and unregistered in
 * onDestroy.
 */
private MyBroadCastReceiver myBroadCastReceiver = new MyBroadCastReceiver();

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Frees a bitmap's pixel memory; the null and isRecycled checks make repeated calls harmless.
     */
    public void MyRecycle(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    /**
     * Double-press-to-exit. The first back press arms isExit and shows a toast, and the timer task
     * disarms it after 2000 ms. A press inside that window sets the global close flag and finishes
     * this screen. Other keys change nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                if (!hasTask) {
                    tExit.schedule(task, 2000);
                }
            } else {
                // Other screens that check isCloseAll in onResume finish as they come to the
                // front, which closes the app screen by screen.
                SetingOverUtil.isCloseAll = true;
                finish();
            }

        }
        return false;
    }

    Timer tExit = new Timer();
    /**
     * Runs on the Timer's own thread two seconds after the first back press; it only resets the
     * static flags.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            isExit = false;
            hasTask = true;
        }
    };

    Gson gson = new Gson();
    /**
     * Runs on the main thread with the raw response body that Upgrade passes on. It parses the
     * body with Gson and compares the first item's title against the installed versionName. If
     * they differ it opens the update dialog. Any parse or lookup failure is only logged.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Log.e("xiaoxi", msg.obj.toString());
                AppUpgradeUtil appUpgradeUtil = gson.fromJson(msg.obj.toString(), AppUpgradeUtil.class);
                // An empty versionName from getVersion makes any non-empty title count as a new
                // version.
                if (!appUpgradeUtil.getItems().get(0).getTitle().equals(getVersion())) {
                    // The attachment is wrapped in one outer character on each side, such as
                    // square brackets. For example, [{"file":"/a.apk"}] becomes {"file":"/a.apk"},
                    // whose "file" value is appended to the server base to form the download link.
                    JSONObject jsonObject = new JSONObject(appUpgradeUtil.getItems().get(0).getAttachment().substring(1, appUpgradeUtil.getItems().get(0).getAttachment().length() - 1));
                    ShowDilog(appUpgradeUtil.getItems().get(0).getContent(),"http://app-host.example:1015" + jsonObject.getString("file"),appUpgradeUtil.getItems().get(0).getId());
                }
            } catch (Exception e) {
                Log.e("xiaoxi", "错误");
            }
        }
    };

    /**
     * Sends an asynchronous GET for the update list with a 5000 ms connect timeout; failures are
     * ignored, so no dialog appears.
     */
    public void Upgrade() {
        Log.e("xiaoxi", "开始1");
        mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setConnectTimeout(5000, TimeUnit.MILLISECONDS);
        final Request request = new Request.Builder().url("http://app-host.example:1015/api/web/v1/nodes?sid=1&cid=6").build();
        call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                Message message = new Message();
                message.obj = response.body().string();
                message.what = 10;
                handler.sendMessage(message);
                Log.e("xiaoxi", "开始2");
            }
        });
    }

    /**
     * Shows the update prompt with the item's content. The OK button queues a download of apkurl
     * through UpdateUtil; the other button only closes the dialog.
     */
    public void ShowDilog(String content,final String apkurl,int appcont){
        myDialog = new AlertDialog.Builder(this).create();
        // show() comes before setContentView on the dialog window, because the custom layout is
        // applied to a window that show() has already set up; the findViewById calls then search
        // that layout.
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.viewdilog);
        TextView txt_contont = (TextView) myDialog.getWindow().findViewById(R.id.txt_content);
        TextView txt_title = (TextView) myDialog.getWindow().findViewById(R.id.txt_title);
        txt_contont.setText(content);
        txt_title.setText("有新的更新");
        myDialog.getWindow().findViewById(R.id.txt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = new Date();
                // The current time in milliseconds, as a string, is the first argument, so each
                // download gets a distinct value. The download is limited to Wi-Fi networks.
                DownloadManagerOptations downloadManagerOptations = new DownloadManagerOptations(date.getTime() + "", false,apkurl).setTitle("正在更新").setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI).setDescription("正在努力更新");
                UpdateUtil.update(MainActivity.this, downloadManagerOptations);
                myDialog.dismiss();
            }
        });
        myDialog.getWindow().findViewById(R.id.txt_over).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup fails.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Click handler for the post label only; it broadcasts the "fatie" action for whichever
     * component listens for it.
     */
    @OnClick({R.id.txtfatie})
    public void onClick() {
        Intent intent = new Intent("fatie");
        sendBroadcast(intent);
    }

    /**
     * Unregistering the receiver registered in onCreate; an exception here, such as the receiver
     * not being registered, is swallowed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            unregisterReceiver(myBroadCastReceiver);
        }catch (Exception e){

        }

    }
}
