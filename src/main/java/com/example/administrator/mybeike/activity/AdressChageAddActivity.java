/*
 * Lists the user's delivery addresses and lets a tap on a row make that address the default. On
 * each onResume, if the network is connected, HuanCunAsynk downloads the list with the saved
 * token, Gson parses it into chageAdressUtil, and a new adapter shows it. A row tap starts the
 * MyDefault thread, which sends a PUT and posts the reply to handler, created with the activity.
 * On status 1 the handler re-marks the local items so only the tapped one is default. If the
 * screen was opened with the "click" extra set, it then closes with result 200.
 */
package com.example.administrator.mybeike.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.AsyncTaskUtil;
import com.example.administrator.mybeike.Utils.HttpConnection;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.activity.sting.setingadapter.ChageAdressAdapter;
import com.example.administrator.mybeike.activity.sting.setingutil.ChageAdressUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 我的地址的内容页面
 */
public class AdressChageAddActivity extends MyBaseActivity {

    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.btn_addadress)
    RelativeLayout btnAddadress;
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    /**
     * Read from the "click" extra, default false. When true, a successful change of the default
     * address closes the screen.
     */
    boolean aBooleanclik = false;
    Gson gson = new Gson();
    /**
     * Null until the first download is parsed. Rows, and so the taps that index into its items,
     * appear only after the adapter built from it is set.
     */
    ChageAdressUtil chageAdressUtil;
    ChageAdressAdapter chageAdressAdapter;

    @Override
    protected void MybaseViewInte() {
        txt_titil.setText("收货地址");
        Intent intent = getIntent();
        aBooleanclik = intent.getBooleanExtra("click", false);
    }

    @Override
    protected void MybaseViewOnClick() {
        // The back text closes with result 200 and an empty intent, the same as the back key.
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(200, intent);
                finish();
            }
        });
    }

    @Override
    protected int setContentViewResId() {
        return R.layout.adress_listview;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // Tints the status bar and header with the saved theme colour. Any exception keeps the
        // default colours.
        try {
            PIFUtil.PIFuUtilContent pifuandColor = PIFUtil.PIFuID(AdressChageAddActivity.this);
            TopColorutil.ChengeColor(getWindow(), AdressChageAddActivity.this, pifuandColor.getColor());
            anctivityTop.setBackgroundColor(Color.parseColor(pifuandColor.getColor()));
        } catch (Exception e) {

        }
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The PUT body marks the tapped address as default and sends its province. The
                // index goes to onclikitem for the handler and to MyDefault to pick the id in the
                // URL.
                ArrayList<NameValuePair> pairs = new ArrayList<>();
                pairs.add(new BasicNameValuePair("data[is_default]", "1"));
                pairs.add(new BasicNameValuePair("data[province]", chageAdressUtil.getItems().get(position).getProvince()));
                onclikitem = position;
                new MyDefault(pairs, position).start();

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The download runs only with a network connection. Offline, the list shown before stays
        // as it is.
        if (WangLuoUtil.isNetworkConnected(AdressChageAddActivity.this)) {
            new HuanCunAsynk().execute("http://t.shop.example:1015/api/web/v1/addresses?access-token=" + MySharedPreference.GetToken(AdressChageAddActivity.this));
        }
    }

    /**
     * 读取收货地址的监听
     */
    class HuanCunAsynk extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return getjsondate(params[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {

                // Any exception in parsing or display is swallowed, and the ListView keeps the
                // adapter it had.
                Log.e("mmhuancun", s);
                chageAdressUtil = gson.fromJson(s, ChageAdressUtil.class);
                chageAdressAdapter = new ChageAdressAdapter(AdressChageAddActivity.this, chageAdressUtil);
                listview.setAdapter(chageAdressAdapter);

            } catch (Exception e) {

            }
        }
    }

    /**
     * Runs on the AsyncTask's background thread: it opens the URL with a plain GET and reads the
     * body through AsyncTaskUtil.readStrem. It returns null if an IOException occurs.
     */
    private String getjsondate(String url) {
        String jsonstring = null;
        try {
            jsonstring = AsyncTaskUtil.readStrem(new URL(url).openStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonstring;
    }

    @OnClick(R.id.btn_addadress)
    public void onClick() {
        Intent intent = new Intent(AdressChageAddActivity.this, AddAdressActivity.class);
        startActivity(intent);
    }

    /**
     * 添加退回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**
         * 匹配退回按钮的函数
         */
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key closes with result 200 and no extras.
            Intent intent = new Intent();
            setResult(200, intent);
            this.finish();
        }
        return false;
    }

    /**
     * Index of the last tapped row; the handler makes this row the default after a successful
     * reply.
     */
    int onclikitem = 0;
    public class MyDefault extends Thread {

        ArrayList<NameValuePair> mypairs;
        int mypositon;

        public MyDefault(ArrayList<NameValuePair> pairs, int position) {
            mypairs = pairs;
            mypositon = position;
        }

        @Override
        public void run() {
            super.run();
            // PUTs to addresses/<id>, where id belongs to the item at mypositon, with the token as
            // the access-token query parameter.
            String reply = HttpConnection.doPut("http://t.shop.example:1015/api/web/v1/addresses/" + chageAdressUtil.getItems().get(mypositon).getId() + "?access-token=" + MySharedPreference.GetToken(AdressChageAddActivity.this), mypairs);
            Message message = new Message();
            message.what = 1;
            message.arg2 = mypositon;
            message.obj = reply;
            handler.sendMessage(message);
        }
    }

    /**
     * Parses the reply as JSON. Only status 1 updates the list: with three items and onclikitem 2,
     * the is_default values become 0, 0, 1. A null or non-JSON reply throws inside the try block,
     * and nothing changes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                if (jsonObject.getInt("status") == 1) {
                    for (int i = 0; i < chageAdressUtil.getItems().size(); i++) {
                        if (onclikitem == i) {
                            chageAdressUtil.getItems().get(i).setIs_default(1);
                        } else {
                            chageAdressUtil.getItems().get(i).setIs_default(0);
                        }
                    }
                    chageAdressAdapter.notifyDataSetChanged();
                    if (aBooleanclik) {
                        Intent intent = new Intent();
                        setResult(200, intent);
                        finish();
                    }
                }
            } catch (Exception E) {
            }
        }
    };
}
