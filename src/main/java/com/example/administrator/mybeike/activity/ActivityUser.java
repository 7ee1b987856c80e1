/*
 * Shows the signed-in user's profile and lets each field be edited on a child screen, then saves
 * the change to the server. On start it fills the nickname and avatar from preferences and, when
 * online, GETs the full profile, whose reply arrives as handler what 0. Edit results return
 * through onActivityResult keyed by request code, which indexes both keys and textViews, so the
 * two arrays must stay aligned with codes 1 to 4. Saves and the avatar upload run on worker
 * threads and post their replies to the handler with the request code as what. All UI updates
 * happen there, on the main thread.
 */
package com.example.administrator.mybeike.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.HttpConnection;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.SetingOverUtil;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.UrlHelper;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.custom.ImageCircular;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料 (个人中心点头像打开): 头像、昵称、年龄、性别、简介
 * 昵称/年龄/简介用 ActivityUerSeting 修改, 性别用 UserXinBieSetingActivity, 都返回 "resultname";
 * 改好后 PUT users/<id>. 头像: 相册选图 -> 上传 -> PUT data[avatar]
 * 返回时 result 200, "img" = 头像是否改了 (个人中心据此重新加载头像)
 */
public class ActivityUser extends MyBaseActivity {
    ImageCircular user_img;
    TextView txt_name, txt_age, txt_xinbie, txt_jianjie;
    //头像改了
    boolean img = false;
    //requestCode: 1 昵称, 2 年龄, 3 简介, 4 性别 (对应的字段和显示的控件), 5 选头像
    final String[] keys = {"", "nickname", "age", "signature", "gender"};
    /**
     * Filled in MybaseViewInte with null at index 0, matching keys so that index n is the view for
     * request code n; e.g. 3 pairs signature with txt_jianjie.
     */
    TextView[] textViews;

    @Override
    protected int setContentViewResId() {
        return R.layout.activity_user;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void MybaseViewInte() {
        txt_titil.setText("个人资料");
        user_img = (ImageCircular) findViewById(R.id.user_img);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_age = (TextView) findViewById(R.id.txt_age);
        txt_xinbie = (TextView) findViewById(R.id.txt_xinbie);
        txt_jianjie = (TextView) findViewById(R.id.txt_jianjie);
        textViews = new TextView[]{null, txt_name, txt_age, txt_jianjie, txt_xinbie};
        //修改顶部颜色
        try {
            // Applies the theme color to the system bar and header; any failure, including an
            // unparsable color string, is ignored and the default header color stays.
            PIFUtil.PIFuUtilContent pifUtilContent = PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow(), this, pifUtilContent.getColor());
            findViewById(R.id.anctivity_top).setBackgroundColor(Color.parseColor(pifUtilContent.getColor()));
        } catch (Exception e) {

        }
        // Cached values show at once; the GET reply later overwrites the name and fills the other
        // fields.
        txt_name.setText(MySharedPreference.GetName(this));
        ImgLoader.set_ImgLoader(MySharedPreference.GetCreateUserImage(this), user_img);
        //用户资料
        if (WangLuoUtil.isNetworkConnected(this)) {
            // With no network, the screen keeps only the cached name and avatar.
            new HttpConnectionPostGetSend.SendGet(handler, UrlHelper.UserSeting + MySharedPreference.GetId(this)
                    + UrlHelper.Access_Token + MySharedPreference.GetToken(this), 0).start();
        }
    }

    @Override
    protected void MybaseViewOnClick() {
        txt_back.setOnClickListener(onClickListener);
        findViewById(R.id.relative_img).setOnClickListener(onClickListener);
        findViewById(R.id.relative_name).setOnClickListener(onClickListener);
        findViewById(R.id.relative_age).setOnClickListener(onClickListener);
        findViewById(R.id.relative_jianjie).setOnClickListener(onClickListener);
        findViewById(R.id.relative_xinbie).setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.txt_back:
                    Back();
                    break;
                case R.id.relative_img:
                    // Opens the gallery picker; request code 5 is routed to UpImage in
                    // onActivityResult.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5);
                    break;
                case R.id.relative_name:
                    Bianji("昵称", 1);
                    break;
                case R.id.relative_age:
                    Bianji("年龄", 2);
                    break;
                case R.id.relative_jianjie:
                    Bianji("简介", 3);
                    break;
                case R.id.relative_xinbie:
                    Intent intent = new Intent(ActivityUser.this, UserXinBieSetingActivity.class);
                    intent.putExtra("content", new String[]{"男", "女"});
                    startActivityForResult(intent, 4);
                    break;
            }
        }
    };

    //文字修改页
    private void Bianji(String titlename, int requestCode) {
        Intent intent = new Intent(this, ActivityUerSeting.class);
        intent.putExtra("titlename", titlename);
        // The current text is prefilled so the edit screen starts from it; onActivityResult later
        // compares the result with this same view to detect no change.
        intent.putExtra("content", textViews[requestCode].getText().toString());
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //性别取消时是 -100
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Only a non-null image URI starts the avatar upload.
        if (requestCode == 5) {
            if (data.getData() != null) {
                UpImage(data.getData());
            }
            return;
        }
        // Guards the array indexes below against any other request code.
        if (requestCode < 1 || requestCode > 4) {
            return;
        }
        String value = data.getStringExtra("resultname");
        //没有内容或者没有改 (ActivityUerSeting 返回键也返回 RESULT_OK)
        if (!StringEN.isNotEmpty(value) || value.equals(textViews[requestCode].getText().toString())) {
            return;
        }
        // Age must be all digits, e.g. "25" passes while "25岁" or "-3" is rejected before the view
        // or the server changes.
        if (requestCode == 2 && !value.matches("[0-9]+")) {
            Toast.makeText(this, "年龄只能填数字！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The view is updated before the server answers; on failure the handler only shows a
        // toast, so the new text stays on screen.
        textViews[requestCode].setText(value);
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        // The field name is built from keys, e.g. code 4 sends data[gender] with the chosen text.
        nameValuePairs.add(new BasicNameValuePair("data[" + keys[requestCode] + "]", value));
        Put(nameValuePairs, requestCode);
    }

    //子线程 PUT users/<id>, 结果发给 handler (what = requestCode)
    private void Put(final ArrayList<NameValuePair> nameValuePairs, final int what) {
        // Same users/<id> address as the initial GET, with the stored id and token appended.
        final String url = UrlHelper.UserSeting + MySharedPreference.GetId(this) + UrlHelper.Access_Token + MySharedPreference.GetToken(this);
        new Thread() {
            @Override
            public void run() {
                // Posts the doPut result with what set to the request code; the handler's default
                // branch handles codes 1 to 4.
                handler.obtainMessage(what, HttpConnection.doPut(url, nameValuePairs)).sendToTarget();
            }
        }.start();
    }

    //子线程上传头像, 再 PUT data[avatar] (上传回复的 message 数组文本); 成功时发给 handler 图片路径, 失败 ""
    private void UpImage(final Uri uri) {
        final String token = MySharedPreference.GetToken(this);
        final String url = UrlHelper.UserSeting + MySharedPreference.GetId(this) + UrlHelper.Access_Token + token;
        new Thread() {
            @Override
            public void run() {
                // Stays empty unless both the upload and the PUT report status 1, and the handler
                // treats "" as failure.
                String file = "";
                try {
                    JsonObject reply = JsonParser.parseString(
                            HttpConnection.doUpload(UrlHelper.AddImage + token, getContentResolver().openInputStream(uri))).getAsJsonObject();
                    // The upload reply's message array is sent verbatim as the avatar value, and
                    // the file field of its first element is the stored image path.
                    if (reply.get("status").getAsInt() == 1) {
                        JsonArray message = reply.getAsJsonArray("message");
                        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                        nameValuePairs.add(new BasicNameValuePair("data[avatar]", message.toString()));
                        // Any exception, such as a missing status key or an empty message array,
                        // falls to the catch and leaves file empty.
                        if (1 == new JSONObject(HttpConnection.doPut(url, nameValuePairs)).getInt("status")) {
                            file = message.get(0).getAsJsonObject().get("file").getAsString();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted whether or not the upload worked, so the handler can report a failure.
                handler.obtainMessage(5, file).sendToTarget();
            }
        }.start();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://用户资料
                    try {
                        // Missing fields become empty text through optString.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        txt_name.setText(jsonObject.optString("nickname"));
                        // e.g. age 30 shows "30", while an age of 0 or no age shows blank.
                        txt_age.setText(jsonObject.optInt("age") > 0 ? "" + jsonObject.optInt("age") : "");
                        txt_xinbie.setText(jsonObject.optString("gender"));
                        txt_jianjie.setText(jsonObject.optString("signature"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5://头像
                    if (StringEN.isNotEmpty(msg.obj.toString())) {
                        // The returned path is turned into a full image address, saved as the
                        // cached avatar and reloaded into the circle view.
                        String url = ConstanString.StringIMG(msg.obj.toString());
                        MySharedPreference.CreateUserImage(ActivityUser.this, url);
                        //各个页面的头像重新加载
                        SetingOverUtil.isLis[1] = "1";
                        SetingOverUtil.isLis[2] = "1";
                        SetingOverUtil.isLis[3] = "1";
                        img = true;
                        ImgLoader.set_ImgLoader(url, user_img);
                    } else {
                        Toast.makeText(ActivityUser.this, "头像修改失败！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default://昵称, 年龄, 简介, 性别
                    try {
                        // Status 1 breaks out without a toast; any other status, or a reply that
                        // fails to parse, falls through to the failure toast.
                        if (1 == new JSONObject(msg.obj.toString()).getInt("status")) {
                            // Only a nickname change rewrites the stored user record, reusing the
                            // stored mobile, token and id so that only the name differs.
                            if (msg.what == 1) {
                                //保存新的昵称 (个人中心显示它)
                                MySharedPreference.AddUerInformation(ActivityUser.this, MySharedPreference.GetMobile(ActivityUser.this),
                                        MySharedPreference.GetToken(ActivityUser.this), Integer.parseInt(MySharedPreference.GetId(ActivityUser.this)),
                                        txt_name.getText().toString());
                            }
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(ActivityUser.this, "修改失败！", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    //返回个人中心: 200, "img" 头像是否改了
    private void Back() {
        Intent intent = new Intent();
        intent.putExtra("img", img);
        // Result code 200 is used, not RESULT_OK, so the caller must check for 200.
        setResult(200, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also goes through Back, so the caller gets the img flag either
        // way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
