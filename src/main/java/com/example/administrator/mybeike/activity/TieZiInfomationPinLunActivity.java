/*
 * Posts a top-level comment on one post, reusing the edit-field layout as a four-line comment box.
 * The post id and author id arrive as intent extras. Publishing checks the text, login and
 * network, then POSTs the comment and disables the button until the reply reaches the handler. A
 * status 1 reply closes the screen with result 200; anything else re-enables the button and shows
 * a failure toast.
 */
package com.example.administrator.mybeike.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.UrlHelper;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论帖子 (TieZiInfomationActivity 的 linearpinglun 打开, 带 "data_id" 帖子ID 和 "to_user_id" 发帖人)
 * 发表成功返回 200, 帖子详情刷新评论
 */
public class TieZiInfomationPinLunActivity extends MyBaseActivity {
    EditText editview;
    //帖子ID
    String data_id;
    //发帖人
    String to_user_id;

    @Override
    protected int setContentViewResId() {
        return R.layout.activity_userseting;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void MybaseViewInte() {
        Intent intent = getIntent();
        // Both extras go into the form as they are; a missing extra is passed on as null.
        data_id = intent.getStringExtra("data_id");
        to_user_id = intent.getStringExtra("to_user_id");
        editview = (EditText) findViewById(R.id.editview);
        editview.setHint("请输入评论内容");
        // Makes the shared single-field layout four lines tall for comment input.
        editview.setLines(4);
        txt_titil.setText("评论");
        txt_next.setText("发表");
        //修改顶部颜色
        try {
            PIFUtil.PIFuUtilContent pifUtilContent = PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow(), this, pifUtilContent.getColor());
            findViewById(R.id.anctivity_top).setBackgroundColor(Color.parseColor(pifUtilContent.getColor()));
        } catch (Exception e) {

        }
    }

    @Override
    protected void MybaseViewOnClick() {
        txt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringEN.isNotEmpty(editview.getText().toString())) {
                    Toast.makeText(TieZiInfomationPinLunActivity.this, "请输入评论内容！", Toast.LENGTH_SHORT).show();
                } else if (!StringEN.isNotEmpty(MySharedPreference.GetToken(TieZiInfomationPinLunActivity.this))) {
                    Toast.makeText(TieZiInfomationPinLunActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                } else if (!WangLuoUtil.isNetworkConnected(TieZiInfomationPinLunActivity.this)) {
                    Toast.makeText(TieZiInfomationPinLunActivity.this, "请连接网络！", Toast.LENGTH_SHORT).show();
                } else {
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                    // These two fixed values are sent with every comment; only data_id, to_user_id
                    // and content vary.
                    nameValuePairs.add(new BasicNameValuePair("data[parent_id]", "0"));
                    nameValuePairs.add(new BasicNameValuePair("data[model_id]", "2"));
                    nameValuePairs.add(new BasicNameValuePair("data[data_id]", data_id));
                    nameValuePairs.add(new BasicNameValuePair("data[to_user_id]", to_user_id));
                    nameValuePairs.add(new BasicNameValuePair("data[content]", editview.getText().toString()));
                    new HttpConnectionPostGetSend.SendPOST(handler, nameValuePairs,
                            UrlHelper.TieZhiInfomationPinLun + MySharedPreference.GetToken(TieZiInfomationPinLunActivity.this), 1).start();
                    // Disabled once the request starts, so repeated taps cannot send the comment
                    // twice while waiting.
                    txt_next.setEnabled(false);
                }
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Re-enabled on every reply, success or not, so a failed comment can be retried.
            txt_next.setEnabled(true);
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                // Any status other than 1, or a reply that is not a JSON object, falls through to
                // the failure toast.
                if (1 == jsonObject.getInt("status")) {
                    //帖子详情收到 200 后刷新评论和评论数
                    setResult(200, new Intent());
                    finish();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Toast.makeText(TieZiInfomationPinLunActivity.this, "评论失败！", Toast.LENGTH_SHORT).show();
        }
    };
}
