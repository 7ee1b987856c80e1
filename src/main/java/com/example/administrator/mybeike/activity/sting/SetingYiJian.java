/*
 * A feedback screen where the user types text and submits it by POST, and the screen closes once
 * the server reports success. It fills in the base activity's hooks for the title, the submit
 * label, the click handlers and the layout id. The submit click starts a SendPOST thread that
 * hands the response to handler. handler parses the response as JSON and shows a toast and
 * finishes on status 1. The theme color is reapplied to the status bar and the top bar on every
 * onResume.
 */
package com.example.administrator.mybeike.activity.sting;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SetingYiJian extends MyBaseActivity {
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    @InjectView(R.id.editxt)
    EditText editxt;

    @Override
    protected void MybaseViewInte() {
        txt_titil.setText("意见反馈");
        txt_next.setText("提交");
    }

    @Override
    protected void MybaseViewOnClick() {
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("eee",editxt.getText().toString());
                // Without a network connection the click does nothing and shows no message.
                if (WangLuoUtil.isNetworkConnected(SetingYiJian.this)) {
                    // The text goes as a single form field named data[content]; empty text is
                    // still sent.
                    NameValuePair nameValuePair = new BasicNameValuePair("data[content]", editxt.getText().toString());
                    ArrayList<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
                    nameValuePairList.add(nameValuePair);
                    // The stored token is appended as the access-token query parameter. SendPOST
                    // gets the handler so the result can come back to this activity.
                    HttpConnectionPostGetSend.SendPOST sendPOST = new HttpConnectionPostGetSend.SendPOST(handler, nameValuePairList, "http://api.example:1015/api/web/v1/messages?access-token=" + MySharedPreference.GetToken(SetingYiJian.this), 1);
                    sendPOST.start();
                }
            }
        });
    }

    @Override
    protected int setContentViewResId() {
        return R.layout.activity_yijian;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Theme lookup or color parsing failures are ignored and the default bar color stays.
        try {
            PIFUtil.PIFuUtilContent piFuUtilContent = PIFUtil.PIFuID(SetingYiJian.this);
            TopColorutil.ChengeColor(getWindow(), this, piFuUtilContent.getColor());
            anctivityTop.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // anctivityTop and editxt stay null until this runs, so onResume and the submit click rely
        // on it.
        ButterKnife.inject(this);
    }
    /**
     * Created while the activity is constructed, so it uses that thread's looper and handleMessage
     * can touch views and call finish.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only a non-empty response is parsed. A status other than 1, or text that is not
            // valid JSON, leaves the screen open with no message shown.
            if (StringEN.isNotEmpty(msg.obj.toString())) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (jsonObject.getInt("status") == 1) {
                        Toast.makeText(SetingYiJian.this, "提交建议成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
