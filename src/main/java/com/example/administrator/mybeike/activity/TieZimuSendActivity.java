/*
 * Posts one text entry to the topic whose id arrives as the "ziboid" extra. onClick sends the text
 * and the stored access token through SendPOST, and handler receives the response on the main
 * thread. A status of 1 sets sent, returns RESULT_OK with an "aBoolean" extra and closes the
 * screen. Leaving by back before that only finishes the activity.
 */
package com.example.administrator.mybeike.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TieZimuSendActivity extends MyBaseActivity {
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    @InjectView(R.id.editview)
    EditText editview;
    //自播贴ID
    String zibotieid;
    //判断是否添加成功
    boolean sent = false;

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
        // Null when the intent has no "ziboid" extra, and then posted as it is.
        zibotieid = intent.getStringExtra("ziboid");
        txt_titil.setText("文字直播");
        // txt_next from MyBaseActivity is relabeled as the publish button wired to onClick.
        txt_next.setText("发表");
    }

    @Override
    protected void MybaseViewOnClick() {
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent();
                intent.putExtra("aBoolean",sent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes at once, like the title-bar back, whatever the state of a post in
        // flight.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            Intent intent =new Intent();
            intent.putExtra("aBoolean",sent);
            finish();
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate so that the layout's views can be found.
        ButterKnife.inject(this);

        //修改顶部颜色
        try {
            PIFUtil.PIFuUtilContent pifUtilContent = PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow() ,this,pifUtilContent.getColor());
            anctivityTop.setBackgroundColor(Color.parseColor(pifUtilContent.getColor()));
        }catch (Exception e){

        }

    }

    @OnClick(R.id.txt_next)
    public void onClick() {
        // Empty input shows a toast and sends nothing; otherwise topic_id and content are posted
        // with the access token in the query string.
        if(StringEN.isNotEmpty(editview.getText().toString())){
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data[topic_id]",zibotieid));
            nameValuePairs.add(new BasicNameValuePair("data[content]",editview.getText().toString()));

            HttpConnectionPostGetSend.SendPOST sendPOST = new HttpConnectionPostGetSend.SendPOST(handler,nameValuePairs,"http://t.server.example:1015/api/web/v1/topic-broadcasts?access-token="+MySharedPreference.GetToken(this),2);
            // handler, given here with the trailing 2, checks only the body's status and never
            // reads msg.what.
            sendPOST.start();

            // The keyboard is closed and the box cleared right after the send starts, before any
            // response.
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            editview.setText("");

        }else{
            Toast.makeText(this,"请输入评论内容！",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Created during activity construction on the main thread, so it may call setResult and
     * finish.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(StringEN.isNotEmpty(msg.obj.toString())){

                try {
                    // A body that is not JSON or lacks an integer status throws JSONException,
                    // which is printed and leaves the screen open with sent false.
                    JSONObject jsonObject =new JSONObject(msg.obj.toString());

                    // Only status 1 counts as success; any other value leaves the screen open.
                    if(1==jsonObject.getInt("status")){
                        sent = true;
                        Intent intent =new Intent();
                        intent.putExtra("aBoolean",sent);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }




        }
    };





}
