/*
 * Shows which WeChat and QQ accounts are linked to the signed-in user and lets the user link or
 * unlink them. Network work runs on SendGet, SendPOST and DelectBind threads that report back
 * through Message codes: handler treats 1 and 2 as third-party login replies, 4 as a bind reply
 * and 5 as the binding list, while getHandler takes the delete reply and asks for the list again.
 * Linking goes from ShareSDK authorization to SanFangLogin, then code 1 or 2, then a bind POST
 * answered with code 4, and status 1 reloads the list with code 5. The label text of each row,
 * together with weixinid and qqid, is the state that onClick reads.
 */
package com.example.administrator.mybeike.activity.sting;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.HttpConnection;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend.SendGet;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend.SendPOST;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.entity.BindinUtil;
import com.example.administrator.mybeike.entity.LoginUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SetingZhangHao extends MyBaseActivity {


    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    @InjectView(R.id.phon_no)
    TextView phonNo;
    @InjectView(R.id.relative_phno)
    RelativeLayout relativePhno;
    @InjectView(R.id.weixin)
    TextView weixin;
    @InjectView(R.id.relative_weixin)
    RelativeLayout relativeWeixin;
    @InjectView(R.id.qq)
    TextView qq;
    @InjectView(R.id.relative_QQ)
    RelativeLayout relativeQQ;
    @InjectView(R.id.xinlang)
    TextView xinlang;
    @InjectView(R.id.relative_xianlang)
    RelativeLayout relativeXianlang;
    /**
     * Shared parser for the login reply (LoginUtil) and the binding list (BindinUtil).
     */
    Gson gson;
    /**
     * Confirmation dialog from the latest DelectBind call; each call replaces it, and its OK and
     * cancel buttons dismiss whatever dialog this field holds when they are clicked.
     */
    AlertDialog myDialog;
    /**
     * Label text for a linked account; onClick compares a row's current text with it to choose
     * between unlinking and linking, so it must differ from NObindinstr.
     */
    final String bindinstr = "已绑定";
    final String NObindinstr = "未绑定";
    /**
     * Holds the most recent bind POST started from handler; SanFangLogin uses its own local
     * instead.
     */
    SendPOST sendPOST;


    //第三方登录
    @Override
    protected void MybaseViewInte() {
        // Initialises ShareSDK, which WeiXin and LoginQQ rely on when they call
        // ShareSDK.getPlatform.
        gson = new Gson();
        ShareSDK.initSDK(this);
        txt_titil.setText("账户管理");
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
        return R.layout.setingzhanghao;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything below touches anctivityTop or the other injected fields, which
        // are null until then.
        ButterKnife.inject(this);
        try {
            // The theme color string from PIFUtil tints the status bar and the top bar; if the
            // lookup or Color.parseColor throws, the exception is swallowed and the layout's own
            // colors stay.
            PIFUtil.PIFuUtilContent piFuUtilContent = PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow(), this, piFuUtilContent.getColor());
            anctivityTop.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
        } catch (Exception e) {

        }


        // Without a connection no query is sent, so both account labels keep the layout's text;
        // with one, the reply reaches handler as code 5.
        if (WangLuoUtil.isNetworkConnected(this)) {    //检查是否绑定了第三方账号
            SendGet sendGet = new SendGet(handler, "http://api.server.example:1015/api/web/v1/third-accounts?access-token=" + MySharedPreference.GetToken(this), 5);
            sendGet.start();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume so a number changed in setingBindActivity shows when the user
        // comes back.
        phonNo.setText(MySharedPreference.GetMobile(this));
    }

    /**
     * Single click target for the four rows wired by the view injector; it dispatches by view id.
     */
    @OnClick({R.id.relative_phno, R.id.relative_weixin, R.id.relative_QQ, R.id.relative_xianlang})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.relative_phno:
                intent = new Intent(this, setingBindActivity.class);
                startActivity(intent);
                break;
            case R.id.relative_weixin:
                // Unlinking needs both the label to read bindinstr and a non-empty weixinid from
                // the last code-5 reply; otherwise the WeChat authorization flow starts, which
                // ends in a bind request.
                if (weixin.getText().toString().equals(bindinstr) && StringEN.isNotEmpty(weixinid)) {
                    Log.e("bind", "删除微信绑定" + weixinid);
                    DelectBind(weixinid);
                } else {
                    Log.e("bind", "微信绑定");
                    WeiXin();
                }
                break;
            case R.id.relative_QQ:
                // DelectBind only shows the confirmation dialog, so this log line runs before the
                // user has confirmed anything.
                if (qq.getText().toString().equals(bindinstr) && StringEN.isNotEmpty(qqid)) {
                    DelectBind(qqid);
                    Log.e("bind", "删除QQ绑定" + qqid);
                } else {
                    Log.e("bind", "QQ绑定");
                    LoginQQ();
                }
                break;
            case R.id.relative_xianlang:

                break;
        }
    }

    /**
     * Takes the code-6 delete reply from DelectBind threads without reading it and starts a fresh
     * code-5 query, so the labels follow the server state whether or not the delete succeeded.
     */
    Handler getHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SendGet sendGet = new SendGet(handler, "http://api.server.example:1015/api/web/v1/third-accounts?access-token=" + MySharedPreference.GetToken(SetingZhangHao.this), 5);
            sendGet.start();
        }
    };

    //删除绑定
    public class DelectBind extends Thread {
        String bind_id;

        /**
         * bind_id is the server id of the link (weixinid or qqid) taken from the binding list.
         */
        public DelectBind(String bindid) {
            bind_id = bindid;
        }

        @Override
        public void run() {
            super.run();
            // Runs off the main thread; the token is read from MySharedPreference when the thread
            // runs, not when it was created.
            String reply = HttpConnection.Delte("http://api.server.example:1015/api/web/v1/third-accounts/" + bind_id + "?access-token=" + MySharedPreference.GetToken(SetingZhangHao.this));
            Message message = new Message();
            message.what = 6;
            message.obj = reply;
            // Goes to getHandler rather than handler, so code 6 triggers a reload instead of only
            // the log in handler's case 6.
            getHandler.sendMessage(message);
        }
    }

    /**
     * Server ids of the WeChat and QQ links, filled in by case 5 and used in the DELETE path; a
     * later list that lacks that account type does not clear them.
     */
    String weixinid;
    String qqid;

    /**
     * Created on the activity's thread, so handleMessage runs there and may touch the views even
     * though the replies come from worker threads. Any exception while parsing a reply is caught
     * and that message is dropped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 1:// 微信登陆 ，向自己服务器登陆
                        // Every occurrence of access-token in the reply, keys and values alike,
                        // becomes access_token before Gson maps it onto LoginUtil.
                        String weixinJson = msg.obj.toString().replaceAll("access-token", "access_token");
                        LoginUtil weixinLogin = gson.fromJson(weixinJson, LoginUtil.class);
                        ArrayList<NameValuePair> weixinPairs = new ArrayList<NameValuePair>();
                        weixinPairs.add(new BasicNameValuePair("data[account_type]", "wechat"));
                        // The unique_id sent here is the id inside the parsed login reply's
                        // message, not the platform user id passed to SanFangLogin; appending ""
                        // turns it into text.
                        weixinPairs.add(new BasicNameValuePair("data[unique_id]", weixinLogin.getMessage().getId() + ""));
                        sendPOST = new SendPOST(handler, weixinPairs, "http://api.server.example:1015/api/web/v1/third-accounts?access-token=" + MySharedPreference.GetToken(SetingZhangHao.this), 4);
                        sendPOST.start();
                        break;
                    case 2: //QQ登陆
                        String qqJson = msg.obj.toString().replaceAll("access-token", "access_token");
                        LoginUtil qqLogin = gson.fromJson(qqJson, LoginUtil.class);
                        ArrayList<NameValuePair> qqPairs = new ArrayList<NameValuePair>();
                        qqPairs.add(new BasicNameValuePair("data[account_type]", "qq"));
                        qqPairs.add(new BasicNameValuePair("data[unique_id]", qqLogin.getMessage().getId() + ""));
                        sendPOST = new SendPOST(handler, qqPairs, "http://api.server.example:1015/api/web/v1/third-accounts?access-token=" + MySharedPreference.GetToken(SetingZhangHao.this), 4);
                        sendPOST.start();
                        break;
                    case 4:
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // Only status 1 triggers a reload; any other status leaves the labels
                        // unchanged, and a missing status key throws JSONException, which the
                        // outer catch swallows.
                        int status = jsonObject.getInt("status");
                        if (status == 1) {
                            SendGet sendGet = new SendGet(handler, "http://api.server.example:1015/api/web/v1/third-accounts?access-token=" + MySharedPreference.GetToken(SetingZhangHao.this), 5);
                            sendGet.start();
                        }
                        break;
                    case 5: // 查询绑定
                        BindinUtil bindinUtil = gson.fromJson(msg.obj.toString(), BindinUtil.class);
                        // Both labels are reset first so an account type absent from the list
                        // shows NObindinstr. Example: items holding one wechat entry with id 7
                        // leave weixin at bindinstr with weixinid "7" and qq at NObindinstr.
                        weixin.setText(NObindinstr);
                        qq.setText(NObindinstr);
                        // Types other than wechat and qq are skipped; if two items share a type,
                        // the later item's id wins.
                        for (int i = 0; i < bindinUtil.getItems().size(); i++) {
                            if (bindinUtil.getItems().get(i).getAccount_type().equals("wechat")) {
                                weixin.setText(bindinstr);
                                weixinid = bindinUtil.getItems().get(i).getId() + "";
                            } else if (bindinUtil.getItems().get(i).getAccount_type().equals("qq")) {
                                qqid = bindinUtil.getItems().get(i).getId() + "";
                                qq.setText(bindinstr);
                            }
                        }
                        break;
                    case 6:
                        Log.e("bind", "handel_six" + msg.obj.toString());
                        break;
                }
            } catch (Exception e) {

            }


        }
    };

    /**
     * Shares its name with the DelectBind thread class; this method only shows the confirmation
     * dialog, and the thread starts only from the OK button.
     */
    public void DelectBind(final String bindid) {
        myDialog = new AlertDialog.Builder(this).create();
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.viewdilog);
        // bindid is final so this listener can hand it to the thread when OK is pressed; the
        // cancel button below only dismisses.
        myDialog.getWindow().findViewById(R.id.txt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DelectBind delectBind = new DelectBind(bindid);
                delectBind.start();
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
     * Any exception while getting or driving the WeChat platform is swallowed, so a failure here
     * leaves the screen unchanged.
     */
    private void WeiXin() {
        try {
            Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
            if (weixin.isValid()) {
                weixin.removeAccount();//微信再次授权
            }
            weixin.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // Only the user-info action continues the flow; other action codes are
                    // ignored.
                    if (i == Platform.ACTION_USER_INFOR) {
                        PlatformDb platDB = platform.getDb();
                        Log.e("weixin", platDB.getUserId() + "==" + platDB.getUserName() + "===" + platDB.getUserIcon());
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
            // authorize followed by showUser(null) asks for the current user's profile, which
            // reaches onComplete as ACTION_USER_INFOR and feeds PlatformDb values into
            // SanFangLogin.
            weixin.authorize();
            weixin.showUser(null);
        } catch (Exception e) {

        }
    }

    /**
     * Posts the platform identity to the third-login endpoint; the reply code is 1 for "wechat"
     * and 2 for any other type, which picks the matching case in handler. Example:
     * SanFangLogin("qq", ...) gives code 2.
     */
    private void SanFangLogin(String type, String uniqueid, String nickname, String avatar) {
        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("data[account_type]", type));
        pairs.add(new BasicNameValuePair("data[unique_id]", uniqueid));
        pairs.add(new BasicNameValuePair("data[nickname]", nickname));
        pairs.add(new BasicNameValuePair("data[avatar]", avatar));
        SendPOST sendPOST = new SendPOST(handler, pairs, "http://api.server.example:1015/api/web/v1/passport/third-login", type.equals("wechat") ? 1 : 2);
        sendPOST.start();
    }


    /**
     * Same flow as WeiXin for QQ, except that errors and cancellations are silently ignored and no
     * try block surrounds the ShareSDK calls.
     */
    private void LoginQQ() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (qq.isValid()) {
            qq.removeAccount();     //取消授权避免第二次授权时还保留第一次的授权
        }
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (i == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();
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
        qq.authorize();
        qq.showUser(null);
    }

}
