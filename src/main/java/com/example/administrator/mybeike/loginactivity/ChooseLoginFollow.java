/*
 * Lets a logged-in user switch the team site they follow. On resume it fetches the user record
 * with its sites, shows each site's logo in a grid and marks the current one. Tapping another logo
 * shows a loading view and sends a PUT with the new site id on a background thread. On a status of
 * 1 the handler records the id through SharePreencePiFu and caches the site's categories and theme
 * into SqlHelper, then reopens MainActivity. When no local folder exists for the site, the theme
 * file is downloaded first. The next button instead opens LoginFollowSwitch with all the site ids.
 */
package com.example.administrator.mybeike.loginactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.AsyncTaskUtil;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.HttpConnection;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.SetingOverUtil;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.idutils.SharePreencePiFu;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.aatxt.DownLoaderTask;
import com.example.administrator.mybeike.adapter.MyimgAdapter;
import com.example.administrator.mybeike.db.SqlHelper;
import com.example.administrator.mybeike.entity.LoginFollowUtil;
import com.example.administrator.mybeike.entity.OkUtil;
import com.example.administrator.mybeike.entity.SaiChengImgUtil;
import com.example.administrator.mybeike.entity.UserGuanZuUtil;
import com.google.gson.Gson;
import com.roger.catloadinglibrary.CatLoadingView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.RequestQueue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChooseLoginFollow extends AppCompatActivity {




    @InjectView(R.id.girdview_ok)
    GridView girdviewOk;
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;

    @InjectView(R.id.txt_back)
    TextView txt_back;
    @InjectView(R.id.txt_title)
    TextView txt_titil;
    @InjectView(R.id.txt_next)
    TextView txt_next;

    /**
     * Called on every resume. It sets a green top bar and window color and the title texts, and
     * creates the NoHttp request queue that is later passed to MyimgAdapter. The green is then
     * replaced by the skin color in onResume when PIFUtil succeeds.
     */
    protected void  MybaseViewInte(){
        SetingOverUtil.isLis[1] = "1";
        RelativeLayout RelativeLayout_TOP = (RelativeLayout) findViewById(R.id.anctivity_top);
        RelativeLayout_TOP.setBackgroundColor(getResources().getColor(R.color.green));
        TopColorutil.ChengeColor(getWindow(), this, "#008000");
        txt_titil.setText("切换球队");
        txt_next.setText("关注球队");
        NoHttp.initialize(getApplication());
        requestQueue = NoHttp.newRequestQueue();
    }
    protected void  MybaseViewOnClick(){
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the id of every site in the fetched user record and passes them under
                // myzandian. Before the record loads, userGuanZuUtil is null, so the exception is
                // swallowed and the tap does nothing.
                ArrayList<Integer> lsit = new ArrayList<>();
                try {
                    for (int i = 0; i < userGuanZuUtil.getSite().size(); i++) {
                        lsit.add(userGuanZuUtil.getSite().get(i).getId());
                    }
                    Intent intent = new Intent(ChooseLoginFollow.this, LoginFollowSwitch.class);
                    intent.putIntegerArrayListExtra("myzandian", lsit);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
   
                }
            }
        });
    }
    /**
     * Loading view shown while a site switch runs; the handler and the caching tasks dismiss it
     * when the switch stops or fails.
     */
    CatLoadingView mView;
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_follow);
        mView = new CatLoadingView();
        ButterKnife.inject(this);
    }
    PIFUtil.PIFuUtilContent piFuUtilContent;
    @Override
    protected void onResume() {
        super.onResume();
        MybaseViewInte();
        MybaseViewOnClick();
        // The skin color from PIFUtil replaces the default green. If the lookup or
        // Color.parseColor throws, the green set in MybaseViewInte stays.
        try {
            piFuUtilContent = PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow(), this, piFuUtilContent.getColor());
            anctivityTop.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
        } catch (Exception e) {

        }
        girdviewOk.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The user record, expanded with messages and sites, is only requested when a network is
        // connected. Offline, the grid stays empty, so item taps cannot happen.
        if (WangLuoUtil.isNetworkConnected(ChooseLoginFollow.this)) {
            new NewAsynk().execute("http://server.example:1015/api/web/v1/users/" + MySharedPreference.GetId(ChooseLoginFollow.this) + "?expand=messages,site");
        }
        girdviewOk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid only has items after NewAsynk has stored userGuanZuUtil, so position i
                // indexes the same site list. Tapping the site that is already the stored skin id
                // just closes the screen; any other site starts the switch.
                guanzhuid = userGuanZuUtil.getSite().get(i).getId() + "";
                if (SharePreencePiFu.GetCreatePIFUID(ChooseLoginFollow.this).equals(guanzhuid)) {
                    finish();
                } else {
                    mView.show(getSupportFragmentManager(), "");
                    QieHuan qieHuan = new QieHuan(guanzhuid);
                    qieHuan.start();
                }
            }
        });
    }

    /**
     * Id of the site being switched to, kept as a string. It is set on tap and read later by the
     * handler and the async tasks to build URLs and the local folder path.
     */
    String guanzhuid;

    /**
     * Downloads the URL and parses the body into a UserGuanZuUtil. On an IOException it returns
     * the freshly constructed default object instead of a parsed one.
     */
    private UserGuanZuUtil getjsondate(String url1) {
        UserGuanZuUtil mtutil = new UserGuanZuUtil();
        try {

            URL url = new URL(url1);
            InputStream inputStream = url.openStream();
            String jsonstring = AsyncTaskUtil.readStrem(inputStream);
            Gson gson = new Gson();
            mtutil = gson.fromJson(jsonstring, UserGuanZuUtil.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mtutil;
    }

    /**
     * Returns the raw response body, or null on an IOException; HuanCunAsynk checks for that null.
     */
    private String getjsondate2(String url1) {
        String jsonstring = null;
        try {
            URL url = new URL(url1);
            InputStream inputStream = url.openStream();
            jsonstring = AsyncTaskUtil.readStrem(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonstring;
    }

    /**
     * Same fetch as getjsondate2, used by HuanCunAsynk3, whose parse turns a null body into a null
     * result.
     */
    private String getjsondate3(String url1) {
        String jsonstring = null;
        try {
            URL url = new URL(url1);
            InputStream inputStream = url.openStream();
            jsonstring = AsyncTaskUtil.readStrem(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonstring;
    }

    /**
     * Fetches the user record off the main thread; onPostExecute fills the grid back on the main
     * thread.
     */
    class NewAsynk extends AsyncTask<String, Void, UserGuanZuUtil> {
        @Override
        protected UserGuanZuUtil doInBackground(String... strings) {
            return getjsondate(strings[0]);
        }

        @Override
        protected void onPostExecute(UserGuanZuUtil userGuanZuUtil) {
            super.onPostExecute(userGuanZuUtil);
            try {
                ChooseLoginFollow.this.userGuanZuUtil = userGuanZuUtil;
                List<String> listviewimg = new ArrayList<>();
                for (int i = 0; i < ChooseLoginFollow.this.userGuanZuUtil.getSite().size(); i++) {
                    // Remembers the grid position of the site whose id equals the user's site_id.
                    // If no site matches, uerqiudui keeps its previous value.
                    if (ChooseLoginFollow.this.userGuanZuUtil.getSite_id() == ChooseLoginFollow.this.userGuanZuUtil.getSite().get(i).getId()) {
                        uerqiudui = i;
                    }
                    // Each site's logo field goes through RemoveTheTail before Gson reads a file
                    // path from it; the server host is prefixed to that path to form the image
                    // URL.
                    SaiChengImgUtil saiChengImgUtil = gson.fromJson(ConstanString.RemoveTheTail(ChooseLoginFollow.this.userGuanZuUtil.getSite().get(i).getLogo()), SaiChengImgUtil.class);
                    listviewimg.add("http://server.example:1015" + saiChengImgUtil.getFile());
                }
                MyimgAdapter myimgAdapter = new MyimgAdapter(ChooseLoginFollow.this, listviewimg, requestQueue);
                girdviewOk.setAdapter(myimgAdapter);
                myimgAdapter.Show2(uerqiudui);
            }catch (Exception E){
                Toast.makeText(ChooseLoginFollow.this,"网速不给力！",Toast.LENGTH_SHORT).show();
            }
        }
    }
    UserGuanZuUtil userGuanZuUtil;
    /**
     * Grid index of the user's current site, passed to MyimgAdapter.Show2. It starts at 1 and
     * changes only when a site id matches.
     */
    int uerqiudui=1;
    /**
     * Sends the site change as a PUT with the form field data[site_id], using the user id and
     * access token from MySharedPreference. The response body is posted to handler as message 4
     * from this worker thread.
     */
    public class QieHuan extends Thread {
        String qiuduiid;

        public QieHuan(String siteId) {
            qiuduiid = siteId;
        }

        @Override
        public void run() {
            super.run();
            List<NameValuePair> values = new ArrayList<>();
            values.add(new BasicNameValuePair("data[site_id]", qiuduiid));
            String content = HttpConnection.doPut("http://server.example:1015/api/web/v1/users/" + MySharedPreference.GetId(ChooseLoginFollow.this) + "?access-token=" + MySharedPreference.GetToken(ChooseLoginFollow.this), values);
            Message message = new Message();
            message.what = 4;
            message.obj = content;
            handler.sendMessage(message);

        }
    }

    /**
     * Parser used by NewAsynk; the other methods create their own Gson instances.
     */
    Gson gson = new Gson();
    /**
     * Built as a field during construction on the main thread, so handleMessage runs there and can
     * touch views and start AsyncTasks.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A response that StringEN.isNotEmpty rejects stops the switch and only dismisses the
            // loading view.
            if (StringEN.isNotEmpty(msg.obj.toString())) {
                Gson gson = new Gson();
                switch (msg.what) {
                    case 4:
                        OkUtil okUtil = gson.fromJson(msg.obj.toString(), OkUtil.class);
                        if (okUtil.getStatus() == 1) {
                            // A folder named by the site id under StringEN.FileURL() decides the
                            // path. If it exists, the theme download is skipped and HuanCunAsynk
                            // runs at once; otherwise HuanCunAsynk3 first fetches the site with
                            // its theme.
                            File file = new File(StringEN.FileURL() + guanzhuid + "/");
                            if (file.exists()) {
                                SharePreencePiFu.CreatePIFU(ChooseLoginFollow.this, guanzhuid + "");
                                new HuanCunAsynk().execute("http://server.example:1015/api/web/v1/sites/" + guanzhuid + "?expand=categories,theme");
                            } else {
                                new HuanCunAsynk3().execute("http://server.example:1015/api/web/v1/sites/" + guanzhuid + "?expand=theme,site");
                            }
                        } else {
                            // Any status other than 1 ends the switch with this screen still open.
                            mView.dismiss();
                        }
                        break;
                }
            } else {
                mView.dismiss();
            }
        }
    };

    /**
     * Fetches the site with categories and theme and stores the raw JSON through
     * SqlHelper.SQLInsert. Only a non-null body with a successful insert opens MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP and closes this screen. In every other case it just dismisses the
     * loading view.
     */
    class HuanCunAsynk extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            return ChooseLoginFollow.this.getjsondate2(strings[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            SqlHelper sqlHelper = new SqlHelper(ChooseLoginFollow.this);
            if (s != null && sqlHelper.SQLInsert(s)) {
                mView.dismiss();
                Intent intent = new Intent(ChooseLoginFollow.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                mView.dismiss();
            }
        }
    }

    /**
     * Used when the site has no local folder. It parses the site as LoginFollowUtil.ItemsBean,
     * starts the theme file download, records the new skin id, and then chains into HuanCunAsynk.
     * A null body parses to null and stops the switch.
     */
    class HuanCunAsynk3 extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            return ChooseLoginFollow.this.getjsondate3(strings[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Gson gson = new Gson();
            LoginFollowUtil.ItemsBean loginFollowUtil = gson.fromJson(s, LoginFollowUtil.ItemsBean.class);
            if (loginFollowUtil == null) {
                mView.dismiss();
                return;
            }
            ZipDownLoad(ChooseLoginFollow.this, loginFollowUtil, 0);
            SharePreencePiFu.CreatePIFU(ChooseLoginFollow.this, guanzhuid + "");
            new HuanCunAsynk().execute("http://server.example:1015/api/web/v1/sites/" + guanzhuid + "?expand=categories,theme");
        }
    }

    /**
     * Drops the first and last characters of the theme attachment before parsing it, so an
     * attachment stored as a one-element array such as [{...}] is read as its single object. The
     * full file URL and the beike folder on external storage are then handed to DownLoaderTask.
     */
    public void ZipDownLoad(final Context context, final LoginFollowUtil.ItemsBean loginFollowUtil, int index) {

        Gson gson = new Gson();
        SaiChengImgUtil saiChengImgUtil = gson.fromJson(loginFollowUtil.getTheme().getAttachment().substring
                (1, loginFollowUtil.getTheme().getAttachment().length() - 1), SaiChengImgUtil.class);
        Log.e("saiChengImgUtil", saiChengImgUtil.getFile());
        String path;
        path = Environment.getExternalStorageDirectory().getPath() + "/beike/";
        File file = new File(path);
        // mkdirs is called in both branches; on an existing folder it does nothing.
        if (file.exists()) {
            file.mkdirs();
        } else {
            file.mkdirs();
        }
        DownLoaderTask task = new DownLoaderTask("http://server.example:1015" + saiChengImgUtil.getFile(), file.getPath(), context);
        task.execute();
    }

    //重写 按键 点击事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen. Returning false for every key leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ChooseLoginFollow.this.finish();
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        System.gc();
    }
}
