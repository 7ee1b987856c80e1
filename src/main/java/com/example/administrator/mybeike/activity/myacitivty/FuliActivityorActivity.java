/*
 * Shows the web page named by the launching intent, with a buy button that opens
 * FuliActivityDinDanActivity for the same item id. MybaseViewInte takes the address, item id and
 * title from intent extras, and the body of onCreate uses them after ButterKnife binds the views,
 * so those extras must be read before that body runs. onCreate also applies a theme color to the
 * header and button, sets up the WebView and starts NewAsynk to download and parse a goods list
 * using the stored access token. ShowView prepares a popup when called, and the Handler turns
 * posted JSON text into a FuliUtil.
 */
package com.example.administrator.mybeike.activity.myacitivty;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.AsyncTaskUtil;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.entity.FuliUtil;
import com.example.administrator.mybeike.entity.MyActivityUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * txt_back and txt_titil are inherited from MyBaseActivity, along with the hooks overridden here.
 */
public class FuliActivityorActivity extends MyBaseActivity {

    @InjectView(R.id.mywebview)
    WebView mywebview;
    @InjectView(R.id.txt_goumai)
    TextView txtGoumai;
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    private PopupWindow pop;
    ImageView imgFuli;
    TextView txtFuliname;
    TextView txtFuliprice;
    TextView txtFuliInfomation;
    TextView txtFulikucun;
    LinearLayout mycontent;
    Button btnJian;
    EditText edit;
    Button btnAdd;
    View view;
    private List<String> lsit = new ArrayList<>();
    private List<String> lsit2 = new ArrayList<>();
    /**
     * onCreate fills this list with color, size, other and twother, in that order.
     */
    List<String> myhuanlist;
    String url;
    String shopingid;
    FuliUtil fuliUtil;
    String urlfuli;
    /**
     * Handles messages on the activity's creating thread. Only what 1 is acted on: non-empty obj
     * text is parsed into fuliUtil. obj must not be null, since toString runs before the emptiness
     * test.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (StringEN.isNotEmpty(msg.obj.toString())) {
                switch (msg.what) {
                    case 1:
                        Gson gson = new Gson();
                       fuliUtil = gson.fromJson(msg.obj.toString(), FuliUtil.class);
                        break;
                }
            }
        }
    };
    /**
     * Gson instance that NewAsynk also uses from its worker thread.
     */
    Gson getjsondate = new Gson();
    String titlename;
    @Override
    protected void MybaseViewInte() {
        Intent intent = getIntent();
        url = intent.getStringExtra("htmlurl");
        shopingid = intent.getStringExtra("shopingid");
        titlename=intent.getStringExtra("titlename");
    }

    @Override
    protected void MybaseViewOnClick() {
        // Tapping the back text finishes the activity without setting a result.
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int setContentViewResId() {
        return R.layout.acticity_webview;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

        txt_titil.setText(titlename);
        // Every tint step sits in one try. If the theme lookup fails or Color.parseColor rejects
        // the text, the remaining steps are skipped and the layout colors stay.
        try {
            PIFUtil.PIFuUtilContent pi = PIFUtil.PIFuID(FuliActivityorActivity.this);
            anctivityTop.setBackgroundColor(Color.parseColor(pi.getColor()));
            TopColorutil.ChengeColor(getWindow(), FuliActivityorActivity.this, pi.getColor());
            txtGoumai.setBackgroundColor(Color.parseColor(pi.getColor()));
        } catch (Exception e) {

        }

        myhuanlist = new ArrayList<>();
        myhuanlist.add("color");
        myhuanlist.add("size");
        myhuanlist.add("other");
        myhuanlist.add("twother");
        // Settings are applied before loadUrl so they govern the first load.
        WebSettings ws = mywebview.getSettings();
        ws.setPluginState(WebSettings.PluginState.ON);

        ws.setBuiltInZoomControls(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setUseWideViewPort(false);



        ws.setLoadWithOverviewMode(true);

        ws.setSavePassword(true);

        ws.setSaveFormData(false);

        // JavaScript and DOM storage are enabled for script-driven pages, and geolocation is
        // disabled.
        ws.setJavaScriptEnabled(true);

        ws.setGeolocationEnabled(false);

        ws.setDomStorageEnabled(true);
        mywebview.loadUrl(url);

         // Requests type 1 goods ordered by create_time descending, with site, skus and standards
         // expanded. The stored token is appended without encoding.
         urlfuli = "http://api.shop.example:1015/api/web/v1/goods?searches[type]=1&order[create_time]=desc&expand=site,skus,standards&access-token=" +
                MySharedPreference.GetToken(FuliActivityorActivity.this);
        // doInBackground uses the address given to the constructor and ignores the execute
        // argument.
        new  NewAsynk(urlfuli).execute(urlfuli);


    }

    /**
     * Inflates the popup layout and stores its child views in fields. pop is only configured here,
     * so showing it is left to the caller.
     */
    public void ShowView() {
        view = getLayoutInflater().inflate(R.layout.myfuli, null);
        imgFuli = (ImageView) view.findViewById(R.id.img_fuli);
        txtFuliname = (TextView) view.findViewById(R.id.txt_fuliname);
        txtFuliprice = (TextView) view.findViewById(R.id.txt_fuliprice);
        txtFuliInfomation = (TextView) findViewById(R.id.txt_fuliInfomation);
        txtFulikucun = (TextView) view.findViewById(R.id.txt_fulikucun);
        mycontent = (LinearLayout) view.findViewById(R.id.mycontent);
        btnJian = (Button) view.findViewById(R.id.btn_jian);
        edit = (EditText) findViewById(R.id.edit);
        btnAdd = (Button) view.findViewById(R.id.btn_add);
       pop= new PopupWindow(FuliActivityorActivity.this);
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The background drawable plus outside touch let a tap outside dismiss the popup, and
        // focusable allows typing into its input field.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

    }


    @OnClick({R.id.txt_goumai})
    public void onClick(View view) {
        // Only the buy text id leads to navigation; other ids are ignored.
        switch (view.getId()) {
            case R.id.txt_goumai:
                Intent intent=new Intent(FuliActivityorActivity.this,com.example.administrator.mybeike.activity.myacitivty.FuliActivityDinDanActivity.class);
                // If shopingid is null, the concatenation sends the text "null" instead of a null
                // extra.
                intent.putExtra("shopingid",""+shopingid);
                startActivity(intent);
                break;
        }


    }


    /**
     * Downloads and parses off the main thread. The result then reaches onPostExecute on the main
     * thread.
     */
    class NewAsynk extends AsyncTask<String, Void, MyActivityUtil.ItemsBean> {
        String myurl ;
        public NewAsynk(String url) {
            this.myurl = url;
        }
        @Override
        protected MyActivityUtil.ItemsBean doInBackground(String... strings) {
            String jsonstring = null;
            try {
                // A failed read leaves jsonstring null, and Gson returns null for null input, so
                // the task result is null.
                jsonstring = AsyncTaskUtil.readStrem(new URL(myurl)
                        .openStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
            MyActivityUtil.ItemsBean fuliUtil = null;
            // A JsonSyntaxException from malformed text is logged and likewise leaves the result
            // null.
            try {
                fuliUtil = getjsondate.fromJson(jsonstring, MyActivityUtil.ItemsBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            return fuliUtil;

        }

        @Override
        protected void onPostExecute(MyActivityUtil.ItemsBean util) {
            super.onPostExecute(util);

        }
    }

}
