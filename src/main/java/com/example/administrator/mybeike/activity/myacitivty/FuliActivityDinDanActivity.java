/*
 * Shows an order screen for one product, lets the user pick a variant, a quantity and a payment
 * channel, then places the order and starts a BCPay payment. onCreate loads the default address
 * through NewAsynk and the product through OkHttp; the product reply reaches getHandler, which
 * rewrites the sku JSON and calls ShowList to build one grid per spec. Grid taps, the quantity
 * buttons and GetShuliang keep skuid, listfulilprice and the total text in step. button_ok posts
 * the order, handler case 1 passes the order id to PostOlder, and handler case 2 requests the
 * payment, with bcCallback reporting the outcome.
 */
package com.example.administrator.mybeike.activity.myacitivty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.administrator.mybeike.adapter.FuliGridviewadapter;
import com.example.administrator.mybeike.adapter.FuliGridviewadapter2;
import com.example.administrator.mybeike.adapter.FuliGridviewadapter3;
import com.example.administrator.mybeike.custom.GridViewForListView;
import com.example.administrator.mybeike.entity.MyActivityUtil;
import com.example.administrator.mybeike.entity.PlayOKUtil;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The MyBaseActivity hooks below supply the title, the back button, the layout id and shopingid;
 * Play, called from onCreate, must run before checkout because it creates loadingDialog.
 */
public class FuliActivityDinDanActivity extends MyBaseActivity {
    Call call;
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
    @InjectView(R.id.mylinearlayout)
    LinearLayout linearlayout;
    @InjectView(R.id.edit_beizhu)
    EditText editBeizhu;
    @InjectView(R.id.txt_yunfei)
    TextView txtYunfei;
    @InjectView(R.id.txt_zongprice)
    TextView txtZongprice;
    @InjectView(R.id.button_ok)
    Button buttonOk;

    /**
     * Labels, grids and adapters for up to three spec rows; ShowList creates only as many as there
     * are specs, so the unused ones stay null.
     */
    TextView textView, textView2, textView3;
    GridViewForListView gridView, gridView2, gridView3;
    FuliGridviewadapter fuliGridviewadapter;
    FuliGridviewadapter2 fuliGridviewadapter2;
    FuliGridviewadapter3 fuliGridviewadapter3;

    /**
     * Default-address reply set by NewAsynk.onPostExecute; button_ok reads items[0] from it, and a
     * null value ends in the catch that asks for a complete address.
     */
    ChageAdressUtil chageAdressUtil;

    /**
     * First set from the raw product body, then replaced by the second parse whose sku keys were
     * renamed; the payment calls read its title.
     */
    MyActivityUtil.ItemsBean itemsBean;

    ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Order-creation reply parsed in handler case 1; its accountPayable and order id drive the
     * payment step.
     */
    PlayOKUtil playOKUtil;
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
     * Id of the selected sku, sent as sku_id with the order; ShowList sets it to the first sku and
     * every grid tap updates it.
     */
    public String skuid = "";

    /**
     * Receives the product-detail body as what 10 from the OkHttp callback thread; the Handler is
     * created with the activity on the main thread, so the views can be updated here.
     */
    Handler getHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // msg.obj.toString() throws on a null body, and that, like any parse or index
                // failure below, ends in the catch at the bottom, leaving the screen partly
                // filled.
                if (StringEN.isNotEmpty(msg.obj.toString())) {
                    switch (msg.what) {
                        case 10:
                            itemsBean = gson.fromJson(msg.obj.toString(), MyActivityUtil.ItemsBean.class);
                            // listfulilprice is rebuilt as [unit price, freight]; the quantity
                            // buttons and every total formula read index 0 as the price and index
                            // 1 as the freight.
                            listfulilprice.clear();
                            txtPrice.setText("￥" + itemsBean.getPrice());
                            txtFuliname.setText(itemsBean.getTitle());
                            txtKucun.setText("库存：" + itemsBean.getInventory() + "件");
                            txtYunfei.setText("运费：" + itemsBean.getFreight());

                            listfulilprice.add(0, itemsBean.getPrice());
                            listfulilprice.add(1, itemsBean.getFreight());

                            try {
                                // The thumb text is cut by one character at each end before
                                // parsing, for example [{"file":"a.jpg"}] becomes
                                // {"file":"a.jpg"}, and its file value becomes the image path; a
                                // JSONException only skips the picture.
                                ImgLoader.set_ImgLoader(ConstanString.StringIMG(new JSONObject(itemsBean.getThumb().substring(1, itemsBean.getThumb().length() - 1)).getString("file")), imgFuli);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            final String msgstr = msg.obj.toString();
                            // 把 skus 中的规格名替换成固定字段名，便于 Gson 解析
                            String msgstrjie = msgstr.substring(msgstr.indexOf("\"skus\":") + 8, msgstr.indexOf("],\"standards\""));
                            // A spec count above three matches no case here or in ShowList, so no
                            // keys are renamed and no spec grids are built.
                            cc:
                            switch (itemsBean.getStandards().size()) {
                                case 0:
                                    break cc;
                                case 1:
                                    msgstrjie = msgstrjie.replaceAll(itemsBean.getStandards().get(0).getTitle(), "otheryi");
                                    break cc;
                                case 2:
                                    msgstrjie = msgstrjie.replaceAll(itemsBean.getStandards().get(0).getTitle(), "otheryi");
                                    msgstrjie = msgstrjie.replaceAll(itemsBean.getStandards().get(1).getTitle(), "otherer");
                                    break cc;
                                case 3:
                                    msgstrjie = msgstrjie.replaceAll(itemsBean.getStandards().get(0).getTitle(), "otheryi");
                                    msgstrjie = msgstrjie.replaceAll(itemsBean.getStandards().get(1).getTitle(), "otherer");
                                    msgstrjie = msgstrjie.replaceAll(itemsBean.getStandards().get(2).getTitle(), "othersan");
                                    break cc;
                            }
                            // msg_qian ends with the bracket that opens the sku array and msg_hou
                            // begins with the closing one, so joining them around the rewritten
                            // slice gives back the same structure with the renamed keys.
                            String msg_qian = msgstr.substring(0, msgstr.indexOf("\"skus\":") + 8);
                            String msg_hou = msgstr.substring(msgstr.indexOf("],\"standards\""), msgstr.length());
                            String urlcontent = (msg_qian + msgstrjie + msg_hou);

                            // Second parse: with the titles replaced by otheryi, otherer and
                            // othersan, each sku's getSku() fields are filled, and ShowList builds
                            // the grids from them.
                            itemsBean = gson.fromJson(urlcontent, MyActivityUtil.ItemsBean.class);
                            ShowList(itemsBean);
                            // These logs read skus 0 and 1; with a single sku they throw into the
                            // catch below, which happens after ShowList has already built the
                            // screen.
                            Log.e("myingo", "购买失败！" + itemsBean.getSkus().get(0).getId() + "---" + itemsBean.getSkus().get(1).getId());
                            Log.e("myingo", "购买失败！" + itemsBean.getSkus().get(0).getSku().getOtheryi() + "---" + itemsBean.getSkus().get(1).getSku().getOtherer());

                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                Log.e("myingo", "购买失败！");
            }
        }
    };
    /**
     * Distinct values of the third, second and first spec, in the order they appear in skus;
     * ShowList fills them, the adapters show them, and the sku index formulas use their sizes.
     * ShowList only ever appends to them.
     */
    ArrayList<String> arrlistnamesan = new ArrayList<>();
    ArrayList<String> arrlistnameer = new ArrayList<>();
    ArrayList<String> arrlistone = new ArrayList<>();

    /**
     * Positions chosen in the first and second grid when there are two specs; both start at 0,
     * which matches the first sku that ShowList preselects.
     */
    int mygriditen2 = 0;
    int mygriditen = 0;


    String fuliurl;
    String adressurl;

    /**
     * Positions chosen in the three grids when there are three specs; every grid listener combines
     * all three into one sku index.
     */
    int yi = 0, er = 0, san = 0;

    Gson gson = new Gson();
    /**
     * Quantity last read by onClick; the buttons adjust it and write it back to editShuliang,
     * whose text is what the order sends.
     */
    int fulishulliang = 1;
    /**
     * Amount payable from the order reply; the payment request is given myprice * 100, so 25
     * becomes 2500.
     */
    int myprice = 0;
    private ProgressDialog loadingDialog;
    /**
     * Picks the payment call in handler case 2: true uses reqAliPaymentAsync, false uses
     * reqWXPaymentAsync; the two payment rows in onClick set it.
     */
    boolean aBooleanPlay = true;

    /**
     * Handles the checkout replies on the main thread: what 1 is the reply to the order POST that
     * button_ok starts, and what 2 is the auth-token reply from PostOlder. Any exception,
     * including a null msg.obj, is swallowed, so a failed step shows nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("info_SHOW", "what=" + msg.what);
            try {
                if (StringEN.isNotEmpty(msg.obj.toString())) {
                    switch (msg.what) {
                        case 1:
                            try {
                                playOKUtil = gson.fromJson(msg.obj.toString(), PlayOKUtil.class);
                                // Status 1 means the order was created: its payable amount is kept
                                // for the payment call, and its id is exchanged for an auth token
                                // in PostOlder.
                                if (playOKUtil.getStatus() == 1) {
                                    myprice = playOKUtil.getMessage().getAccountPayable();
                                    PostOlder(playOKUtil.getMessage().getOrder_id() + "");
                                } else {
                                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("message"));
                                    // Otherwise the message object holds an inventory text, and
                                    // substring(2, length - 2) strips two characters from each
                                    // end, so ["sold out"] gives sold out, which is then shown as
                                    // a toast.
                                    String mytost = jsonObject1.getString("inventory").substring(2, jsonObject1.getString("inventory").length() - 2);
                                    Toast.makeText(FuliActivityDinDanActivity.this, mytost, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {}
                            break;
                        case 2:
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            // Only status 1 starts a payment; the message field is the auth token
                            // that is passed to the SDK in mapOptional.
                            if (jsonObject.getInt("status") == 1) {
                                // loadingDialog comes from Play; bcCallback dismisses it when the
                                // SDK reports back, and the branch below dismisses it when the
                                // second channel is not available.
                                loadingDialog.show();
                                if (aBooleanPlay) {
                                    mapOptional = new HashMap<String, String>();
                                    mapOptional.put("auth_token", jsonObject.getString("message") + "");
                                    // A new bill number is generated for each request, and the
                                    // amount is myprice * 100; bcCallback receives the result.
                                    BCPay.getInstance(FuliActivityDinDanActivity.this).reqAliPaymentAsync(itemsBean.getTitle(), myprice * 100, BillUtils.genBillNum(), mapOptional, bcCallback);
                                } else {
                                    mapOptional = new HashMap<String, String>();
                                    mapOptional.put("auth_token", jsonObject.getString("message"));
                                    // The second channel needs its app installed and supporting
                                    // payment; otherwise a toast explains and the dialog is
                                    // closed, because no callback will follow.
                                    if (BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported()) {
                                        BCPay.getInstance(FuliActivityDinDanActivity.this).reqWXPaymentAsync(itemsBean.getTitle(), myprice * 100, BillUtils.genBillNum(), mapOptional, bcCallback);
                                    } else {
                                        Toast.makeText(FuliActivityDinDanActivity.this, "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show();
                                        loadingDialog.dismiss();
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {}
        }
    };
    /**
     * Holds two entries once the product loads: the selected sku price at index 0 and the freight
     * at index 1, both as strings parsed with Double.valueOf when totals are computed. It is empty
     * until then, which is why the quantity buttons check its size.
     */
    List<String> listfulilprice = new ArrayList<String>();

    @Override
    protected void MybaseViewInte() {
        txt_titil.setText("订单详情");
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
    }

    @Override
    protected void MybaseViewOnClick() {
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shopingid = getIntent().getStringExtra("shopingid");
    }

    @Override
    protected int setContentViewResId() {
        return R.layout.activity_fulidingdan2;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    String shopingid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        PIFUtil.PIFuUtilContent pifUtilContent = PIFUtil.PIFuID(this);
        anctivityTop.setBackgroundColor(Color.parseColor(pifUtilContent.getColor()));
        TopColorutil.ChengeColor(getWindow(), this, pifUtilContent.getColor());
        buttonOk.setBackgroundColor(Color.parseColor(pifUtilContent.getColor()));
        if (WangLuoUtil.isNetworkConnected(this)) {
            adressurl = "http://shop.example:1015/api/web/v1/addresses?searches[is_default]=1&access-token=" + MySharedPreference.GetToken(this);
            fuliurl = "http://shop.example:1015/api/web/v1/goods/" + shopingid + "?searches[type]=2&expand=site,skus,standards";
            new NewAsynk(adressurl).execute(adressurl);
            // The client is created only on this branch and PostOlder reuses it, so checkout
            // relies on the network check having passed when the screen opened.
            mOkHttpClient = new OkHttpClient();
            // The 5000 ms connect timeout also applies to the auth-token request in PostOlder,
            // which uses this same client.
            mOkHttpClient.setConnectTimeout(5000, TimeUnit.MILLISECONDS);
            Request request = new Request.Builder()
                    .url(fuliurl)
                    .build();

            call = mOkHttpClient.newCall(request);
            // The callback runs off the main thread, so the body is forwarded to getHandler as
            // what 10 instead of touching views here; a failure is ignored and the product section
            // stays empty.
            call.enqueue(new com.squareup.okhttp.Callback() {
                @Override
                public void onFailure(Request request, IOException e) {

                }

                @Override
                public void onResponse(Response response) throws IOException {
                    Message message = new Message();
                    message.what = 10;
                    // Any HTTP response reaches onResponse, so the body of an error status is
                    // handed to getHandler as well and is parsed there like a product.
                    message.obj = response.body().string();
                    getHandler.sendMessage(message);
                }
            });
        }
        txtUseranme.setText("收货人：");
        txtAdress.setText("收货地址：");
        // Configures the payment SDK and creates loadingDialog, both of which handler case 2 and
        // bcCallback use later.
        Play();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the address screen started from relative_chageadress; a result
        // code of 200 reloads the default address, which refreshes the shown address and
        // chageAdressUtil.
        if (requestCode == 1 && resultCode == 200) {
            new NewAsynk(adressurl).execute(adressurl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the payment SDK state that Play set up.
        BCPay.clear();
        BCPay.detachWechat();
    }

    /**
     * Builds the variant pickers for zero to three specs, preselects the first sku, and fills the
     * price, stock and total. skus must be ordered with the first spec outermost and the last
     * innermost, because each grid listener turns the chosen positions into one index into skus.
     * Expects listfulilprice to hold [price, freight] already, as getHandler sets up.
     */
    public void ShowList(final MyActivityUtil.ItemsBean itemsBean) {
        Log.e("qian", listfulilprice.get(0) + "---" + listfulilprice.get(1));
        mm:
        switch (itemsBean.getStandards().size()) {
            case 0:
                // With no specs the first sku is used, and the total is the item price plus
                // freight without the quantity, so 10 and 5 give 15.0.
                listfulilprice.set(0, itemsBean.getSkus().get(0).getPrice());
                skuid = itemsBean.getSkus().get(0).getId() + "";
                txtZongprice.setText((Double.valueOf(itemsBean.getPrice()) + Double.valueOf(itemsBean.getFreight())) + "");
                break mm;
            case 1:
                listfulilprice.set(0, itemsBean.getSkus().get(0).getPrice());
                skuid = itemsBean.getSkus().get(0).getId() + "";

                txtKucun.setText("库存：" + itemsBean.getSkus().get(0).getInventory() + "件");
                txtPrice.setText("￥" + itemsBean.getSkus().get(0).getPrice());

                // Total = sku price × quantity + freight, computed as a double, so 12.5 × 3 + 6
                // shows 43.5.
                txtZongprice.setText((Double.valueOf(itemsBean.getSkus().get(0).getPrice()) * GetShuliang() + Double.valueOf(listfulilprice.get(1))) + "");

                textView = new TextView(this);
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setTextSize(16);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                gridView = new GridViewForListView(this);
                gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                gridView.setPadding(10, 10, 10, 10);
                gridView.setNumColumns(4);
                gridView.setHorizontalSpacing(10);
                gridView.setVerticalSpacing(10);
                // With one spec each sku is its own option, so a grid position is also the sku
                // index.
                for (int i = 0; i < itemsBean.getSkus().size(); i++) {
                    arrlistone.add(itemsBean.getSkus().get(i).getSku().getOtheryi());
                }
                fuliGridviewadapter = new FuliGridviewadapter(this, arrlistone);
                gridView.setAdapter(fuliGridviewadapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        skuid = itemsBean.getSkus().get(position).getId() + "";

                        txtKucun.setText("库存：" + itemsBean.getSkus().get(position).getInventory() + "件");
                        listfulilprice.set(0, itemsBean.getSkus().get(position).getPrice());
                        // The tapped position goes to the adapter, and notifyDataSetChanged
                        // redraws the grid so the highlight follows the tap.
                        fuliGridviewadapter.ShowXuan(position);
                        fuliGridviewadapter.notifyDataSetChanged();
                        txtPrice.setText("￥" + itemsBean.getSkus().get(position).getPrice());

                        txtZongprice.setText((Double.valueOf(itemsBean.getSkus().get(position).getPrice()) * GetShuliang() + Double.valueOf(listfulilprice.get(1))) + "");

                    }
                });

                textView.setPadding(10, 5, 0, 10);
                textView.setText(itemsBean.getStandards().get(0).getTitle() + ":");
                linearlayout.addView(textView);
                linearlayout.addView(gridView);

                break mm;
            case 2:
                // As with one spec, the first sku is preselected, which matches the starting
                // positions 0 and 0 of both grids.
                listfulilprice.set(0, itemsBean.getSkus().get(0).getPrice());
                skuid = itemsBean.getSkus().get(0).getId() + "";

                txtZongprice.setText((Double.valueOf(itemsBean.getSkus().get(0).getPrice()) * GetShuliang() + Double.valueOf(listfulilprice.get(1))) + "");
                Log.e("myskuid_", skuid + "");
                txtKucun.setText("库存：" + itemsBean.getSkus().get(0).getInventory() + "件");
                txtPrice.setText("￥" + itemsBean.getSkus().get(0).getPrice());

                // Stays true while the loop is still inside the run of skus that share the first
                // spec-one value; only that run supplies the spec-two names.
                boolean inFirstYi = true;

                // A spec-one value is added only when it differs from the last one added, so equal
                // values must be adjacent: skus red/S, red/M, red/L, blue/S, blue/M, blue/L give
                // [red, blue] and [S, M, L].
                for (int i = 0; i < itemsBean.getSkus().size(); i++) {
                    if (i == 0) {
                        arrlistone.add(itemsBean.getSkus().get(i).getSku().getOtheryi());
                        arrlistnameer.add(itemsBean.getSkus().get(i).getSku().getOtherer());
                    } else {
                        if (!arrlistone.get(arrlistone.size() - 1).equals(itemsBean.getSkus().get(i).getSku().getOtheryi())) {
                            arrlistone.add(itemsBean.getSkus().get(i).getSku().getOtheryi());
                        }
                        if (inFirstYi) {
                            if (arrlistone.get(0).equals(itemsBean.getSkus().get(i).getSku().getOtheryi())) {
                                arrlistnameer.add(itemsBean.getSkus().get(i).getSku().getOtherer());
                            } else {
                                inFirstYi = false;
                            }
                        }

                    }
                }
                textView = new TextView(this);
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setTextSize(16);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                gridView = new GridViewForListView(this);
                gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                gridView.setPadding(10, 10, 10, 10);
                gridView.setNumColumns(4);
                gridView.setHorizontalSpacing(10);
                gridView.setVerticalSpacing(10);

                fuliGridviewadapter = new FuliGridviewadapter(this, arrlistone);
                gridView.setAdapter(fuliGridviewadapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mygriditen = position;
                        // Row-major index: first position × number of spec-two values + second
                        // position; in the example above, blue and L give 1 × 3 + 2 = 5.
                        listfulilprice.set(0, itemsBean.getSkus().get(mygriditen * arrlistnameer.size() + mygriditen2).getPrice());
                        skuid = itemsBean.getSkus().get(mygriditen * arrlistnameer.size() + mygriditen2).getId() + "";

                        txtKucun.setText("库存：" + itemsBean.getSkus().get(mygriditen * arrlistnameer.size() + mygriditen2).getInventory() + "件");
                        txtPrice.setText("￥" + itemsBean.getSkus().get(mygriditen * arrlistnameer.size() + mygriditen2).getPrice());
                        fuliGridviewadapter.ShowXuan(position);
                        fuliGridviewadapter.notifyDataSetChanged();

                        txtZongprice.setText((Double.valueOf(itemsBean.getSkus().get(mygriditen * arrlistnameer.size() + mygriditen2).getPrice()) * GetShuliang() + Double.valueOf(listfulilprice.get(1))) + "");

                    }
                });

                textView.setPadding(10, 5, 0, 10);
                textView.setText(itemsBean.getStandards().get(0).getTitle() + ":");

                textView2 = new TextView(this);
                textView2.setTextColor(getResources().getColor(R.color.black));
                textView2.setTextSize(16);
                textView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                gridView2 = new GridViewForListView(this);
                gridView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                gridView2.setPadding(10, 10, 10, 10);
                gridView2.setNumColumns(4);
                gridView2.setHorizontalSpacing(10);
                gridView2.setVerticalSpacing(10);

                fuliGridviewadapter2 = new FuliGridviewadapter2(this, arrlistnameer);
                gridView2.setAdapter(fuliGridviewadapter2);
                gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the spec-two position changes here; mygriditen keeps the last
                        // spec-one choice, so the same formula picks the matching sku.
                        mygriditen2 = position;

                        txtZongprice.setText((Double.valueOf(itemsBean.getSkus().get(mygriditen * arrlistnameer.size() + mygriditen2).getPrice()) * GetShuliang() + Double.valueOf(listfulilprice.get(1))) + "");

                        listfulilprice.set(0, itemsBean.getSkus().get(mygriditen * arrlistnameer.size() + mygriditen2).getPrice());
                        txtPrice.setText("￥" + itemsBean.getSkus().get(mygriditen * arrlistnameer.size() + mygriditen2).getPrice());
                        skuid = itemsBean.getSkus().get(mygriditen * arrlistnameer.size() + mygriditen2).getId() + "";

                        txtKucun.setText("库存：" + itemsBean.getSkus().get(mygriditen * arrlistnameer.size() + mygriditen2).getInventory() + "件");

                        fuliGridviewadapter2.ShowXuan(position);
                        fuliGridviewadapter2.notifyDataSetChanged();
                    }
                });

                textView2.setPadding(10, 5, 0, 10);
                textView2.setText(itemsBean.getStandards().get(1).getTitle() + ":");


                linearlayout.addView(textView);
                linearlayout.addView(gridView);
                linearlayout.addView(textView2);
                linearlayout.addView(gridView2);

                break mm;
            case 3:
                listfulilprice.set(0, itemsBean.getSkus().get(0).getPrice());
                Log.e("myskuid_", skuid + "");
                skuid = itemsBean.getSkus().get(0).getId() + "";
                txtZongprice.setText((Double.valueOf(itemsBean.getSkus().get(0).getPrice()) * GetShuliang() + Double.valueOf(listfulilprice.get(1))) + "");
                txtKucun.setText("库存：" + itemsBean.getSkus().get(0).getInventory() + "件");
                txtPrice.setText("￥" + itemsBean.getSkus().get(0).getPrice());
                // Stays true while skus still share the first spec-one value; during that run new
                // spec-two values are added, and spec-three values come only from skus whose first
                // two values equal the first entries.
                boolean ber = true;
                for (int i = 0; i < itemsBean.getSkus().size(); i++) {
                    if (i == 0) {
                        arrlistone.add(itemsBean.getSkus().get(i).getSku().getOtheryi());
                        arrlistnameer.add(itemsBean.getSkus().get(i).getSku().getOtherer());
                        arrlistnamesan.add(itemsBean.getSkus().get(i).getSku().getOthersan());
                    } else {
                        // A failure while comparing one sku is caught here, so the loop goes on
                        // with the next sku.
                        try {
                            if (!arrlistone.get(arrlistone.size() - 1).equals(itemsBean.getSkus().get(i).getSku().getOtheryi())) {
                                arrlistone.add(itemsBean.getSkus().get(i).getSku().getOtheryi());
                                Log.e("show0", itemsBean.getSkus().get(i).getSku().getOtheryi());
                            }
                            if (!arrlistone.get(0).equals(itemsBean.getSkus().get(i).getSku().getOtheryi())) {
                                ber = false;
                            } else if (ber) {
                                if (arrlistone.get(0).equals(itemsBean.getSkus().get(i).getSku().getOtheryi())) {
                                    if (!arrlistnameer.get(arrlistnameer.size() - 1).equals(itemsBean.getSkus().get(i).getSku().getOtherer())) {
                                        arrlistnameer.add(itemsBean.getSkus().get(i).getSku().getOtherer());
                                        Log.e("show1", itemsBean.getSkus().get(i).getSku().getOtherer());
                                    }
                                }
                            }
                            // For 2 × 2 × 2 skus ordered a1b1c1, a1b1c2, a1b2c1, a1b2c2, a2b1c1
                            // and so on, only the first two carry a1 and b1, so arrlistnamesan
                            // becomes [c1, c2] while the other lists become [a1, a2] and [b1, b2].
                            if (arrlistnameer.get(0).equals(itemsBean.getSkus().get(i).getSku().getOtherer())) {
                                if (arrlistone.get(0).equals(itemsBean.getSkus().get(i).getSku().getOtheryi())) {
                                    arrlistnamesan.add(itemsBean.getSkus().get(i).getSku().getOthersan());
                                    Log.e("show2", itemsBean.getSkus().get(i).getSku().getOthersan());
                                }
                            }
                        } catch (Exception e) {}
                    }
                }

                textView = new TextView(this);
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setTextSize(16);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                gridView = new GridViewForListView(this);
                gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                gridView.setPadding(10, 10, 10, 10);
                gridView.setNumColumns(4);
                gridView.setHorizontalSpacing(10);
                gridView.setVerticalSpacing(10);

                fuliGridviewadapter = new FuliGridviewadapter(this, arrlistone);
                gridView.setAdapter(fuliGridviewadapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        fuliGridviewadapter.ShowXuan(position);
                        fuliGridviewadapter.notifyDataSetChanged();

                        yi = position;
                        // Three-level row-major index: yi × (spec-two count × spec-three count) +
                        // er × spec-three count + san; for 2 × 2 × 2, a2 b1 c2 gives 1 × 4 + 0 + 1
                        // = 5.
                        txtPrice.setText("￥" + itemsBean.getSkus().get(yi * (arrlistnameer.size() * arrlistnamesan.size()) + er * arrlistnamesan.size() + san).getPrice());
                        skuid = itemsBean.getSkus().get(yi * (arrlistnameer.size() * arrlistnamesan.size()) + er * arrlistnamesan.size() + san).getId() + "";

                        txtKucun.setText("库存：" + itemsBean.getSkus().get(yi * (arrlistnameer.size() * arrlistnamesan.size()) + er * arrlistnamesan.size() + san).getInventory() + "件");
                        listfulilprice.set(0, itemsBean.getSkus().get(yi * (arrlistnameer.size() * arrlistnamesan.size()) + er * arrlistnamesan.size() + san).getPrice());
                        txtZongprice.setText((Double.valueOf(itemsBean.getSkus().get(yi * (arrlistnameer.size() * arrlistnamesan.size()) + er * arrlistnamesan.size() + san).getPrice()) * GetShuliang() + Double.valueOf(listfulilprice.get(1))) + "");
                    }
                });

                textView.setPadding(10, 5, 0, 10);
                textView.setText(itemsBean.getStandards().get(0).getTitle() + ":");

                textView2 = new TextView(this);
                textView2.setTextColor(getResources().getColor(R.color.black));
                textView2.setTextSize(16);
                textView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                gridView2 = new GridViewForListView(this);
                gridView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                gridView2.setPadding(10, 10, 10, 10);
                gridView2.setNumColumns(4);
                gridView2.setHorizontalSpacing(10);
                gridView2.setVerticalSpacing(10);

                fuliGridviewadapter2 = new FuliGridviewadapter2(this, arrlistnameer);
                gridView2.setAdapter(fuliGridviewadapter2);
                gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        fuliGridviewadapter2.ShowXuan(position);
                        fuliGridviewadapter2.notifyDataSetChanged();
                        // yi and san keep their earlier values, so each grid changes one
                        // coordinate while the others stay as last picked, all starting from 0 to
                        // match the preselected first sku.
                        er = position;
                        txtPrice.setText("￥" + itemsBean.getSkus().get(yi * (arrlistnameer.size() * arrlistnamesan.size()) + er * arrlistnamesan.size() + san).getPrice());
                        skuid = itemsBean.getSkus().get(yi * (arrlistnameer.size() * arrlistnamesan.size()) + er * arrlistnamesan.size() + san).getId() + "";

                        txtKucun.setText("库存：" + itemsBean.getSkus().get(yi * (arrlistnameer.size() * arrlistnamesan.size()) + er * arrlistnamesan.size() + san).getInventory() + "件");
                        listfulilprice.set(0, itemsBean.getSkus().get(yi * (arrlistnameer.size() * arrlistnamesan.size()) + er * arrlistnamesan.size() + san).getPrice());

                        txtZongprice.setText((Double.valueOf(itemsBean.getSkus().get(yi * (arrlistnameer.size() * arrlistnamesan.size()) + er * arrlistnamesan.size() + san).getPrice()) * GetShuliang() + Double.valueOf(listfulilprice.get(1))) + "");
                    }
                });

                textView2.setPadding(10, 5, 0, 10);
                textView2.setText(itemsBean.getStandards().get(1).getTitle() + ":");

                textView3 = new TextView(this);
                textView3.setTextColor(getResources().getColor(R.color.black));
                textView3.setTextSize(16);
                textView3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                gridView3 = new GridViewForListView(this);
                gridView3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                gridView3.setPadding(10, 10, 10, 10);
                gridView3.setNumColumns(4);
                gridView3.setHorizontalSpacing(10);
                gridView3.setVerticalSpacing(10);

                fuliGridviewadapter3 = new FuliGridviewadapter3(this, arrlistnamesan);
                gridView3.setAdapter(fuliGridviewadapter3);
                gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        fuliGridviewadapter3.ShowXuan(position);
                        fuliGridviewadapter3.notifyDataSetChanged();
                        san = position;
                        txtPrice.setText("￥" + itemsBean.getSkus().get(yi * (arrlistnameer.size() * arrlistnamesan.size()) + er * arrlistnamesan.size() + san).getPrice());
                        skuid = itemsBean.getSkus().get(yi * (arrlistnameer.size() * arrlistnamesan.size()) + er * arrlistnamesan.size() + san).getId() + "";

                        txtKucun.setText("库存：" + itemsBean.getSkus().get(yi * (arrlistnameer.size() * arrlistnamesan.size()) + er * arrlistnamesan.size() + san).getInventory() + "件");
                        listfulilprice.set(0, itemsBean.getSkus().get(yi * (arrlistnameer.size() * arrlistnamesan.size()) + er * arrlistnamesan.size() + san).getPrice());

                        txtZongprice.setText((Double.valueOf(itemsBean.getSkus().get(yi * (arrlistnameer.size() * arrlistnamesan.size()) + er * arrlistnamesan.size() + san).getPrice()) * GetShuliang() + Double.valueOf(listfulilprice.get(1))) + "");
                        Log.e("txtZongprice", listfulilprice.get(1));
                    }
                });

                textView3.setPadding(10, 5, 0, 10);
                textView3.setText(itemsBean.getStandards().get(2).getTitle() + ":");

                // Rows are added in spec order, and ShowList adds to linearlayout without removing
                // views added earlier.
                linearlayout.addView(textView);
                linearlayout.addView(gridView);
                linearlayout.addView(textView2);
                linearlayout.addView(gridView2);
                linearlayout.addView(textView3);
                linearlayout.addView(gridView3);

                break mm;
        }

    }

    //--数量框为空或不是数字时按 1 件算
    public int GetShuliang() {
        try {
            // Appending "" turns the Editable into text; values such as 0 or a negative number
            // parse normally and are returned as they are.
            return Integer.valueOf(editShuliang.getText() + "");
        } catch (NumberFormatException e) {
            // Besides returning 1, the box is set to 1, so later reads, including the amount sent
            // with the order, agree with the returned value.
            editShuliang.setText("1");
            return 1;
        }
    }

    @OnClick({R.id.relative_chageadress, R.id.btn_jian, R.id.btn_add, R.id.relative_zhifubao, R.id.relative_weixin, R.id.button_ok})
    public void onClick(View view) {
        fulishulliang = GetShuliang();
        switch (view.getId()) {
            case R.id.relative_chageadress:
                Intent intent = new Intent(this, AdressChageAddActivity.class);
                intent.putExtra("click", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_jian:
                // The decrement stops at 1, so a typed 0 or negative quantity is also reset to 1
                // here.
                if (fulishulliang > 1) {
                    fulishulliang--;
                    editShuliang.setText(fulishulliang + "");
                } else {
                    fulishulliang = 1;
                    editShuliang.setText(fulishulliang + "");
                }
                // The total is recomputed only once the product has loaded and listfulilprice
                // holds both price and freight; price 20, quantity 2 and freight 0 show 40.0.
                if (listfulilprice.size() > 1)
                    txtZongprice.setText(Double.valueOf(listfulilprice.get(0)) * Integer.valueOf(editShuliang.getText().toString()) + Double.valueOf(listfulilprice.get(1)) + "");
                break;
            case R.id.btn_add:
                fulishulliang++;
                editShuliang.setText(fulishulliang + "");
                if (listfulilprice.size() > 1)
                    txtZongprice.setText(Double.valueOf(listfulilprice.get(0)) * Integer.valueOf(editShuliang.getText().toString()) + Double.valueOf(listfulilprice.get(1)) + "");
                break;
            case R.id.relative_zhifubao:
                // The two rows act as one choice: the flag selects the payment call in handler
                // case 2, and the check images swap to show it.
                aBooleanPlay = true;
                imgOnclikZhifu.setImageResource(R.drawable.gouxuan_ok);
                imgOnclikWeixin.setImageResource(R.drawable.gouxuan_no);
                break;
            case R.id.relative_weixin:
                aBooleanPlay = false;
                imgOnclikWeixin.setImageResource(R.drawable.gouxuan_ok);
                imgOnclikZhifu.setImageResource(R.drawable.gouxuan_no);
                break;
            case R.id.button_ok:
                try {
                    // Reading chageAdressUtil before the address has loaded, or when it has no
                    // items, throws here and lands in the catch that asks for a complete address,
                    // so no order is sent.
                    ArrayList<NameValuePair> pairs = new ArrayList<>();
                    pairs.add(new BasicNameValuePair("data[contact_info][0][name]", txtUseranme.getText() + ""));
                    pairs.add(new BasicNameValuePair("data[contact_info][0][mobile]", txtUserno.getText() + ""));
                    pairs.add(new BasicNameValuePair("data[contact_info][0][province]", chageAdressUtil.getItems().get(0).getProvince()));
                    pairs.add(new BasicNameValuePair("data[contact_info][0][city]", chageAdressUtil.getItems().get(0).getCity()));
                    pairs.add(new BasicNameValuePair("data[contact_info][0][county]", chageAdressUtil.getItems().get(0).getCounty()));
                    pairs.add(new BasicNameValuePair("data[contact_info][0][address]", chageAdressUtil.getItems().get(0).getAddress()));
                    pairs.add(new BasicNameValuePair("data[contact_info][0][name]", chageAdressUtil.getItems().get(0).getName()));
                    pairs.add(new BasicNameValuePair("data[contact_info][0][phone]", ""));
                    pairs.add(new BasicNameValuePair("data[contact_info][0][postcode]", ""));
                    pairs.add(new BasicNameValuePair("data[order_item][0][goods_id]", shopingid));
                    // The amount is the text in editShuliang, which GetShuliang at the top of
                    // onClick has already replaced with 1 if it was not a number.
                    pairs.add(new BasicNameValuePair("data[order_item][0][amount]", editShuliang.getText().toString()));
                    pairs.add(new BasicNameValuePair("data[order_item][0][sku_id]", skuid));
                    pairs.add(new BasicNameValuePair("data[message]", "商品"));
                    // SendPOST is given this activity's handler and 1; the reply is handled as
                    // what 1, which moves on to PostOlder when the status is 1.
                    HttpConnectionPostGetSend.SendPOST sendPOST = new HttpConnectionPostGetSend.SendPOST(handler, pairs, "http://shop.example:1015/api/web/v1/orders?access-token=" + MySharedPreference.GetToken(this), 1);
                    sendPOST.start();
                } catch (Exception e) {
                    Toast.makeText(this, "请添加完整收货地址", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Optional payment parameters; handler case 2 creates a new map for each attempt, holding only
     * auth_token.
     */
    HashMap mapOptional;
    OkHttpClient mOkHttpClient;

    /**
     * Receives the payment outcome: it closes loadingDialog and shows a toast chosen by the result
     * string SUCCESS, CANCEL, FAIL or UNKNOWN, with a generic message for any other value.
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(final BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            loadingDialog.dismiss();
            // The toasts are posted through runOnUiThread, so they reach the main thread whichever
            // thread the SDK calls done on.
            FuliActivityDinDanActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String result = bcPayResult.getResult();

                    if (result.equals("SUCCESS"))
                        Toast.makeText(FuliActivityDinDanActivity.this, "用户支付成功", Toast.LENGTH_LONG).show();
                    else if (result.equals("CANCEL"))
                        Toast.makeText(FuliActivityDinDanActivity.this, "用户取消支付",  Toast.LENGTH_LONG).show();
                    else if (result.equals("FAIL")) {
                        String errMsg = bcPayResult.getErrMsg();
                        String detailInfo = bcPayResult.getDetailInfo();

                        String toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() + " # " + bcPayResult.getErrMsg() + " # " + bcPayResult.getDetailInfo();
                        // A FAIL whose error message is PAY_FACTOR_NOT_SET and whose detail starts
                        // with the given prefix shows a fixed explanation instead of the composed
                        // code, message and detail.
                        if (errMsg.equals("PAY_FACTOR_NOT_SET") && detailInfo.startsWith("支付宝参数")) {
                            toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                        }

                        Toast.makeText(FuliActivityDinDanActivity.this, toastMsg, Toast.LENGTH_LONG).show();

                        if (errMsg.equals("FAIL_PLUGIN_NOT_INSTALLED")) {
                        }


                    } else if (result.equals("UNKNOWN"))
                        Toast.makeText(FuliActivityDinDanActivity.this, "订单状态未知",  Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(FuliActivityDinDanActivity.this, "invalid return", Toast.LENGTH_LONG).show();

                    // The bill id is logged whenever the SDK returns one, whatever the result was.
                    if (bcPayResult.getId() != null) {
                        Log.w(" INGO", "bill id retrieved : " + bcPayResult.getId());
                    }
                }
            });
        }
    };


    /**
     * Second checkout step: posts the order id as the form field data[order_id] and sends the
     * reply body to handler as what 2, where status 1 starts the payment. A transport failure
     * shows a toast on the UI thread instead, and the order stays unpaid.
     */
    public void PostOlder(String orderid) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("data[order_id]", orderid);
        Request request = new Request.Builder().url("http://shop.example:1015/api/web/pay/auth-token").post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FuliActivityDinDanActivity.this, "支付启动失败，订单未支付", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Message message = new Message();
                message.what = 2;
                message.obj = response.body().string();
                handler.sendMessage(message);
            }
        });
    }


    /**
     * Configures the payment SDK outside sandbox mode with the app id and secret, registers the
     * app id through initWechatPay, and builds the cancellable progress dialog shown while a
     * payment starts.
     */
    public void Play() {
        // 初始化BeeCloud SDK
        BeeCloud.setSandbox(false);
        BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
        // 初始化微信支付
        BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("启动第三方支付，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
    }

    /**
     * Loads the default address off the main thread and fills the receiver labels when done;
     * onCreate starts it, and onActivityResult runs it again after the address screen returns.
     */
    class NewAsynk extends AsyncTask<String, Void, ChageAdressUtil> {
        String myurl;

        public NewAsynk(String url) {
            this.myurl = url;

        }

        @Override
        protected ChageAdressUtil doInBackground(String... strings) {
            // An IOException leaves jsonstring null; Gson returns null for null input, so the task
            // then yields null instead of throwing.
            String jsonstring = null;
            try {
                // readStrem is given the opened stream of the address URL, and this runs on the
                // AsyncTask worker thread.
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
            try {
                // The result is stored even when it is null or has no items, and any failure
                // reading items[0] is swallowed, so the placeholder labels stay and button_ok
                // later reports the missing address.
                FuliActivityDinDanActivity.this.chageAdressUtil = chageAdressUtil;
                txtAdress.setText("收货地址：" + chageAdressUtil.getItems().get(0).getProvince() + chageAdressUtil.getItems().get(0).getCity() + chageAdressUtil.getItems().get(0).getCounty() + chageAdressUtil.getItems().get(0).getAddress());
                txtUseranme.setText("收货人：" + chageAdressUtil.getItems().get(0).getName());
                txtUserno.setText(chageAdressUtil.getItems().get(0).getMobile());
            } catch (Exception e) {}
        }

    }


}
