/*
 * Shows an order form for one item, filled by two background loads started from `onCreate` when
 * the network is up: one fetches the default shipping address and one fetches the item's title,
 * stock, price, freight and image. The price and freight are kept as strings in `listfulilprice`,
 * which the minus and plus buttons use to recompute the total. The confirm button posts the
 * contact, quantity and note fields in a `SendPOST` thread that answers through `handler`. Tapping
 * the address row opens another screen for a result, and on return the default address is fetched
 * again.
 */
package com.example.administrator.mybeike.activity.fuliacitivy;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.AsyncTaskUtil;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.UrlHelper;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.activity.AdressChageAddActivity;
import com.example.administrator.mybeike.activity.sting.setingutil.ChageAdressUtil;
import com.example.administrator.mybeike.entity.PlayOKUtil;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 福利订单
 */
public class MyFuliAddDinDanActivity extends MyBaseActivity {
    @InjectView(R.id.txt_useranme)
    TextView txtUseranme;
    @InjectView(R.id.txt_userno)
    TextView txtUserno;
    @InjectView(R.id.txt_adress)
    TextView txtAdress;
    @InjectView(R.id.img_fuli)
    ImageView imgFuli;
    @InjectView(R.id.txt_fuliname)
    TextView txtFuliname;
    @InjectView(R.id.txt_kucun)
    TextView txtKucun;
    @InjectView(R.id.txt_price)
    TextView txtPrice;
    @InjectView(R.id.btn_jian)
    Button btnJian;
    @InjectView(R.id.edit_shuliang)
    EditText editShuliang;
    @InjectView(R.id.btn_add)
    Button btnAdd;
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.edit_beizhu)
    EditText editBeizhu;
    @InjectView(R.id.txt_yunfei)
    TextView txtYunfei;
    @InjectView(R.id.txt_zongprice)
    TextView txtZongprice;
    @InjectView(R.id.button_ok)
    Button buttonOk;
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    /**
     * Shared loader, initialized with the default configuration in `MybaseViewInte`.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    Gson gson = new Gson();
    /**
     * Holds the most recent item loaded by `FuliNewAsynk`.
     */
    FulliUtil itemsBean;
    /**
     * Kept so `onActivityResult` can reload the address with the same URL; it stays null when
     * `onCreate` found no network.
     */
    String adressurl;
    String fuliurl;
    /**
     * Starts at 1 and is re-read from `editShuliang` on every button click, so the edit field is
     * the real source of the quantity.
     */
    int fulishulliang=1;
    String shopingid;
    @Override
    protected int setContentViewResId() {
        return R.layout.activity_fulidingdan;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void MybaseViewInte() {
        txt_titil.setText("订单详情");
        //初使化
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
    }

    @Override
    protected void MybaseViewOnClick() {

        //返回事件
        txt_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }

        });

        //--接收获得的福利ID
        shopingid = getIntent().getStringExtra("shopingid");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because `anctivityTop` and `buttonOk` are used right below.
        ButterKnife.inject(this);
        PIFUtil.PIFuUtilContent piFuUtilContent=PIFUtil.PIFuID(this);
        // `Color.parseColor` throws on a string it cannot parse, so the theme color must be a
        // valid color string.
        anctivityTop.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
        //--改变状态栏颜色
        TopColorutil.ChengeColor(getWindow(),this,piFuUtilContent.getColor());
        buttonOk.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
        //获取地址和福利信息
        if (WangLuoUtil.isNetworkConnected(this)) {
            adressurl = "http://t.shop.example:1015/api/web/v1/addresses?searches[is_default]=1&access-token=" + MySharedPreference.GetToken(this);
            fuliurl = "http://t.shop.example:1015/api/web/v1/goods/" + shopingid + "?searches[type]=2&expand=site,skus,standards";

            // The two tasks are independent and may finish in either order; each fills only its
            // own views.
            new MyFuliAddDinDanActivity.NewAsynk(adressurl).execute(adressurl);
            new MyFuliAddDinDanActivity.FuliNewAsynk(fuliurl).execute(fuliurl);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     *  收货地址点击事件
     */
    @OnClick(R.id.relative_chageadress)
    public void onClick() {
        Intent sendtent = new Intent(MyFuliAddDinDanActivity.this, AdressChageAddActivity.class);
        startActivityForResult(sendtent, 1);
    }

    /**
     * 回调获取添加地址的数据
     * @param requestCode  请求值
     * @param resultCode   结果数据
     * @param data         返回的Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 200 means the address screen changed something. The returned intent is
        // ignored and the default address is fetched again instead.
        if (requestCode == 1 && resultCode == 200) {
            new MyFuliAddDinDanActivity.NewAsynk(adressurl).execute(adressurl);
        }
    }

    //--改变价格,订单数量
    List<String> listfulilprice = new ArrayList<>();
    @OnClick({R.id.btn_jian, R.id.btn_add, R.id.button_ok})
    public void onClick(View v) {
        // A non-numeric or empty quantity such as "abc" falls back to 1 and is written back to the
        // field.
        try {
            fulishulliang=Integer.valueOf(""+editShuliang.getText());
        } catch (NumberFormatException e) {
            fulishulliang=1;
            editShuliang.setText(""+fulishulliang);
        }
        switch (v.getId()) {
            case R.id.btn_jian:

                    // The quantity never drops below 1: 3 becomes 2, while 1 stays 1.
                    if (fulishulliang>1){
                        fulishulliang--;
                        editShuliang.setText(""+fulishulliang);
                    }else {
                        fulishulliang=1;
                        editShuliang.setText(""+fulishulliang);
                    }
                if (listfulilprice.size() > 1)
                    txtZongprice.setText(""+(Double.valueOf(listfulilprice.get(0))*fulishulliang+Double.valueOf(listfulilprice.get(1))));
                break;
            case R.id.btn_add:

                    // Nothing here limits the count to the stock shown in `txtKucun`.
                    fulishulliang++;
                    editShuliang.setText(""+fulishulliang);
                if (listfulilprice.size() > 1)
                    txtZongprice.setText(""+(Double.valueOf(listfulilprice.get(0))*fulishulliang+Double.valueOf(listfulilprice.get(1))));
                break;
            case R.id.button_ok:
                //--提交订单
                List<NameValuePair> pairs = new ArrayList<NameValuePair>();
                pairs.add(new BasicNameValuePair("data[contact_info][0][name]", ""+txtUseranme.getText().toString()));
                pairs.add(new BasicNameValuePair("data[contact_info][0][mobile]", ""+txtUserno.getText().toString()));
                pairs.add(new BasicNameValuePair("data[order_item][0][goods_id]", shopingid));
                // The amount is taken from the edit field as displayed, which the lines above keep
                // in step with `fulishulliang`.
                pairs.add(new BasicNameValuePair("data[order_item][0][amount]", ""+editShuliang.getText().toString()));
                pairs.add(new BasicNameValuePair("data[order_item][0][sku_id]", ""));
                pairs.add(new BasicNameValuePair("data[message]", ""+editBeizhu.getText().toString()));
                // The login token is appended to the order URL, and the reply comes back through
                // `handler`.
                HttpConnectionPostGetSend.SendPOST sendPOST = new HttpConnectionPostGetSend.SendPOST(handler, pairs, UrlHelper.HeadUrlApiWeb + UrlHelper.MyFuLiAddDinDan_Orders + MySharedPreference.GetToken(this),1);
                sendPOST.start();
                break;
        }
    }
    /**
     * Created while the activity is being constructed, so it is bound to the main thread's looper
     * and `handleMessage` runs on the UI thread. It reads `msg.obj.toString()` before checking
     * anything, so every message must carry a non-null `obj`.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (StringEN.isNotEmpty(msg.obj.toString()) && msg.what == 1) {
                switch (msg.what) {
                    case 1:
                        Log.e("info_one", msg.obj.toString());
                        // The response is parsed as `PlayOKUtil`; on status 1 the order id from
                        // its message is put into a `data[order_id]` pair.
                        PlayOKUtil playOKUtil = gson.fromJson(msg.obj.toString(), PlayOKUtil.class);
                        if (playOKUtil.getStatus() == 1) {
                            List<NameValuePair> params = new ArrayList<NameValuePair>();
                            params.add(new BasicNameValuePair("data[order_id]", "" + playOKUtil.getMessage().getOrder_id()));
                        }
                        break;
                    case 3:
                        Log.e("MyPlayTen", msg.obj.toString());
                        break;
                }
            }
        }
    };

    /**
     * 异步获取数据
     */
    class FuliNewAsynk extends AsyncTask<String, Void, FulliUtil> {
        String myurl;
        public FuliNewAsynk(String url) {
            myurl = url;
        }
        @Override
        protected FulliUtil doInBackground(String... strings) {
            String jsonstring = null;
            try {
                jsonstring = AsyncTaskUtil.readStrem(new URL(myurl).openStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
            FulliUtil fulliUtil = null;
            try {
                fulliUtil = gson.fromJson(jsonstring, FulliUtil.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            return fulliUtil;
        }

        @Override
        protected void onPostExecute(FulliUtil fulliUtil) {
            super.onPostExecute(fulliUtil);
            if (fulliUtil == null) return;
            try {
                itemsBean = fulliUtil;
                // Clearing first keeps exactly two entries if the item is loaded again.
                listfulilprice.clear();
                txtFuliname.setText(fulliUtil.getTitle());
                txtKucun.setText("库存："+fulliUtil.getInventory()+"件");
                txtYunfei.setText("运费："+fulliUtil.getFreight());
                listfulilprice.add(fulliUtil.getPrice());
                listfulilprice.add(fulliUtil.getFreight());
                // Shows the total for the default quantity of 1. Only `JSONException` is caught in
                // this block, so a non-numeric price or freight is not handled here.
                txtZongprice.setText(""+(Double.valueOf(fulliUtil.getPrice())+Double.valueOf(fulliUtil.getFreight())));
                // The thumb string loses its first and last characters before being parsed as a
                // JSON object. For example, `[{"file":...}]` becomes `{"file":...}`, whose "file"
                // value is turned into the image URL.
                ImgLoader.set_ImgLoader(ConstanString.StringIMG(new JSONObject(fulliUtil.getThumb().substring(1, fulliUtil.getThumb().length() - 1)).getString("file")), imgFuli);
                switch (fulliUtil.getSkus().size()){
                    default:
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * 异步获取数据
     */
    class NewAsynk extends AsyncTask<String, Void, ChageAdressUtil> {
        String myurl;
        public NewAsynk(String url) {
            myurl = url;
        }
        @Override
        protected ChageAdressUtil doInBackground(String... strings) {
            String jsonstring = null;
            try {
                jsonstring = AsyncTaskUtil.readStrem(new URL(myurl).openStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
            ChageAdressUtil chageAdressUtil = null;
            try {
                chageAdressUtil = gson.fromJson(jsonstring, ChageAdressUtil.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            return chageAdressUtil;
        }

        @Override
        protected void onPostExecute(ChageAdressUtil chageAdressUtil) {
            super.onPostExecute(chageAdressUtil);
            if (chageAdressUtil == null || chageAdressUtil.getItems().isEmpty()) return;
            // Province, city, county and street are joined with no separators.
            txtAdress.setText("收货地址："+ chageAdressUtil.getItems().get(0).getProvince() + chageAdressUtil.getItems().get(0).getCity() + chageAdressUtil.getItems().get(0).getCounty() + chageAdressUtil.getItems().get(0).getAddress());
            txtUseranme.setText("收货人名称："+chageAdressUtil.getItems().get(0).getName());
            txtUserno.setText(chageAdressUtil.getItems().get(0).getMobile());
        }
    }
}
