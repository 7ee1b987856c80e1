/*
 * Adds a submit step to the inherited change-password layout. The button checks that the new
 * password is non-empty and equal to the confirmation, then, only when the network is up, posts it
 * as data[password] to the reset URL with the stored token on a separate thread. The reply comes
 * back through the handler, which shows success and closes on status 1, and shows failure
 * otherwise, including when the reply is not valid JSON or has no status.
 */
package com.example.administrator.mybeike.activity.sting;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.UrlHelper;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.activity.ActivityChagepassword;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码 (更多设置打开): ActivityChagepassword 的布局和控件, 这里给 btn_possword 加上提交
 * 两次输入一样且不为空 -> passport/reset-password; 成功提示并关闭
 */
public class setingChagePossWord extends ActivityChagepassword {
    EditText edit_posword, edit_okposword;

    @Override
    protected void MybaseViewInte() {
        // super runs first so txt_titil exists before its text is set.
        super.MybaseViewInte();
        txt_titil.setText("修改密码");
        edit_posword = (EditText) findViewById(R.id.edit_posword);
        edit_okposword = (EditText) findViewById(R.id.edit_okposword);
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
        // Keeps the parent's click handlers and then adds the submit listener.
        super.MybaseViewOnClick();
        findViewById(R.id.btn_possword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String possword = edit_posword.getText().toString();
                // The empty check comes first, so two empty fields report a missing password
                // instead of passing the equality test.
                if (!StringEN.isNotEmpty(possword)) {
                    Toast.makeText(setingChagePossWord.this, "请输入新密码！", Toast.LENGTH_SHORT).show();
                } else if (!possword.equals(edit_okposword.getText().toString())) {
                    Toast.makeText(setingChagePossWord.this, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
                } else if (WangLuoUtil.isNetworkConnected(setingChagePossWord.this)) {
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                    nameValuePairs.add(new BasicNameValuePair("data[password]", possword));
                    // The code 1 is passed along with the reply, but the handler never checks
                    // msg.what.
                    new HttpConnectionPostGetSend.SendPOST(handler, nameValuePairs,
                            UrlHelper.setingChagePossWord_reset + MySharedPreference.GetToken(setingChagePossWord.this), 1).start();
                } else {
                    Toast.makeText(setingChagePossWord.this, "请连接网络！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // If status is missing, getInt throws JSONException, which falls through to the
                // failure toast below.
                if (1 == new JSONObject(msg.obj.toString()).getInt("status")) {
                    Toast.makeText(setingChagePossWord.this, "密码修改成功！", Toast.LENGTH_SHORT).show();
                    finish();
                    // return skips the failure toast.
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Toast.makeText(setingChagePossWord.this, "密码修改失败！", Toast.LENGTH_SHORT).show();
        }
    };
}
