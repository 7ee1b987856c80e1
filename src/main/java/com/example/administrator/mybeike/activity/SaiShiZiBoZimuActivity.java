/*
 * Shows a live text feed for one topic: a header built from the 'content' extra, a list of
 * broadcasts and a comment box. Loads and posts both come back as strings through one Handler
 * keyed on msg.what, where 1 is a broadcast list to show and 2 is a post reply; a reply with
 * status 1 triggers a reload. The first load goes through OkHttp, later ones through
 * HttpConnectionPostGetSend, and a successful return from TieZimuSendActivity also reloads.
 * onCreate's body reads the topic id, the header list and the client, which only MybaseViewInte
 * assigns.
 */
package com.example.administrator.mybeike.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.adapter.TieZhiSendAdapter;
import com.example.administrator.mybeike.entity.UserContent;
import com.example.administrator.mybeike.entity.ZiBoItemFaBiaoUtil;
import com.example.administrator.mybeike.entity.ZiBoListUtil;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SaiShiZiBoZimuActivity extends MyBaseActivity {

    @InjectView(R.id.myqiudui_img)
    ImageView myqiuduiImg;
    @InjectView(R.id.heqiudui_myname)
    TextView heqiuduiMyname;
    @InjectView(R.id.qiudui_hename)
    TextView qiuduiHename;
    @InjectView(R.id.heqiudui_img)
    ImageView heqiuduiImg;
    @InjectView(R.id.linear_gengduo)
    LinearLayout linearGengduo;
    @InjectView(R.id.list_jianbao)
    ListView listJianbao;
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.img_biaoqing)
    ImageView imgBiaoqing;
    @InjectView(R.id.edit_text)
    EditText editText;
    @InjectView(R.id.btn_pinlun)
    TextView btnPinlun;
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    /**
     * Header data: indexes 0 and 2 are image addresses for myqiuduiImg and heqiuduiImg, and 1 and
     * 3 are texts for the two name views. MybaseViewInte replaces the whole list with the extra.
     */
    ArrayList<CharSequence> liststring = new ArrayList<CharSequence>();
    String zibotieid;
    /**
     * The one Message that CallbackGo fills and sends; it is created in onCreate, so no response
     * may arrive before then.
     */
    Message message;

    Gson gson = new Gson();
    /**
     * Built during activity construction on the main thread, so handleMessage runs there and may
     * touch the list views. Any exception while parsing is caught and dropped, leaving the current
     * list as it was.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (StringEN.isNotEmpty(msg.obj.toString())) {
                    switch (msg.what) {
                        case 1:

                            // A new TieZhiSendAdapter replaces the list contents, so each reload
                            // shows the whole latest response rather than appending to it.
                            ZiBoListUtil ziBoListUtil = gson.fromJson(msg.obj.toString(), ZiBoListUtil.class);
                            TieZhiSendAdapter ziBoListAdapter = new TieZhiSendAdapter(SaiShiZiBoZimuActivity.this, ziBoListUtil);
                            listview.setAdapter(ziBoListAdapter);

                            break;
                        case 2:
                            ZiBoItemFaBiaoUtil ziBoItemFaBiaoUtil = gson.fromJson(msg.obj.toString(), ZiBoItemFaBiaoUtil.class);
                            // Only status 1 counts as a stored post; the list is then fetched
                            // again with code 1 so the new entry appears.
                            if (ziBoItemFaBiaoUtil.getStatus() == 1) {

                                HttpConnectionPostGetSend.SendGet sendGet = new HttpConnectionPostGetSend.SendGet(handler, "http://live.example:1015/api/web/v1/topic-broadcasts?expand=topic&order[create_time]=desc&searches[topic_id]=" + zibotieid + "&expand=topic", 1);
                                sendGet.start();
                            }

                            break;
                    }
                }
            } catch (Exception e) {
            }
        }
    };


    OkHttpClient mOkHttpClient;

    //子线程接收消息
    public class CallbackGo implements com.squareup.okhttp.Callback {
        /**
         * Code copied into msg.what so that the handler picks the right branch for this request.
         */
        int what;

        public CallbackGo(int i) {

            what = i;
        }

        @Override
        public void onFailure(Request request, IOException e) {

        }

        @Override
        public void onResponse(Response response) throws IOException {

            message.what = what;
            // enqueue runs this callback on an OkHttp worker thread, so the body is read here and
            // handed to the handler as a string for the UI work.
            message.obj = response.body().string();
            handler.sendMessage(message);

        }
    }

    /**
     * Needs mOkHttpClient, which MybaseViewInte creates; the request is queued and answered
     * through CallbackGo with the given code.
     */
    public void SetingURL(String url, int what) {

        Request request = new Request.Builder().url(url).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new CallbackGo(what));


    }

    @Override
    protected int setContentViewResId() {
        return R.layout.activity_zibozimu;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void MybaseViewInte() {
        Intent intent = getIntent();
        mOkHttpClient = new OkHttpClient();
        // Without a 'content' extra liststring becomes null, and onCreate reads indexes 0 and 2
        // from it, so callers must pass at least four entries.
        liststring = intent.getCharSequenceArrayListExtra("content");
        zibotieid = intent.getStringExtra("ziboid");
        txt_titil.setText("Live");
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
                // Request code 1 is matched in onActivityResult to reload the list after a
                // successful send.
                Intent intent = new Intent(SaiShiZiBoZimuActivity.this, TieZimuSendActivity.class);
                intent.putExtra("ziboid", zibotieid);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);


        message = new Message();
        try {
            PIFUtil.PIFuUtilContent pifUtilContent = PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow(), this, pifUtilContent.getColor());
            // A failing skin lookup or an unparseable colour is caught, leaving the top bar's
            // default colour.
            anctivityTop.setBackgroundColor(Color.parseColor(pifUtilContent.getColor()));

        } catch (Exception e) {
        }


        // The header is filled only when both image entries pass StringEN.isNotEmpty; the texts at
        // 1 and 3 are not checked.
        if (StringEN.isNotEmpty(liststring.get(0)) && StringEN.isNotEmpty(liststring.get(2))) {

            heqiuduiMyname.setText(liststring.get(1));
            qiuduiHename.setText(liststring.get(3));
            ImgLoader.set_ImgLoader(liststring.get(0).toString(), myqiuduiImg);
            ImgLoader.set_ImgLoader(liststring.get(2).toString(), heqiuduiImg);
        }



        SetingURL("http://live.example:1015/api/web/v1/topic-broadcasts?expand=topic&order[create_time]=desc&searches[topic_id]=" + zibotieid, 1);
        FaBiaoVip();
    }

    //TieZimuSendActivity 发表成功后重新读直播内容
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request 1 with RESULT_OK and an 'aBoolean' extra set to true.
        if (requestCode == 1 && resultCode == RESULT_OK && data.getBooleanExtra("aBoolean", false)) {
            new HttpConnectionPostGetSend.SendGet(handler, "http://live.example:1015/api/web/v1/topic-broadcasts?expand=topic&order[create_time]=desc&searches[topic_id]=" + zibotieid, 1).start();
        }
    }

    //判断是否有权限发表
    public void FaBiaoVip() {
        // The allowed ids arrive as one comma-separated string. For example, "12,35" splits into
        // "12" and "35", and a stored user id of "35" relabels txt_next to 发表. Repeated ids just
        // set the same label again.
        String vip[] = UserContent.GetTieExtension(this, 1).split(",");

        for (int i = 0; i < vip.length; i++) {

            if (MySharedPreference.GetId(this).equals(vip[i])) {
                txt_next.setText("发表");
            }

        }
    }


    @OnClick({R.id.btn_pinlun, R.id.linear_gengduo})
    public void onClick(View view) {
        try {
            switch (view.getId()) {

                case R.id.btn_pinlun:
                    // Posting needs a network connection, non-empty text and a stored token,
                    // checked in that order, and each failure shows its own toast.
                    if (WangLuoUtil.isNetworkConnected(this)) {

                        if (StringEN.isNotEmpty(editText.getText().toString())) {

                            if (StringEN.isNotEmpty(MySharedPreference.GetToken(this))) {

                                ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                                params.add(new BasicNameValuePair("data[topic_id]", zibotieid));
                                params.add(new BasicNameValuePair("data[content]", editText.getText().toString()));
                                // The token travels in the query string, and the reply comes back
                                // with code 2, which reloads the list on success.
                                HttpConnectionPostGetSend.SendPOST sendPOST = new HttpConnectionPostGetSend.SendPOST(handler, params, "http://live.example:1015/api/web/v1/topic-broadcasts?access-token=" + MySharedPreference.GetToken(this), 2);
                                sendPOST.start();
                                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                // The field is cleared only after its text has been copied into
                                // params.
                                editText.setText("");


                            } else {
                                Toast.makeText(this, "请登录！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "请填写内容！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "连接网络！", Toast.LENGTH_SHORT).show();
                    }
                    break;
               case R.id.linear_gengduo:
               break;
            }

        } catch (Exception e) {
        }

    }
}
