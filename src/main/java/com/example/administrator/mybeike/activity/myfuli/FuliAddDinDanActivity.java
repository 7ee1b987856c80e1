/*
 * Builds an order screen for one goods item, places the order and starts a payment through the
 * BeeCloud SDK. When the device is online, onCreate starts two background loads, the user's
 * default address and the item's details, whose results fill the labels and are kept for later
 * steps. Clicks change the quantity and total, pick Alipay or WeChat, or open address editing.
 * Confirm posts the order; the reply reaches handler as what 1, which requests an auth token
 * answered as what 2, and that token is passed to the chosen payment call. bcCallback turns the
 * payment outcome into a toast.
 */
package com.example.administrator.mybeike.activity.myfuli;

import android.app.ProgressDialog;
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
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.AsyncTaskUtil;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.aplay.BillUtils;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.activity.AdressChageAddActivity;
import com.example.administrator.mybeike.activity.sting.setingutil.ChageAdressUtil;
import com.example.administrator.mybeike.entity.MyActivityUtil;
import com.example.administrator.mybeike.entity.PlayOKUtil;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 我的福利订单
* */
public class FuliAddDinDanActivity extends MyBaseActivity {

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
    @InjectView(R.id.img_onclik_zhifu)
    ImageView imgOnclikZhifu;
    @InjectView(R.id.relative_zhifubao)
    RelativeLayout relativeZhifubao;
    @InjectView(R.id.img_onclik_weixin)
    ImageView imgOnclikWeixin;
    @InjectView(R.id.relative_weixin)
    RelativeLayout relativeWeixin;

    /**
     * The default-address query URL, kept so onActivityResult can reload the same address after
     * editing. It stays null when the device was offline in onCreate.
     */
    String adressurl;
    String fuliurl;
    /**
     * Last parsed address result, set by NewAsynk even when it is null or empty. The confirm
     * branch reads its first item, so the order cannot be built until a non-empty address list has
     * arrived.
     */
    ChageAdressUtil chageAdressUtil;
    ImageLoader imageLoader = ImageLoader.getInstance();
    Gson gson = new Gson();
    /**
     * Item details from FuliNewAsynk; its title is used as the payment order title in handler case
     * 2.
     */
    MyActivityUtil.ItemsBean itemsBean;
    /**
     * Parsed reply to the order POST, set in handler case 1. Case 2 reads its payable amount, so
     * case 2 relies on case 1 having run first.
     */
    PlayOKUtil playOKUtil;
    String shopingid;
    /**
     * Quantity mirrored from editShuliang; every onClick re-reads it from the text box before
     * acting.
     */
    int fulishulliang = 1;
    HashMap mapOptional;
    /**
     * Selected payment channel: true means Alipay, false means WeChat. It starts as true, matching
     * the Alipay row being the default choice.
     */
    boolean aBooleanPlay = true;
    @Override
    protected void MybaseViewInte() {
        txt_titil.setText("订单详情");
        // The image loader must be initialised before ImgLoader.set_ImgLoader is used to load the
        // item thumbnail.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
    }

    @Override
    protected void MybaseViewOnClick() {
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FuliAddDinDanActivity.this.finish();
            }
        });

        // The goods id passed in by the launching Intent. It is part of the details URL built in
        // onCreate and is sent as goods_id with the order; if it has not been read by then, the
        // URL carries the text "null".
        shopingid = getIntent().getStringExtra("shopingid");



    }

    @Override
    protected int setContentViewResId() {
        return R.layout.activity_fulidingdan;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any of the injected view fields are touched below; until then they are
        // all null.
        ButterKnife.inject(this);
        /*
        颜色改变
        * */
        PIFUtil.PIFuUtilContent pifuutilcontent = PIFUtil.PIFuID(this);
        // The theme colour string is parsed with Color.parseColor, which throws
        // IllegalArgumentException on a malformed value and would abort onCreate.
        anctivityTop.setBackgroundColor(Color.parseColor(pifuutilcontent.getColor()));
        TopColorutil.ChengeColor(getWindow(), this, pifuutilcontent.getColor());

        buttonOk.setBackgroundColor(Color.parseColor(pifuutilcontent.getColor()));
        // Offline, neither load starts, so the labels keep their placeholder text, the price list
        // stays empty and confirm fails later in its catch block.
        if (WangLuoUtil.isNetworkConnected(this)){
            adressurl = "http://api.example:1015/api/web/v1/addresses?searches[is_default]=1&access-token=" + MySharedPreference.GetToken(this);
            fuliurl="http://api.example:1015/api/web/v1/goods/"+shopingid+"?searches[type]=2&expand=site,skus,standards";
            // The two tasks fill separate fields, so the order in which they finish does not
            // matter.
            new NewAsynk(adressurl).execute(adressurl);
            new FuliNewAsynk(fuliurl).execute(fuliurl);
        }

        // These placeholders are set after the tasks start, but that is fine: AsyncTask delivers
        // onPostExecute on the main thread, so it can only run after onCreate returns and will
        // overwrite them.
        txtUseranme.setText("收货人：");
        txtAdress.setText("收货地址：");

        // Play creates loadingDialog, which handler case 2 and bcCallback use; both happen only
        // after network replies, so calling it last in onCreate is early enough.
        Play();

    }
    /*
    * 用户地址
    * */
    class NewAsynk extends AsyncTask<String,Void,ChageAdressUtil> {
        String myurl;

        public NewAsynk(String url) {
            this.myurl = url;
        }

        @Override
        protected ChageAdressUtil doInBackground(String... strings) {
            String jsonstring = null;
            try {
                // If the request fails, jsonstring stays null, Gson returns null for it, and
                // onPostExecute receives null.
                jsonstring = AsyncTaskUtil.readStrem(new URL(myurl).openStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
            ChageAdressUtil util = null;
            try {
                util = gson.fromJson(jsonstring, ChageAdressUtil.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            return util;
        }

        @Override
        protected void onPostExecute(ChageAdressUtil util) {
            super.onPostExecute(util);
            try {
                // Stored before the labels are updated, so a null or empty result also replaces
                // any earlier address. The catch then swallows the NullPointerException or
                // IndexOutOfBoundsException and leaves the labels unchanged.
                chageAdressUtil = util;
                // Only the first item is used; the query asks for the default address, so one
                // entry is expected.
                txtAdress.setText("收货地址："+util.getItems().get(0).getProvince()+util.getItems().get(0).getCity()+util.getItems().get(0).getCounty()+util.getItems().get(0).getAddress());
                txtUseranme.setText("收货人：" + util.getItems().get(0).getName());
                txtUserno.setText(util.getItems().get(0).getMobile());

            }catch (Exception e){

            }
        }
    
    }
    /*
    * 福利 数据详情
    * */
    class FuliNewAsynk extends AsyncTask<String,Void, MyActivityUtil.ItemsBean> {
        String myurl;

        public FuliNewAsynk(String url) {
            this.myurl = url;
        }

        @Override
        protected MyActivityUtil.ItemsBean doInBackground(String... strings) {
            String jsonstring = null;
            try {
                jsonstring = AsyncTaskUtil.readStrem(new URL(myurl).openStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
            MyActivityUtil.ItemsBean util = null;
            try {
                util = gson.fromJson(jsonstring, MyActivityUtil.ItemsBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            return util;
        }
        @Override
        protected void onPostExecute(MyActivityUtil.ItemsBean util) {
            super.onPostExecute(util);
            try {
                try {
                    itemsBean = util;
                    // Cleared before adding so that index 0 is always the price and index 1 the
                    // freight; the plus and minus buttons read these two positions.
                    listfulilprice.clear();
                    txtPrice.setText("￥"+util.getPrice());
                    txtFuliname.setText(util.getTitle());
                    txtKucun.setText("库存："+util.getInventory()+"件");
                    txtYunfei.setText("运费："+util.getFreight());
                    listfulilprice.add(util.getPrice());
                    listfulilprice.add(util.getFreight());
                    // The first total assumes a quantity of 1: a price of "5.0" and freight of
                    // "3.0" show 8.0. A non-numeric price throws NumberFormatException, which the
                    // outer catch swallows and leaves the thumbnail unloaded.
                    txtZongprice.setText(""+(Double.valueOf(util.getPrice())+Double.valueOf(util.getFreight())));

                    // The thumb value has its first and last characters dropped, so a value like
                    // [{"file":"a.jpg"}] becomes the single object {"file":"a.jpg"}. Its file
                    // field is then turned into an image URL and loaded into imgFuli.
                    ImgLoader.set_ImgLoader(ConstanString.StringIMG(new JSONObject(util.getThumb().substring(1,util.getThumb().length()-1)).getString("file")),imgFuli);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }catch (Exception e){

            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the address-editing launch in onClick, and 200 is the result code
        // this screen expects when an address was changed. It then reloads the default address.
        if (requestCode==1&&resultCode==200){
            new NewAsynk(adressurl).execute(adressurl);
        }
    }

    @OnClick({R.id.relative_chageadress, R.id.btn_jian, R.id.btn_add,R.id.relative_zhifubao,R.id.relative_weixin,R.id.button_ok})
    public void onClick(View view) {
        try {
            // A blank or non-numeric entry, such as "abc", resets both the field and the text box
            // to 1 before any button logic runs.
            fulishulliang = Integer.valueOf(""+editShuliang.getText());
        } catch (NumberFormatException e) {
            fulishulliang = 1;
            editShuliang.setText(""+fulishulliang);
        }
        switch (view.getId()) {
            case R.id.button_ok:
                /*
                * 确认订单
                * */
                try {
                    // The contact name and mobile are added twice: first from the labels, then
                    // from the stored address. Any null or empty address result throws here and is
                    // caught below.
                    ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
                    pairs.add(new BasicNameValuePair("data[contact_info][0][name]",txtUseranme.getText().toString()));
                    pairs.add(new BasicNameValuePair("data[contact_info][0][mobile]",txtUserno.getText().toString()));
                    pairs.add(new BasicNameValuePair("data[contact_info][0][province]",chageAdressUtil.getItems().get(0).getProvince()));
                    pairs.add(new BasicNameValuePair("data[contact_info][0][city]",chageAdressUtil.getItems().get(0).getCity()));
                    pairs.add(new BasicNameValuePair("data[contact_info][0][county]",chageAdressUtil.getItems().get(0).getCounty()));
                    pairs.add(new BasicNameValuePair("data[contact_info][0][address]",chageAdressUtil.getItems().get(0).getAddress()));
                    pairs.add(new BasicNameValuePair("data[contact_info][0][name]",chageAdressUtil.getItems().get(0).getName()));
                    pairs.add(new BasicNameValuePair("data[contact_info][0][mobile]",chageAdressUtil.getItems().get(0).getMobile()));
                    pairs.add(new BasicNameValuePair("data[contact_info][0][phone]",""));
                    pairs.add(new BasicNameValuePair("data[contact_info][0][postcode]",""));
                    pairs.add(new BasicNameValuePair("data[order_item][0][goods_id]",shopingid));
                    // The amount is sent as the raw text box content. It was just validated as an
                    // integer above, but it may be zero or negative.
                    pairs.add(new BasicNameValuePair("data[order_item][0][amount]",editShuliang.getText().toString()));
                    pairs.add(new BasicNameValuePair("data[order_item][0][sku_id]","0"));
                    pairs.add(new BasicNameValuePair("data[message]","活动"));
                    // Result code 1 makes the reply arrive at handler as what 1. The POST runs on
                    // its own thread through start().
                    HttpConnectionPostGetSend.SendPOST myPOST = new HttpConnectionPostGetSend.SendPOST(handler, pairs, "http://api.example:1015/api/web/v1/orders?access-token=" + MySharedPreference.GetToken(this), 1);
                    myPOST.start();
                }catch (Exception e){
                    // Reached mainly when no address has loaded, since chageAdressUtil is then
                    // null or has no items.
                    Toast.makeText(this, "请检查地址信息", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.relative_chageadress:
                /*
                 * 修改地址
                 * */
                Intent in_adress = new Intent(this, AdressChageAddActivity.class);
                // The "click" extra is read by AdressChageAddActivity; the result comes back
                // through onActivityResult with request code 1.
                in_adress.putExtra("click", true);
                startActivityForResult(in_adress, 1);
                break;
            case R.id.btn_jian:
                // The quantity never goes below 1: from 3 it becomes 2, while 1, 0 or a negative
                // entry all become 1.
                if (fulishulliang>1){
                    fulishulliang--;
                    editShuliang.setText(""+fulishulliang);
                }else {
                    fulishulliang=1;
                    editShuliang.setText(""+fulishulliang);
                }
                // The total is recalculated only once the item details have filled both prices.
                // For example, price 5.0, freight 3.0 and quantity 2 give 5.0*2+3.0 = 13.0;
                // freight is added once, not per unit.
                if (listfulilprice.size() > 1)
                    txtZongprice.setText(""+(Double.valueOf(listfulilprice.get(0))*fulishulliang+Double.valueOf(listfulilprice.get(1))));
                break;
            case R.id.btn_add:
                // Increases without checking stock; the server's order reply reports inventory
                // problems in handler case 1.
                fulishulliang++;
                editShuliang.setText(""+fulishulliang);
                if (listfulilprice.size() > 1)
                    txtZongprice.setText(""+(Double.valueOf(listfulilprice.get(0))*fulishulliang+Double.valueOf(listfulilprice.get(1))));
                break;
            case R.id.relative_zhifubao:
                // The two rows act as radio buttons: the flag records the choice and the check
                // images are swapped to match.
                aBooleanPlay = true;
                imgOnclikZhifu.setImageResource(R.drawable.gouxuan_ok);
                imgOnclikWeixin.setImageResource(R.drawable.gouxuan_no);
                break;
            case R.id.relative_weixin:
                aBooleanPlay = false;
                imgOnclikWeixin.setImageResource(R.drawable.gouxuan_ok);
                imgOnclikZhifu.setImageResource(R.drawable.gouxuan_no);
                break;

        }
    }
    /*
     * 支付1 创建支付
     * */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // A non-empty reply goes to the switch. An empty reply only matters for what 2,
                // where it means the payment could not start.
                if (StringEN.isNotEmpty(msg.obj.toString())) {
                    switch (msg.what) {
                        case 1:
                            /*
                            * 下单结果，成功后申请支付 auth_token
                            * */
                            Log.e("info_one",msg.obj.toString());
                            playOKUtil = gson.fromJson(msg.obj.toString(), PlayOKUtil.class);
                            // Only status 1 moves on to the payment token. Any other status is
                            // treated as an order error carrying an inventory message.
                            if (playOKUtil.getStatus() == 1) {
                                ArrayList<NameValuePair> myPlays = new ArrayList<NameValuePair>();
                                myPlays.add(new BasicNameValuePair("data[order_id]",""+playOKUtil.getMessage().getOrder_id()));
                                // Result code 2 sends the token reply back into this handler's
                                // case 2, chaining order creation to payment.
                                HttpConnectionPostGetSend.SendPOST myPlay = new HttpConnectionPostGetSend.SendPOST(handler, myPlays, "http://api.example:1015/api/web/pay/auth-token", 2);
                               myPlay.start();
                                Log.e("jsonObject","启动");
                            }else {
                                try {
                                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("message"));
                                    // The inventory field is cut by two characters at each end, so
                                    // ["out of stock"] becomes the bare text shown in the toast. A
                                    // different shape throws and is silently ignored.
                                    String mytost = jsonObject1.getString("inventory").substring(2, jsonObject1.getString("inventory").length() - 2);
                                    Toast.makeText(FuliAddDinDanActivity.this, mytost, Toast.LENGTH_SHORT).show();
                                }catch (Exception e){

                                }
                            }
                            break;
                        case 2:
                            /*
                            * 支付 auth_token 结果，发起支付宝或微信支付
                            * */
                            try {
                                JSONObject jsonObject= new JSONObject(msg.obj.toString());
                                // With a status other than 1, nothing is shown and the dialog
                                // stays hidden.
                                if(jsonObject.getInt("status")==1){
                                    // Shown before the SDK call. It is dismissed either in
                                    // bcCallback when the payment finishes or in the branch below
                                    // when WeChat cannot be used.
                                    loadingDialog.show();
                                    if(aBooleanPlay){
                                        mapOptional = new HashMap();
                                        mapOptional.put("auth_token",jsonObject.getString("message"));
                                        // The amount passed is the order's payable value times
                                        // 100, so a payable of 12 is sent as 1200. itemsBean must
                                        // already be loaded, or the NullPointerException is
                                        // swallowed by the outer catch while the dialog stays
                                        // visible.
                                        BCPay.getInstance(FuliAddDinDanActivity.this).reqAliPaymentAsync(
                                                itemsBean.getTitle(),        //订单标题
                                                playOKUtil.getMessage().getAccountPayable() * 100,  //订单价格
                                                BillUtils.genBillNum(),  //商户订单号, 选填
                                                mapOptional,      //扩展参数, 可以null
                                                bcCallback);  //支付完成后回调入口
                                    }else{
                                        Map<String, String> optional = new HashMap<String, String>();
                                        optional.put("auth_token",jsonObject.getString("message"));
                                        /*
                                    * 微信支付，需要判断该设备是否可以微信支付
                                    * */
                                        if (BCPay.isWXAppInstalledAndSupported() &&
                                                BCPay.isWXPaySupported()) {
                                            BCPay.getInstance(FuliAddDinDanActivity.this).reqWXPaymentAsync(
                                                    itemsBean.getTitle(),        //订单标题
                                                    playOKUtil.getMessage().getAccountPayable()*100, //订单金额(分)
                                                    BillUtils.genBillNum(),  //订单号
                                                    optional,      //扩展参数(可以null)
                                                    bcCallback); //支付完成后回调入口
                                        } else {
                                            Toast.makeText(FuliAddDinDanActivity.this, "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show();
                                            loadingDialog.dismiss();
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("jsonObject","错误");
                            }
                            break;
                        case 3:
                            // Reply code 3 is only logged; no code in this class sends a request
                            // with that code.
                            Log.e("MyPlayTen",msg.obj.toString());
                            break;
                    }
                } else if (msg.what == 2) {
                    Toast.makeText(FuliAddDinDanActivity.this, "支付启动失败，订单未支付", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
            }
        }
    };
    /*
    * 初始化支付
    * */

    public void Play() {
        // 设置 Production 环境
        BeeCloud.setSandbox(false);
        // Configures the SDK for production, sets its credentials and the WeChat channel, then
        // builds the progress dialog. It must run before any payment call or loadingDialog.show().
        BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID","YOUR_BEECLOUD_APP_SECRET");
        // 初始化微信支付渠道
        BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
        // Cancelable, so the user can dismiss the spinner if the payment app never returns.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("启动第三方支付，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
    }
    /**
     * Holds the price at index 0 and the freight at index 1 as strings; it is empty until
     * FuliNewAsynk succeeds.
     */
    List<String> listfulilprice = new ArrayList<>();
    public void AddPlay(){

    }
    private ProgressDialog loadingDialog;


    /**
     * Payment completion entry passed to both the Alipay and WeChat requests. It closes the dialog
     * and reports the result.
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(final BCResult bcResult) {

            //注意：该方法并非UI线程返回
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            //处理支付结果
            loadingDialog.dismiss();
            // Toasts must be shown on the main thread, so the result handling is posted there with
            // runOnUiThread.
            FuliAddDinDanActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String result = bcPayResult.getResult();
                    if (result.equals("SUCCESS")) {
                        Log.e("result",result);
                        Toast.makeText(FuliAddDinDanActivity.this, "用户支付成功", Toast.LENGTH_LONG).show();
                    } else if (result.equals("CANCEL")) {
                        Toast.makeText(FuliAddDinDanActivity.this, "用户取消支付", Toast.LENGTH_LONG).show();
                    } else if (result.equals("FAIL")) {

                        String toast = "支付失败, 原因: " + bcPayResult.getErrCode() +
                                " # " + bcPayResult.getErrMsg() +
                                " # " + bcPayResult.getDetailInfo();
                        // One specific failure (payment parameters not set, with a detail message
                        // about Alipay parameters) is replaced by a fixed explanatory message.
                        if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET") &&
                                bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                            toast = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                        }
                        Toast.makeText(FuliAddDinDanActivity.this, toast, Toast.LENGTH_LONG).show();
                        if (bcPayResult.getErrMsg().equals("FAIL_PLUGIN_NOT_INSTALLED")) {

                        }
                    } else if (result.equals("UNKNOWN")) {
                        Toast.makeText(FuliAddDinDanActivity.this, "订单状态未知", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(FuliAddDinDanActivity.this, "invalid return", Toast.LENGTH_LONG).show();
                    }
                    // The bill id is logged only when the SDK supplied one, whatever the result.
                    if (bcPayResult.getId() != null) {
                        Log.w(" INGO", "bill id retrieved : " + bcPayResult.getId());
                    }
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the BeeCloud instance and the WeChat link set up in Play, so they do not
        // outlive the screen.
        BCPay.clear();
        BCPay.detachWechat();
    }
}
