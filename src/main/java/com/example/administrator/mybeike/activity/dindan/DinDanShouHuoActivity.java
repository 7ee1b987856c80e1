/*
 * Shows the details of one record chosen by the id passed in the intent, and lets the user post to
 * the receive endpoint. onCreate themes the header and button, builds the Gson and OkHttp client,
 * and then ShowItem fetches the record asynchronously. The OkHttp callback runs off the main
 * thread, so it hands the body to handler with code 1, and handleMessage fills the views from the
 * first item. The confirm button opens a dialog whose OK sends a POST tagged with code 2 to the
 * same handler, and a reply with status 1 closes the activity.
 */
package com.example.administrator.mybeike.activity.dindan;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.MyTime;
import com.example.administrator.mybeike.Utils.StringUicoudUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class DinDanShouHuoActivity extends MyBaseActivity {

    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    @InjectView(R.id.dindan)
    TextView dindan;
    @InjectView(R.id.txt_dingdanhao)
    TextView txtDingdanhao;
    @InjectView(R.id.txt_time)
    TextView txtTime;
    @InjectView(R.id.imgview)
    ImageView imgview;
    @InjectView(R.id.textview_title)
    TextView textviewTitle;
    @InjectView(R.id.textview_price)
    TextView textviewPrice;
    @InjectView(R.id.jianjie)
    TextView jianjie;
    @InjectView(R.id.guige)
    TextView guige;
    @InjectView(R.id.shuliang)
    TextView shuliang;
    @InjectView(R.id.username)
    TextView username;
    @InjectView(R.id.userno)
    TextView userno;
    @InjectView(R.id.txt_adress)
    TextView txtAdress;
    @InjectView(R.id.txt_wuliuno)
    TextView txtWuliuno;
    @InjectView(R.id.txt_beizhu)
    TextView txtBeizhu;
    @InjectView(R.id.txt_yunfei)
    TextView txtYunfei;
    @InjectView(R.id.txt_price)
    TextView txtPrice;
    @InjectView(R.id.btn_shouhuo)
    Button btnShouhuo;
    /**
     * Holds the theme looked up in onCreate; its color string colors the status bar, the header
     * and the button.
     */
    PIFUtil.PIFuUtilContent piFuUtilContent;
    /**
     * Starts as "" and is replaced in MybaseViewInte from the intent extra; both the GET query and
     * the receive POST append it.
     */
    String dindan_id = "";
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    AlertDialog myDialog;

    @Override
    protected int setContentViewResId() {
        return R.layout.dindanshouhuo;
    }

    @Override
    protected void MybaseViewOnClick() {

    }

    @Override
    protected void MybaseViewInte() {
        dindan_id = getIntent().getStringExtra("dindan_id");
        txt_titil.setText("订单详情");
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject looks views up in the activity's window, so it runs after super.onCreate; every
        // later line that touches a bound field depends on it.
        ButterKnife.inject(this);
        // Any failure in the theme lookup, or in Color.parseColor, which rejects unparseable color
        // strings, is swallowed and the layout's own colors stay.
        try {
            piFuUtilContent = PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow(), this, piFuUtilContent.getColor());
            anctivityTop.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
            btnShouhuo.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
        } catch (Exception e) {
        }
        Log.i("DinDanShouHuoinfo", "http://shop.example:1015/api/web/v1/orders/receive/" + dindan_id);

        gson = new Gson();
        mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setConnectTimeout(5 * 1000, TimeUnit.MILLISECONDS);
        ShowItem();


    }

    OkHttpClient mOkHttpClient;
    Call call;
    DindanUtil dindanUtil;
    Gson gson;

    public void ShowItem() {
        // The query filters by this screen's id, and the handler reads only index 0 of the
        // returned items; an empty list ends the display step.
        Request request = new Request.Builder().url("http://shop.example:1015/api/web/v1/orders?per-page=0&searches[status]=2,3,4,5&expand=item&order[create_time]=desc&access-token=" + MySharedPreference.GetToken(this) + "&searches[id]=" + dindan_id).build();

        call = mOkHttpClient.newCall(request);
        // enqueue runs these callbacks on an OkHttp worker thread, so views are not touched here;
        // onFailure sends nothing, and the views stay as inflated.
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body string is read here, off the main thread, and passed as msg.obj with
                // code 1.
                Message message = new Message();
                message.obj = response.body().string();
                message.what = 1;
                handler.sendMessage(message);
            }
        });

    }

    /**
     * Created on the main thread without a Looper argument, so handleMessage runs on the main
     * looper, where views may be updated.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    try {
                        // If the JSON does not parse or items is empty, get(0) throws and the
                        // break skips every later block, so nothing more is filled in.
                        dindanUtil = gson.fromJson(StringUicoudUtil.settUniCoud(msg.obj.toString()), DindanUtil.class);


                        txtDingdanhao.setText(dindanUtil.getItems().get(0).getNumber() + "");
                        txtTime.setText(MyTime.Year_Moth_Date_Time(dindanUtil.getItems().get(0).getCreate_time()));
                        // A null post_info shows a single space after the label instead of the
                        // text null.
                        txtWuliuno.setText("物流编号：" + (dindanUtil.getItems().get(0).getPost_info() == null ? " " : dindanUtil.getItems().get(0).getPost_info().toString()));
                        if (dindanUtil.getItems().get(0).getStatus() == 1) {
                            textviewPrice.setText("￥ 0");
                        } else {
                            txtPrice.setText(dindanUtil.getItems().get(0).getPayment_amount() + "");
                        }


                        shuliang.setText("X " + dindanUtil.getItems().get(0).getItem().get(0).getAmount());

                    } catch (Exception e) {
                        break;
                    }
                    try {

                        // The first and last characters of contact_info are dropped before
                        // parsing, e.g. [{"name":"a"}] becomes {"name":"a"}. Each getString throws
                        // on a missing key, and views set before that key keep their new text.
                        JSONObject jsonObject = new JSONObject(dindanUtil.getItems().get(0).getContact_info().substring(1, dindanUtil.getItems().get(0).getContact_info().length() - 1));
                        userno.setText(jsonObject.getString("mobile"));
                        username.setText("收货信息:" + jsonObject.getString("name"));

                        txtAdress.setText(jsonObject.getString("province") + "   " + jsonObject.getString("city") + " " + jsonObject.getString("county") + " " + jsonObject.getString("address"));
                    } catch (Exception e) {

                    }

                    // Kept in its own try, so a bad goods_info leaves the contact and sku sections
                    // unaffected.
                    try {


                        DindanFuliChildenUtil dindanFuliChildenUtil = gson.fromJson(dindanUtil.getItems().get(0).getItem().get(0).getGoods_info(), DindanFuliChildenUtil.class);
                        textviewTitle.setText(dindanFuliChildenUtil.getTitle());
                        textviewPrice.setText("￥" + dindanFuliChildenUtil.getPrice());
                        try {
                            // thumb gets the same trim of its outer characters; its "file" value
                            // goes through ConstanString.StringIMG before being loaded into
                            // imgview.
                            ImgLoader.set_ImgLoader(ConstanString.StringIMG(new JSONObject(dindanFuliChildenUtil.getThumb().substring(1, dindanFuliChildenUtil.getThumb().length() - 1)).getString("file")), imgview);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {

                    }

                    try {
                        JSONObject jsonObject = new JSONObject(dindanUtil.getItems().get(0).getItem().get(0).getSku_info().toString());
                        Log.e("insfosku", "HHHH" + jsonObject.getString("sku"));
                        // All double quotes are removed and then the first and last characters are
                        // cut, e.g. ["a","b"] becomes [a,b] and then a,b.
                        String guigestr = jsonObject.getString("sku").toString().replace("\"", "");
                        guige.setText(guigestr.substring(1, guigestr.length() - 1));

                    } catch (Exception e) {


                    }


                    break;
                case 2:
                    try {
                        // The POST reply is read as JSON with an integer status; only 1 closes the
                        // screen, and any other value or a parse error leaves it open.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());

                        if (jsonObject.getInt("status") == 1) {

                            finish();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    @OnClick({R.id.txt_back, R.id.btn_shouhuo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                this.finish();
                break;
            case R.id.btn_shouhuo:
                // show() comes before setContentView because the AlertDialog builds its own
                // content when first shown and would replace a layout set earlier; the lookups
                // below search the replaced window.
                myDialog = new AlertDialog.Builder(this).create();
                myDialog.show();
                myDialog.getWindow().setContentView(R.layout.viewdilog);
                TextView txt_content = (TextView) myDialog.getWindow()
                        .findViewById(R.id.txt_content);

                TextView txt_title = (TextView) myDialog.getWindow().findViewById(
                        R.id.txt_title);
                txt_content.setText("点击确定,收货已经完成");
                txt_title.setText("确定收货？");

                // 为按钮绑定事件监听器

                myDialog.getWindow().findViewById(R.id.txt_ok)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                myDialog.dismiss();

                                // Sends an empty parameter list to the receive URL with the id and
                                // token; SendPOST is given this handler and the code 2 that case 2
                                // handles.
                                HttpConnectionPostGetSend.SendPOST sendPOST = new HttpConnectionPostGetSend.SendPOST(handler, new ArrayList<>(), "http://shop.example:1015/api/web/v1/orders/receive/" + dindan_id + "?access-token=" + MySharedPreference.GetToken(DinDanShouHuoActivity.this), 2);
                                sendPOST.start();
                            }
                        });
                myDialog.getWindow().findViewById(R.id.txt_over)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                myDialog.dismiss();


                            }
                        });


                break;
        }


    }


}
