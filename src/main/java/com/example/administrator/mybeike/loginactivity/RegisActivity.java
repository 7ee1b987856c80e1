/*
 * Registration screen: the user enters a mobile number, asks for a verification code, then submits
 * the number, code and password. Both requests run on a started SendPOST thread and report back to
 * one Handler, which tells them apart by what: 1 for the code request, 2 for the submit.
 * Subclasses override Title, Url and Success to reuse the same form for other flows, and Success
 * receives the entered mobile.
 */
package com.example.administrator.mybeike.loginactivity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.UrlHelper;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 注册: 手机号, 验证码 (UrlHelper.SendXinx 发送), 密码 -> UrlHelper.Register
 * 成功回到登录页; 失败提示服务器的内容
 * 找回密码 (Forgetpassword) 和绑定手机 (setingBindActivity) 是它的子类, 只换标题、地址和成功后的事
 */
public class RegisActivity extends MyBaseActivity {
    /**
     * Bound in MybaseViewInte, so they are null until that runs; the click listeners and the
     * Handler read them.
     */
    protected EditText edit_mobile, edit_code, edit_possword;
    protected TextView txt_code;

    //标题
    protected String Title() {
        return "注册";
    }

    //提交的地址
    protected String Url() {
        return UrlHelper.Register;
    }

    //成功以后: 提示, 回到登录页
    protected void Success(String mobile) {
        Toast.makeText(this, "注册成功，请登录！", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected int setContentViewResId() {
        return R.layout.activity_regis;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void MybaseViewInte() {
        // txt_titil comes from the base activity; setting it from Title() lets each subclass show
        // its own heading.
        txt_titil.setText(Title());
        edit_mobile = (EditText) findViewById(R.id.edit_mobile);
        edit_code = (EditText) findViewById(R.id.edit_code);
        edit_possword = (EditText) findViewById(R.id.edit_possword);
        txt_code = (TextView) findViewById(R.id.txt_code);
        //修改顶部颜色
        try {
            // The skin color is optional. Any failure reading it or parsing the color string is
            // swallowed, which leaves the default top bar.
            PIFUtil.PIFuUtilContent pifUtilContent = PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow(), this, pifUtilContent.getColor());
            findViewById(R.id.anctivity_top).setBackgroundColor(Color.parseColor(pifUtilContent.getColor()));
        } catch (Exception e) {

        }
    }

    @Override
    protected void MybaseViewOnClick() {
        //获取验证码
        txt_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code request only checks that the number is non-empty; the format is left
                // for the server to judge.
                if (!StringEN.isNotEmpty(edit_mobile.getText().toString())) {
                    Toast.makeText(RegisActivity.this, "请输入手机号！", Toast.LENGTH_SHORT).show();
                } else if (WangLuoUtil.isNetworkConnected(RegisActivity.this)) {
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                    nameValuePairs.add(new BasicNameValuePair("data[mobile]", edit_mobile.getText().toString()));
                    // what = 1 marks this as the code request, so handleMessage shows the
                    // code-sent toast instead of calling Success.
                    new HttpConnectionPostGetSend.SendPOST(handler, nameValuePairs, UrlHelper.SendXinx, 1).start();
                } else {
                    Toast.makeText(RegisActivity.this, "请连接网络！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //提交
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("data[mobile]", edit_mobile.getText().toString()));
                nameValuePairs.add(new BasicNameValuePair("data[code]", edit_code.getText().toString()));
                // The password is only sent when its field is visible, so a layout that hides it
                // submits just the mobile and the code.
                if (edit_possword.getVisibility() == View.VISIBLE) {
                    nameValuePairs.add(new BasicNameValuePair("data[password]", edit_possword.getText().toString()));
                }
                // Every collected value must be non-empty. For example, a filled mobile and code
                // with an empty visible password shows the fill-in toast and sends nothing.
                for (NameValuePair pair : nameValuePairs) {
                    if (!StringEN.isNotEmpty(pair.getValue())) {
                        Toast.makeText(RegisActivity.this, "请填写完整！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (WangLuoUtil.isNetworkConnected(RegisActivity.this)) {
                    // Url() is resolved on each click, so a subclass's address is used; what = 2
                    // routes the reply to Success.
                    new HttpConnectionPostGetSend.SendPOST(handler, nameValuePairs, Url(), 2).start();
                } else {
                    Toast.makeText(RegisActivity.this, "请连接网络！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // msg.obj must be the response text. A null obj, non-JSON text or a reply with no
                // status throws and ends in the request-failed toast.
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                if (1 == jsonObject.getInt("status")) {
                    if (msg.what == 1) {
                        Toast.makeText(RegisActivity.this, "验证码已发送！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Passes the mobile as it stands in the field when the reply arrives,
                        // which is not necessarily what was submitted.
                        Success(edit_mobile.getText().toString());
                    }
                } else {
                    Toast.makeText(RegisActivity.this, MessageText(jsonObject), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(RegisActivity.this, "请求失败！", Toast.LENGTH_SHORT).show();
            }
        }
    };

    //服务器的提示: {"message":{"mobile":["..."]}} 取第一条; 不是这样时原样返回
    static String MessageText(JSONObject jsonObject) {
        // For {"message":{"mobile":["taken"]}} this returns "taken". Only the first key is read,
        // and a message that is a plain string is returned as it is.
        Object message = jsonObject.opt("message");
        if (message instanceof JSONObject) {
            Iterator<String> keys = ((JSONObject) message).keys();
            if (keys.hasNext()) {
                JSONArray jsonArray = ((JSONObject) message).optJSONArray(keys.next());
                // An empty array under the first key falls through and returns the whole object's
                // text.
                if (jsonArray != null && jsonArray.length() > 0) {
                    return jsonArray.optString(0);
                }
            }
        }
        // A missing message gives "", so the toast is blank rather than failing.
        return message == null ? "" : message.toString();
    }
}
