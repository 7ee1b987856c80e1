/*
 * Handles sign-in by password or through the qq, wechat and weibo platforms of ShareSDK. Both
 * kinds of login post to the server on a background thread, and the reply comes back to handler as
 * message 1. On success it stores the user, then picks LoginFollow, MainActivity or a site fetch
 * that returns as message 4. Message 4 saves the site JSON and, when the skin folder is missing,
 * downloads a zip, asking for storage permission first if needed. A 3-second countdown then opens
 * MainActivity once the folder exists. The handlers, myone, permissionNotAsked and mydialog are
 * shared state linking these stages.
 */
package com.example.administrator.mybeike.loginactivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.HttpConnection;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.SetingOverUtil;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.PiFuString;
import com.example.administrator.mybeike.Utils.idutils.SharePreencePiFu;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.aatxt.ZipExtractorTask;
import com.example.administrator.mybeike.db.SqlHelper;
import com.example.administrator.mybeike.entity.LoginUtil;
import com.example.administrator.mybeike.entity.SaiChengImgUtil;
import com.example.administrator.mybeike.entity.Showimg;
import com.example.administrator.mybeike.entity.ZanDianOne;
import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    @InjectView(R.id.edt_username)
    EditText edtUsername;
    @InjectView(R.id.edt_userpossword)
    EditText edtUserpossword;
    @InjectView(R.id.layout_loginEdit)
    LinearLayout layoutLoginEdit;
    @InjectView(R.id.login_btn)
    Button loginBtn;
    @InjectView(R.id.register)
    TextView register;
    @InjectView(R.id.forget_password)
    TextView forgetPassword;
    @InjectView(R.id.view1)
    View view1;
    @InjectView(R.id.text1)
    TextView text1;
    @InjectView(R.id.view2)
    View view2;
    @InjectView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @InjectView(R.id.txt_back)
    TextView txt_back;//按钮

    @InjectView(R.id.txt_title)
    TextView txt_titil;//标题
    @InjectView(R.id.txt_next)
    TextView txtNext;

    @InjectView(R.id.login_weibo)
    TextView loginWeibo;
    @InjectView(R.id.login_qq)
    TextView loginQq;
    @InjectView(R.id.login_weixin)
    TextView loginWeixin;
    /**
     * Set in MybaseViewInte; handler and doDownLoadWork each build their own local Gson instead.
     */
    Gson gson;
    String content;
    /**
     * Replaced by each ShowDlog call; the error paths, the countdown and onStop dismiss whichever
     * dialog was created last.
     */
    AlertDialog mydialog;
    /**
     * Runs on the main thread and receives every reply posted back by the background requests, so
     * UI work and navigation happen here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            // Any reply that StringEN.isNotEmpty rejects, such as the empty string posted when the
            // site fetch fails, dismisses the dialog, shows the retry toast and stops. A null
            // msg.obj would throw on toString() here.
            if (!StringEN.isNotEmpty(msg.obj.toString())) {
                mydialog.dismiss();
                Toast.makeText(LoginActivity.this, "贝克君走神了，请重试！", Toast.LENGTH_SHORT).show();
                return;
            }
            switch (msg.what) {
                case 1://登录

                    String loginJson = msg.obj.toString();
                    // Java field names can't contain a hyphen, so every occurrence of the text
                    // access-token is renamed before Gson maps the reply onto LoginUtil.
                    loginJson = loginJson.replaceAll("access-token", "access_token");
                    LoginUtil loginUtil = gson.fromJson(loginJson, LoginUtil.class);
                    if (loginUtil.getStatus() == 1) {
                        // The rest of the success path runs only when this save returns true. A
                        // null nickname is stored as the text "null" because of the + ""
                        // concatenation.
                        boolean createuer = MySharedPreference.AddUerInformation(LoginActivity.this, loginUtil.getMessage().getMobile(), loginUtil.getMessage().getAccess_token(), loginUtil.getMessage().getId(), loginUtil.getMessage().getNickname() + "");
                        try {
                            // Drops the avatar string's first and last characters, so a value like
                            // [{...}] becomes {...} for Showimg. Any failure, including a null
                            // avatar, is swallowed by the empty catch, and login continues without
                            // a stored image.
                            String userimg = loginUtil.getMessage().getAvatar().substring(1, loginUtil.getMessage().getAvatar().length() - 1);
                            Showimg showimg = gson.fromJson(userimg, Showimg.class);
                            MySharedPreference.CreateUserImage(LoginActivity.this, ConstanString.StringIMG(showimg.getFile()));
                            Log.e("info_iof", ConstanString.StringIMG(showimg.getFile()));
                        } catch (Exception e) {
                        }
                        if (createuer) {
                            Log.i("Mytoken", "id:" + MySharedPreference.GetId(LoginActivity.this));
                            // A site id of "1" opens LoginFollow and leaves this activity on the
                            // stack. Any other id is saved as the skin id, then used to check for
                            // local skin data.
                            if (!loginUtil.getMessage().getSite_id().toString().equals("1")) {
                                Log.e("myingo_showSit_id", "??>" + loginUtil.getMessage().getSite_id().toString());
                                SharePreencePiFu.CreatePIFU(LoginActivity.this, loginUtil.getMessage().getSite_id().toString());//创建皮肤id
                                SqlHelper sqlHelper = new SqlHelper(LoginActivity.this);
                                File file = new File(PiFuString.wenjianurl + SharePreencePiFu.GetCreatePIFUID(LoginActivity.this));

                                // MainActivity opens directly only when the database already holds
                                // site data and the skin folder for this id exists. Otherwise the
                                // site is fetched again.
                                if (StringEN.isNotEmpty(sqlHelper.SQLQuery()) && file.exists()) {
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();

                                } else {
                                    OkHttpClient okHttpClient = new OkHttpClient();
                                    // Uses the skin id that was saved just above, so CreatePIFU
                                    // must run before this request is built.
                                    Request request = new Request.Builder().url("http://t.server.example:1015/api/web/v1/sites/" + SharePreencePiFu.GetCreatePIFUID(LoginActivity.this) + "?expand=categories,theme").build();
                                    Call call = okHttpClient.newCall(request);
                                    // OkHttp runs these callbacks off the main thread, so both
                                    // just post message 4 to handler. A failure posts an empty
                                    // string, which the emptiness check at the top turns into the
                                    // retry toast.
                                    call.enqueue(new com.squareup.okhttp.Callback() {
                                        @Override
                                        public void onFailure(Request request, IOException e) {
                                            Message message = new Message();
                                            message.what = 4;
                                            message.obj = "";
                                            handler.sendMessage(message);
                                        }

                                        @Override
                                        public void onResponse(Response response) throws IOException {
                                            Message message = new Message();
                                            message.what = 4;
                                            message.obj = response.body().string();
                                            handler.sendMessage(message);
                                        }
                                    });

                                }
                            } else {
                                Intent intent = new Intent(LoginActivity.this, LoginFollow.class);
                                startActivity(intent);
                            }

                        }


                    } else {
                        mydialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            JSONObject messageJson = new JSONObject(jsonObject.get("message").toString());
                            // Strips two characters from each end of message.username, so ["abc"]
                            // is shown as abc. A reply without that shape ends in JSONException
                            // and the generic retry toast.
                            Toast.makeText(LoginActivity.this, messageJson.getString("username").toString().substring(2, messageJson.getString("username").toString().length() - 2), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(LoginActivity.this, "贝克君走神了，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                // Receives the site JSON requested in the login branch.
                case 4://判断我的皮肤

                    Log.e("info_go", "one_8+++++" + msg.obj.toString());
                    Gson mygson = new Gson();
                    ZanDianOne one = mygson.fromJson(msg.obj.toString(), ZanDianOne.class);
                    Log.e("info_go", "9" + one.getTitle() + "");

                    SqlHelper sqlHelper = new SqlHelper(LoginActivity.this);
                    // The raw JSON is stored as it arrived; if the insert fails, nothing further
                    // happens and the dialog stays up.
                    if (sqlHelper.SQLInsert(msg.obj.toString())) {

                        Log.e("info_go", "10");
                        File file = new File(PiFuString.wenjianurl + SharePreencePiFu.GetCreatePIFUID(LoginActivity.this));
                        if (file.exists()) {
                            Log.e("info_go", "11");
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            //权限适配 ########################下载代码
                            int ret = ContextCompat.checkSelfPermission(LoginActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            // Without write permission the parsed site is parked in myone, and
                            // onRequestPermissionsResult continues the download. Setting
                            // permissionNotAsked also stops onResume from asking again.
                            if (ret != PackageManager.PERMISSION_GRANTED) {
                                Log.e("info_sdk", "版本过高");
                                //请求哪个权限，弹出 权限请求 的 窗口，让用户选择是否允许/不允许这个权限
                                String[] stringArr = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS};
                                myone = one;
                                ActivityCompat.requestPermissions(LoginActivity.this, stringArr, 1);
                                permissionNotAsked = false;
                            } else {
                                //已经开启了权限  请求网络 ，下载文件(在里面做的逻辑)
                                Log.e("info_sdk", "通过");
                                // The download and the 3-second timer start together; the timer's
                                // onFinish decides whether the extracted folder has appeared in
                                // time.
                                doDownLoadWork(one);
                                startCountDownTime(3);
                            }
                        }
                        // Closed only after a successful insert; when SQLInsert returns false this
                        // helper is never closed.
                        sqlHelper.close();
                    }

                    break;
            }
        }
    };

    /**
     * Called from every onResume, so the permission prompt, the ShareSDK init and the username
     * prefill repeat each time the activity returns to the foreground.
     */
    protected void MybaseViewInte() {
        SetingOverUtil.isLis[1] = "1";
        int ret = ContextCompat.checkSelfPermission(LoginActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Asks at most once per activity instance; later resumes skip the prompt even when
        // permission is still missing.
        if (ret != PackageManager.PERMISSION_GRANTED && permissionNotAsked) {
            Log.e("info_sdk", "版本过高");
            //请求哪个权限，弹出 权限请求 的 窗口，让用户选择是否允许/不允许这个权限
            String[] stringArr = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS};
            ActivityCompat.requestPermissions(LoginActivity.this, stringArr, 1);
            permissionNotAsked = false;
        }
        txt_back.setVisibility(View.GONE);
        // Must run before any of the social-login buttons call ShareSDK.getPlatform.
        ShareSDK.initSDK(this);
        try {
            // Any failure while tinting the top bar is ignored, so the screen still loads with
            // default colors.
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.anctivity_top);
            layout.setBackgroundColor(getResources().getColor(R.color.green));
            TopColorutil.ChengeColor(getWindow(), this, "#008000");//绿色
        } catch (Exception e) {
        }

        txt_titil.setText("用户登录");
        gson = new Gson();


        try {
            // Prefills the username with the last stored mobile number; any exception while
            // reading it is swallowed.
            if (StringEN.isNotEmpty(MySharedPreference.GetMobile(this))) {
                edtUsername.setText(MySharedPreference.GetMobile(this));
            }
        } catch (Exception e) {

        }
    }

    boolean permissionNotAsked = true;//还没请求过权限（请求过一次就不再在 onResume 里弹出）
    /**
     * Set only by handler's message-4 branch just before the permission request, and cleared again
     * once the result is handled.
     */
    ZanDianOne myone;//等权限结果才下载的皮肤

    /**
     * Permission prompts raised from onResume leave myone null and return early here; only the
     * prompt from message 4 resumes the download or dismisses the dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (myone == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            doDownLoadWork(myone);
            startCountDownTime(3);
        } else {
            mydialog.dismiss();
        }
        myone = null;
    }


    /**
     * Posts code 5 to getHandler, which opens MainActivity and finishes this activity.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 5;
            getHandler.sendMessage(message);
        }
    };

    protected void MybaseViewOnClick() {
    }

    /**
     * Reacts only to code 5; any other code is ignored.
     */
    Handler getHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 5) {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    };

    /**
     * ButterKnife.inject must follow setContentView, because the injector looks up views in the
     * layout inflated there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MybaseViewInte();
    }

    /**
     * ButterKnife wires this method to the six listed IDs; the switch on view.getId() decides
     * which action runs.
     */
    @OnClick({R.id.login_btn, R.id.register, R.id.forget_password, R.id.login_weibo, R.id.login_qq, R.id.login_weixin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                //用户名和密码
                if (WangLuoUtil.isNetworkConnected(this)) {
                    if (StringEN.isNotEmpty(edtUsername.getText().toString())
                            && StringEN.isNotEmpty(edtUserpossword.getText().toString())) {
                        NameValuePair nameValuePair1 = new BasicNameValuePair("data[username]", edtUsername.getText().toString());
                        NameValuePair nameValuePair2 = new BasicNameValuePair("data[password]", edtUserpossword.getText().toString());
                        // Type "1" and the device model string are sent with every password login.
                        NameValuePair nameValuePair3 = new BasicNameValuePair("data[type]", "1");
                        NameValuePair nameValuePair4 = new BasicNameValuePair("data[device]", Build.MODEL);
                        List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
                        nameValuePairList.add(nameValuePair1);
                        nameValuePairList.add(nameValuePair2);
                        nameValuePairList.add(nameValuePair3);
                        nameValuePairList.add(nameValuePair4);
                        // Built with handler and code 1, the code that handler's login branch
                        // reads.
                        HttpConnectionPostGetSend.SendPOST sendPOST = new HttpConnectionPostGetSend.SendPOST(handler, nameValuePairList, "http://t.server.example:1015/api/web/v1/passport/login", 1);
                        sendPOST.start();
                        // The loading dialog stays up until a handler branch, the countdown or
                        // onStop dismisses it.
                        ShowDlog();
                    } else {
                        Toast.makeText(this, "请输入账号和密码！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请连接网络！", Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.register:

                Intent intent = new Intent(this, RegisActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing RegisActivity on the task stack
                // instead of stacking a second one; the same flag is used for Forgetpassword
                // below.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                break;
            case R.id.forget_password:

                Intent forgetIntent = new Intent(this, Forgetpassword.class);
                forgetIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(forgetIntent);

                break;
            case R.id.login_weibo:
                // The dialog is shown before authorization starts; the platform listeners' error
                // and cancel callbacks don't dismiss it.
                ShowDlog();
                WeiBo();

                break;
            case R.id.login_qq:
                ShowDlog();
                LoginQQ();
                break;
            case R.id.login_weixin:
                ShowDlog();
                WeiXin();
                break;
            default:
                break;
        }
    }

    /**
     * Holds the last full download address built in doDownLoadWork.
     */
    String myfileurl = "";

    /**
     * The theme attachment loses its first and last characters before parsing, like the avatar in
     * handler, and a null theme or attachment throws here. Its file path is joined to the server
     * host to form the zip address.
     */
    private void doDownLoadWork(ZanDianOne one) {
        Gson gson = new Gson();
        SaiChengImgUtil myimgone = gson.fromJson(one.getTheme().getAttachment().substring(1, one.getTheme().getAttachment().length() - 1), SaiChengImgUtil.class);
        //获取路径 下载 该文件
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/beike/");
        // Makes sure the /beike/ folder exists before the download writes into it.
        if (!file.exists()) {
            file.mkdirs();
        } else {
            file.mkdirs();
        }
        myfileurl = "http://t.server.example:1015" + myimgone.getFile();

        //开启新的线程下载
        XIAZai(myfileurl);

    }

    Timer tExit = new Timer();
    /**
     * Static, so the double-back state outlives this activity instance.
     */
    private static Boolean isExit = false;
    private static Boolean hasTask = false;
    /**
     * Runs 2000 ms after the first back press and clears isExit, so a second press only exits
     * inside that window.
     */
    TimerTask task = new TimerTask() {

        @Override
        public void run() {
            isExit = false;
            hasTask = true;
        }
    };

    /**
     * The try guards the case where ShowDlog never ran and mydialog is still null.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            mydialog.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * First back press shows the hint and arms the timer; a second press while isExit is still
     * true sets SetingOverUtil.isCloseAll and finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (!isExit) {
                isExit = true;
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                // hasTask becomes true only when the task runs, and nothing here resets it, so
                // after that first run later presses don't schedule the timer again.
                if (!hasTask) {
                    tExit.schedule(task, 2000);
                }
            } else {
                SetingOverUtil.isCloseAll = true;
                finish();

            }
        }
        // Returns true for every key code, so no key reaches the default handling, including back,
        // which therefore never closes the activity by itself.
        return true;
    }

    /**
     * Removes any stored QQ account first so authorization always runs again, then asks for the
     * user profile; only the ACTION_USER_INFOR callback sends the id, name and icon to
     * SanFangLogin.
     */
    private void LoginQQ() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (qq.isValid()) {//
            qq.removeAccount();
        }

        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                if (action == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();//获取数平台数据DB

                    Log.e("weixin_infpqq", platDB.getUserId() + "==" + platDB.getUserName() + "===" + platDB.getUserIcon());
                    SanFangLogin("qq", platDB.getUserId(), platDB.getUserName(), platDB.getUserIcon());
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // authorize() starts the authorization, and showUser(null) requests the current user's
        // profile, which arrives in onComplete.
        qq.authorize();//授权
        qq.showUser(null);//授权并获取用户信息

    }

    /**
     * Same flow as LoginQQ for the wechat platform, except that any exception while setting up is
     * swallowed and the loading dialog is left showing.
     */
    private void WeiXin() {
        try {
            Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
            if (weixin.isValid()) {//
                weixin.removeAccount();
            }

            weixin.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                    if (action == Platform.ACTION_USER_INFOR) {
                        PlatformDb platDB = platform.getDb();//获取数平台数据DB

                        SanFangLogin("wechat", platDB.getUserId(), platDB.getUserName(), platDB.getUserIcon());
                    }
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    Log.e("weixin:", "错误啦");
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    Log.e("weixin:", "关闭啦");

                }
            });
            weixin.authorize();//授权
            weixin.showUser(null);//授权并获取用户信息
        } catch (Exception e) {

        }


    }

    /**
     * Same flow as LoginQQ for the weibo platform; the getter calls whose results are discarded
     * have no effect on the login.
     */
    private void WeiBo() {

        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (weibo.isValid()) {//
            weibo.removeAccount();
        }

        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                if (action == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();//获取数平台数据DB
                    platDB.getToken();
                    platDB.getUserGender();
                    platDB.getUserIcon();
                    platDB.getUserId();
                    platDB.getUserName();

                    Log.e("weixin", platDB.getUserId());
                    SanFangLogin("weibo", platDB.getUserId(), platDB.getUserName(), platDB.getUserIcon());

                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e("weixin:", "错误啦");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.e("weixin:", "关闭啦");
            }
        });
        weibo.authorize();//授权
        weibo.showUser(null);//授权并获取用户信息
    }

    /**
     * Third-party replies also come back as code 1, so they go through the same handler branch and
     * success path as a password login.
     */
    private void SanFangLogin(String accountType, String userId, String userName, String userIcon) {
        //account_type 第三方类型 qq wechat weibo
        //unique_id 第三方 用户id
        //data[nickname]
        //data[avatar]
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("data[account_type]", accountType));
        nameValuePairs.add(new BasicNameValuePair("data[unique_id]", userId));
        nameValuePairs.add(new BasicNameValuePair("data[nickname]", userName));
        nameValuePairs.add(new BasicNameValuePair("data[avatar]", userIcon));
        HttpConnectionPostGetSend.SendPOST sendPOST = new HttpConnectionPostGetSend.SendPOST(handler, nameValuePairs,
                "http://t.server.example:1015/api/web/v1/passport/third-login", 1);
        sendPOST.start();
    }

    /**
     * With time 3 the timer lasts 3 × 1000 = 3000 ms and ticks every 1000 ms; onTick does nothing,
     * so only onFinish matters.
     */
    private void startCountDownTime(long time) {
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long miller) {


            }

            @Override
            public void onFinish() {
                // Opens MainActivity only if the skin folder exists by then; otherwise it
                // dismisses the dialog and the user stays on the login screen.
                File file = new File(PiFuString.wenjianurl + SharePreencePiFu.GetCreatePIFUID(LoginActivity.this));
                if (file.exists()) {
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    mydialog.dismiss();
                }
            }
        };
        timer.start();
    }

    /**
     * The /beike/ folder on external storage; XIAZai saves its download here.
     */
    File file = new File(Environment.getExternalStorageDirectory().getPath() + "/beike/");

    public void XIAZai(String url) {
        // Saves the zip into /beike/, named with the current epoch milliseconds plus .zip, so each
        // download gets a fresh file name.
        OkHttpUtils//
                .get()//
                .url(url)//
                .build()//
                .execute(new FileCallBack(file.getPath(), new Date().getTime() + ".zip")//
                {
                    @Override
                    public void inProgress(float progress) {


                    }

                    @Override
                    public void onError(Request request, Exception e) {


                        // A download error shows only the retry toast; the countdown still fires
                        // and dismisses the dialog if the folder is missing.
                        Toast.makeText(LoginActivity.this, "贝克君走神了，请重试！", Toast.LENGTH_SHORT).show();
                        // 下载失败
                    }

                    @Override
                    public void onResponse(File file) {


                        // Passes the saved zip's absolute path to handlerdown, which starts the
                        // extraction.
                        Message message = new Message();
                        message.obj = file.getAbsolutePath();
                        message.what = 1;
                        handlerdown.sendMessage(message);


                        //下载完成
                    }


                });
    }

    /**
     * Extracts the downloaded zip into /beike, where the countdown's onFinish looks for the skin
     * folder.
     */
    Handler handlerdown = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("zipxiaz", "下载完成" + msg.obj.toString());
            ZipExtractorTask task = new ZipExtractorTask(msg.obj.toString(),
                    Environment.getExternalStorageDirectory().getPath()
                            + "/beike", LoginActivity.this, true);
            task.execute();


        }
    };
    /**
     * Assigned on each startCountDownTime call; a new call replaces the reference without
     * cancelling a timer that is still running.
     */
    private CountDownTimer timer;

    /**
     * Builds a fresh dialog each time; setContentView is called after show() so the custom layout
     * replaces the one the dialog installs when shown.
     */
    public void ShowDlog() {

        mydialog = new AlertDialog.Builder(this).create();
        mydialog.show();
        mydialog.getWindow().setContentView(R.layout.dilogshow);


    }

    /**
     * Sends a PUT with data[site_id] for the stored user id and access token, then posts the reply
     * to handler under code 3, where the emptiness check at the top still applies.
     */
    class MyRunable extends Thread {

        String siteid;

        public MyRunable(String siteid) {
            this.siteid = siteid;
        }

        @Override
        public void run() {
            super.run();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data[site_id]", siteid));
            String content = HttpConnection.doPut("http://t.server.example:1015/api/web/v1/users/" + MySharedPreference.GetId(LoginActivity.this) + "?access-token=" + MySharedPreference.GetToken(LoginActivity.this), nameValuePairs);
            Message message = new Message();
            message.what = 3;
            message.obj = content;
            handler.sendMessage(message);
        }
    }

}
