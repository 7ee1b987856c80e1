/*
 * Shows a web page in a WebView with a title and a bottom button, and fetches a goods list in the
 * background. MybaseViewInte copies the htmlurl, shopingid and titlename extras into fields, and
 * nothing else in this class assigns them before onCreate uses titlename and url. onCreate injects
 * the views, tints the header and button with the skin color, configures and loads the WebView,
 * and starts NewAsynk with a request that carries the token. Tapping txt_goumai opens
 * FuliAddDinDanActivity with shopingid. ShowView builds, but does not show, a popup from the
 * myfuli layout, and the Handler parses FuliUtil from messages whose what is 1.
 */
package com.example.administrator.mybeike.activity.myfuli;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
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

public class FuliorActivity extends MyBaseActivity {

    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    @InjectView(R.id.mywebview)
    WebView mywebview;
    /**
     * Created anew by every ShowView call, which also replaces view and the widget fields below.
     */
    private PopupWindow pop;
    String url;
    String shopingid;
    String titlename;
    @InjectView(R.id.txt_goumai)
    TextView txtGoumai;


    Gson getjsondate = new Gson();


    @Override
    protected void MybaseViewInte() {


        // getStringExtra gives null for any missing extra, so url, shopingid and titlename may be
        // null.
        Intent intent = getIntent();
        url = intent.getStringExtra("htmlurl");
        shopingid = intent.getStringExtra("shopingid");
        titlename = intent.getStringExtra("titlename");

    }

    @Override
    protected void MybaseViewOnClick() {
        // txt_back is not declared in this class, so it must already be set up by MyBaseActivity
        // when this runs.
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Must run before the lines below, since txtGoumai and anctivityTop stay null until
        // injection fills them.
        ButterKnife.inject(this);
        txt_titil.setText(titlename);
        txtGoumai.setText("立即参加");
        // If PIFuID fails or Color.parseColor rejects the skin color string, the exception is
        // swallowed and the header, status bar and button keep their layout colors. The header
        // tint is the first parse, so a rejected color leaves all three unchanged.
        try {

            PIFUtil.PIFuUtilContent piFuUtilContent = PIFUtil.PIFuID(this);
            anctivityTop.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
            TopColorutil.ChengeColor(getWindow(), this, piFuUtilContent.getColor());
            txtGoumai.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
        } catch (Exception e) {

        }


        myhuanlist = new ArrayList<>();
        myhuanlist.add("color");
        myhuanlist.add("size");
        myhuanlist.add("other");
        myhuanlist.add("twother");

        // JavaScript and DOM storage are on so that pages driven by scripts work; geolocation is
        // off and form data is not saved.
        WebSettings ws = mywebview.getSettings();


        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setBuiltInZoomControls(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setUseWideViewPort(false);
        ws.setLoadWithOverviewMode(true);
        ws.setSavePassword(true);
        ws.setSaveFormData(false);
        ws.setJavaScriptEnabled(true);
        ws.setGeolocationEnabled(false);
        ws.setDomStorageEnabled(true);

        mywebview.loadUrl(url);

        // The query asks for type 1 goods ordered by create_time descending, expands site, skus
        // and standards, and appends the stored access token.
        urlfuli = "http://api.example:1015/api/web/v1/goods?searches[type]=1&order[create_time]=desc&expand=site,skus,standards&access-token=" + MySharedPreference.GetToken(this);
        // The URL is given to both the constructor and execute; doInBackground reads only the
        // constructor copy, myurl.
        new NewAsynk(urlfuli).execute(urlfuli);
    }

    private List<String> lsit = new ArrayList<>();
    private List<String> lsit2 = new ArrayList<>();


    LinearLayout mycontent;
    List<String> myhuanlist;

    FuliUtil fuliUtil;
    /**
     * Runs on the thread that created the activity. msg.obj.toString() is evaluated before
     * msg.what is checked, so every message sent here needs a non-null obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (StringEN.isNotEmpty(msg.obj.toString()) && 1 == msg.what) {


                Gson gson = new Gson();

                fuliUtil = gson.fromJson(msg.obj.toString(), FuliUtil.class);


            }
        }
    };

    /**
     * Inflates myfuli with no parent, looks up its widgets and wraps the layout in a PopupWindow
     * that is full width, as high as its content, focusable, and closed by outside touches.
     * Callers must still show pop themselves.
     */
    public void ShowView() {
        view = getLayoutInflater().inflate(R.layout.myfuli, null);
        imgFuli = (ImageView) view.findViewById(R.id.img_fuli);
        txtFuliname = (TextView) view.findViewById(R.id.txt_fuliname);
        txtFuliprice = (TextView) view.findViewById(R.id.txt_fuliprice);
        txtFuliInfomation = (TextView) view.findViewById(R.id.txt_fuliInfomation);
        txtFulikucun = (TextView) view.findViewById(R.id.txt_fulikucun);
        mycontent = (LinearLayout) view.findViewById(R.id.mycontent);
        btnJian = (Button) view.findViewById(R.id.btn_jian);
        edit = (EditText) view.findViewById(R.id.edit);
        btnAdd = (Button) view.findViewById(R.id.btn_add);

        pop = new PopupWindow(this);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
    }


    TextView txtFuliname;
    TextView txtFuliprice;
    TextView txtFulikucun;
    TextView txtFuliInfomation;
    ImageView imgFuli;
    EditText edit;
    Button btnJian, btnAdd;
    View view;
    String urlfuli;

    /**
     * Bound to txt_goumai by the injector. Concatenating with an empty string turns a null
     * shopingid into the text "null", so the extra passed on is never null.
     */
    @OnClick({R.id.txt_goumai})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.txt_goumai:


                Intent intent = new Intent(FuliorActivity.this, FuliAddDinDanActivity.class);
                intent.putExtra("shopingid", shopingid + "");
                startActivity(intent);

                break;
        }
    }

    /**
     * Downloads the response from myurl off the main thread and parses it into a
     * MyActivityUtil.ItemsBean.
     */
    class NewAsynk extends AsyncTask<String, Void, MyActivityUtil.ItemsBean> {

        String myurl;

        public NewAsynk(String url) {

            myurl = url;
        }

        @Override
        protected MyActivityUtil.ItemsBean doInBackground(String... strings) {


            String jsonstring = null;
            try {
                // readStrem turns the whole response stream into a string; an IOException is only
                // logged.
                jsonstring = AsyncTaskUtil.readStrem(new URL(myurl).openStream());
            } catch (IOException e) {
                e.printStackTrace();
            }


            // If the read failed, jsonstring is still null and Gson returns null instead of
            // throwing. A body that is not JSON (an error page) also gives null.
            MyActivityUtil.ItemsBean fuliUtil = null;
            try {
                fuliUtil = getjsondate.fromJson(jsonstring, MyActivityUtil.ItemsBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }


            return fuliUtil;
        }

        /**
         * Runs on the main thread with the parsed bean or null, and does nothing beyond calling
         * super.
         */
        @Override
        protected void onPostExecute(MyActivityUtil.ItemsBean util) {
            super.onPostExecute(util);


        }
    }
}
