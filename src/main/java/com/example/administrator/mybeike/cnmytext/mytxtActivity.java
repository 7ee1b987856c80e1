/*
 * Runs an SMS verification exchange through SMSSDK. With button2, the phone number typed into the
 * edit text requests a code; with button, the code typed into the same field is then submitted.
 * onCreate initialises the SDK and registers the event handler, and this must happen before either
 * button is used. Results arrive later in afterEvent, which only logs them.
 */
package com.example.administrator.mybeike.cnmytext;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

import com.example.administrator.mybeike.R;

public class mytxtActivity extends  Activity {
    @InjectView(R.id.editteixt)
    EditText editteixt;
    @InjectView(R.id.button)
    Button button;
    @InjectView(R.id.button2)
    Button button2;
    String mobile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mytxt);
        ButterKnife.inject(this);
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        EventHandler eh = new EventHandler() {

            @Override
            public void afterEvent(int event, int result, Object data) {
                // On any other result, data is cast to Throwable and its stack trace is printed.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {// 提交验证码成功
                        Log.e("info", "提交验证码成功");
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        Log.e("info", "获取验证码成功");
                    } else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {// 返回支持发送验证码的国家列表
                        Log.e("info", "返回支持发送验证码的国家列表");
                    }
                } else {
                    ((Throwable) data).printStackTrace();

                }
            }
        };

        SMSSDK.registerEventHandler(eh); // 注册短信回调
    }

    @OnClick({R.id.button, R.id.button2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button2://获取验证码
                // The same fixed country code is sent with both the request and the submission.
                SMSSDK.getVerificationCode("86",editteixt.getText().toString(), new OnSendMessageHandler() {
                    @Override
                    public boolean onSendMessage(String country, String phone) {
                        Log.e("info", "VerificationCode==="+ country+"--"+phone);
                        return false;
                    }
                });
                // The number is saved here because the field will next hold the code. Submitting
                // reuses this saved mobile, so button2 must be pressed before button.
                mobile=editteixt.getText().toString();
                break;
            case R.id.button://提交验证码
                SMSSDK.submitVerificationCode("86",mobile,editteixt.getText().toString());
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }
}
