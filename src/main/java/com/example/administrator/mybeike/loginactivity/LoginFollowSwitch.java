/*
 * Lets a user pick which sites (teams) to follow from a grid of logos, then sends that choice to
 * the server. MybaseViewInte sets up the request queues and views, then starts NanBeiHuanNewAsynk.
 * That task fetches a site list in the background, turns each item's logo JSON into an image URL,
 * and hands the URLs to MyimgAdapter along with marks for ids passed in under myzandian. Grid taps
 * toggle site ids in guanzhu, and the confirm text posts them as one comma list; handler picks a
 * branch by message code when replies arrive. onCreate applies the skin colours from PIFUtil after
 * super.onCreate, and both back paths return to ChooseLoginFollow.
 */
package com.example.administrator.mybeike.loginactivity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.AsyncTaskUtil;
import com.example.administrator.mybeike.Utils.ColorShow;
import com.example.administrator.mybeike.Utils.HttpConnection;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.aatxt.DownLoaderTask;
import com.example.administrator.mybeike.aatxt.ZipExtractorTask;
import com.example.administrator.mybeike.adapter.MyimgAdapter;
import com.example.administrator.mybeike.custom.GridViewForListView;
import com.example.administrator.mybeike.db.SqlHelper;
import com.example.administrator.mybeike.entity.LoginFollowUtil;
import com.example.administrator.mybeike.entity.OkUtil;
import com.example.administrator.mybeike.entity.SaiChengImgUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.yolanda.nohttp.NoHttp;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginFollowSwitch extends MyBaseActivity {
    String TAG = "LoginFollow_info";
    ImageLoader imageLoader;
    TextView txt_bei, txt_nan;
    LoginFollowUtil loginFollowUtil;
    GridViewForListView gridView;
    /**
     * Image URLs for the grid, one per site item in the same order as loginFollowUtil.getItems(),
     * so a grid position indexes both lists.
     */
    List<String> listview;
    /**
     * Site ids the user has toggled on, stored as decimal strings; onItemClick keeps each id at
     * most once, and the confirm click joins them in tap order.
     */
    List<String> guanzhu;
    MyimgAdapter myimgAdapter;
    RequestQueue mQueue;
    Button login_button;
    PIFUtil.PIFuUtilContent piFuUtilContent;
    /**
     * NoHttp queue created in MybaseViewInte and passed to every MyimgAdapter; it is separate from
     * the Volley mQueue above.
     */
    com.yolanda.nohttp.rest.RequestQueue requestQueue;
    /**
     * Site ids from the starting intent under myzandian; onPostExecute checks each fetched item id
     * against them to pre-mark sites.
     */
    ArrayList<Integer> userqiudi_id;
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;

    @Override
    protected int setContentViewResId() {
        return R.layout.activity_login_follow;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void MybaseViewInte() {
        //Nohttp初始化
        NoHttp.initialize(getApplication());
        // The queue has to exist before the first NanBeiHuanNewAsynk finishes, because
        // onPostExecute hands it to the adapter.
        requestQueue = NoHttp.newRequestQueue();
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.anctivity_top);
        // onCreate also paints this bar with the skin colour when the skin lookup succeeds.
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.green));
        TopColorutil.ChengeColor(getWindow(), this, "#008000");
        guanzhu = new ArrayList<>();
        // Read before any fetch is started, so onPostExecute always has it to match against.
        userqiudi_id = getIntent().getIntegerArrayListExtra("myzandian");
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        listview = new ArrayList<>();
        txt_titil.setText("关注球队");
        txt_next.setText("确定");
        imageLoader = ImageLoader.getInstance();
        txt_nan = (TextView) findViewById(R.id.text_nanqu);
        txt_bei = (TextView) findViewById(R.id.text_beiqu);
        login_button = (Button) findViewById(R.id.btn_ok);
        gridView = (GridViewForListView) findViewById(R.id.followGridview);
        mQueue = Volley.newRequestQueue(this);
        if (WangLuoUtil.isNetworkConnected(this)) {
            // Requests grade 3, the same grade as the text_nanqu tab, which is also the tab that
            // onCreate highlights; so the first grid matches the highlighted tab.
            new NanBeiHuanNewAsynk().execute("http://api.sports.example:1015/api/web/v1/sites?expand=theme&searches[grade]=3");
        }

    }

    /**
     * Shared click handler for the back text and the two tab labels; each tab refetches its grade
     * and swaps the highlight.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.txt_back:
                    //跳转回上一页
                    Intent intent = new Intent(LoginFollowSwitch.this, ChooseLoginFollow.class);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.text_nanqu:
                    // onPostExecute only appends to listview, so it is cleared first; without
                    // this, switching tabs would stack both grades' logos in one grid.
                    if (listview.size() > 0) {
                        listview.clear();
                    }
                    if (WangLuoUtil.isNetworkConnected(LoginFollowSwitch.this)) {
                        // Grade 3 for this tab and grade 4 for text_beiqu; only the
                        // searches[grade] value differs between the two URLs.
                        new NanBeiHuanNewAsynk().execute("http://api.sports.example:1015/api/web/v1/sites?expand=theme&searches[grade]=3");
                    }
                    // The chosen tab gets the skin colour from piFuUtilContent (set in onCreate)
                    // with white text, and the other tab gets white with black text; the 20,0 and
                    // 0,20 argument pairs mirror each other for the left and right tab.
                    txt_nan.setBackgroundDrawable(ColorShow.ShowArcButton(Color.parseColor(piFuUtilContent.getColor()), 20, 0));
                    txt_bei.setBackgroundDrawable(ColorShow.ShowArcButton(Color.parseColor("#ffffff"), 0, 20));
                    txt_nan.setTextColor(getResources().getColor(R.color.white));
                    txt_bei.setTextColor(getResources().getColor(R.color.black));
                    break;
                case R.id.text_beiqu:
                    if (listview.size() > 0) {
                        listview.clear();
                    }
                    if (WangLuoUtil.isNetworkConnected(LoginFollowSwitch.this)) {
                        new NanBeiHuanNewAsynk().execute("http://api.sports.example:1015/api/web/v1/sites?expand=theme&searches[grade]=4");
                    }
                    txt_nan.setBackgroundDrawable(ColorShow.ShowArcButton(Color.parseColor("#ffffff"), 20, 0));
                    txt_bei.setBackgroundDrawable(ColorShow.ShowArcButton(Color.parseColor(piFuUtilContent.getColor()), 0, 20));
                    txt_bei.setTextColor(getResources().getColor(R.color.white));
                    txt_nan.setTextColor(getResources().getColor(R.color.black));
                    break;

            }

        }
    };

    @Override
    protected void MybaseViewOnClick() {
        txt_back.setOnClickListener(onClickListener);
        txt_nan.setOnClickListener(onClickListener);
        txt_bei.setOnClickListener(onClickListener);
        login_button.setOnClickListener(onClickListener);
        // Toggles the tapped site's id: it is removed if present and appended if not. For example,
        // taps on ids 7, 9, 7 leave guanzhu as ["9"]. Positions index loginFollowUtil items, so
        // this relies on onPostExecute having filled the grid.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                myimgAdapter.Show(position);
                // The empty case appends directly, which gives the same result as the loop below
                // finding no match.
                if (guanzhu.size() != 0) {
                    boolean found = false;
                    for (int i = 0; i < guanzhu.size(); i++) {
                        // Ids are compared as strings built with "" + id, the same form in which
                        // they are added.
                        if (guanzhu.get(i).equals("" + loginFollowUtil.getItems().get(position).getId())) {
                            guanzhu.remove(i);
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        guanzhu.add("" + loginFollowUtil.getItems().get(position).getId());
                    }
                } else {
                    guanzhu.add("" + loginFollowUtil.getItems().get(position).getId());
                }


            }
        });
        txt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a comma list with no leading comma: ["5","12"] becomes "5,12", and an
                // empty guanzhu posts an empty string.
                String shuju = "";
                for (int a = 0; a < guanzhu.size(); a++) {
                    if (a == 0) {
                        shuju += guanzhu.get(a);
                    } else {
                        shuju += "," + guanzhu.get(a);
                    }

                }
                final ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("data[site_id]", shuju));
                if (WangLuoUtil.isNetworkConnected(LoginFollowSwitch.this)) {
                    // Code 2 selects the branch in handler that parses this reply; the access
                    // token from MySharedPreference goes in the query string.
                    HttpConnectionPostGetSend.SendPOST sendPOST = new HttpConnectionPostGetSend.SendPOST(handler, nameValuePairs, "http://api.sports.example:1015/api/web/v1/users/follow-site?access-token=" + MySharedPreference.GetToken(LoginFollowSwitch.this), 2);
                    sendPOST.start();
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor as the activity is created, so it handles messages on
     * that thread's looper. It takes replies tagged 2 (follow POST), 3 (the runnable's PUT) and 4
     * (SendGet). msg.obj is read through toString, and text that StringEN reports as empty is
     * ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Gson gson = new Gson();
            Log.i(TAG, "handleMessage: " + msg.obj.toString());
            if (StringEN.isNotEmpty(msg.obj.toString())) {
                switch (msg.what) {
                    case 2:
                        OkUtil okUtil1 = gson.fromJson(msg.obj.toString(), OkUtil.class);
                        // Status 1 shows a toast and returns to ChooseLoginFollow, but only while
                        // the network is still connected; any other status keeps the user here
                        // with a failure toast.
                        if (okUtil1.getStatus() == 1) {
                            if (WangLuoUtil.isNetworkConnected(LoginFollowSwitch.this)) {
                                Toast.makeText(LoginFollowSwitch.this, "关注成功", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(LoginFollowSwitch.this, ChooseLoginFollow.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            Toast.makeText(LoginFollowSwitch.this, "选择失败（其中可能包含选择的球队）", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:
                        OkUtil okUtil = gson.fromJson(msg.obj.toString(), OkUtil.class);
                        if (okUtil.getStatus() == 1) {
                            Toast.makeText(LoginFollowSwitch.this, "关注成功", Toast.LENGTH_SHORT).show();
                            // Chains a GET whose reply comes back tagged 4, built from the first
                            // entry of guanzhu, so guanzhu has to be non-empty at this point.
                            HttpConnectionPostGetSend.SendGet sendGet = new HttpConnectionPostGetSend.SendGet(handler, "http://api.sports.example:1015/api/web/v1/sites?expand=theme&searches[grade]=" + guanzhu.get(0) + "?expand=categories,theme", 4);
                            sendGet.start();
                        }
                        break;
                    case 4:
                        SqlHelper sqlHelper = new SqlHelper(LoginFollowSwitch.this);
                        // The raw reply text goes to SqlHelper, and MainActivity opens only when
                        // SQLInsert returns true.
                        if (sqlHelper.SQLInsert(msg.obj.toString())) {
                            Intent intent = new Intent(LoginFollowSwitch.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        break;
                }

            }
        }
    };
    /**
     * Used by onPostExecute to parse logos; handler and the other methods each create their own
     * Gson.
     */
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills anctivityTop through LoginFollowSwitch$$ViewInjector; this must happen before the
        // skin code below paints it.
        ButterKnife.inject(this);
        // Any exception from the skin lookup or from colour parsing is swallowed, which leaves the
        // views with whatever colours they already have.
        try {
            //皮肤初始化
            piFuUtilContent = PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow(), this, piFuUtilContent.getColor());
            anctivityTop.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
            login_button.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
            txt_nan.setBackgroundDrawable(ColorShow.ShowArcButton(Color.parseColor(piFuUtilContent.getColor()), 20, 0));
            txt_bei.setBackgroundDrawable(ColorShow.ShowArcButton(Color.parseColor("#ffffff"), 0, 20));
            txt_nan.setTextColor(getResources().getColor(R.color.white));
            txt_bei.setTextColor(getResources().getColor(R.color.black));
        } catch (Exception e) {

        }
    }

    /**
     * Fetches one site list from the given URL off the main thread, then rebuilds the grid in
     * onPostExecute; each tab click starts a fresh instance.
     */
    class NanBeiHuanNewAsynk extends AsyncTask<String, Void, LoginFollowUtil> {
        @Override
        protected LoginFollowUtil doInBackground(String... params) {
            return getjsondate(params[0]);
        }

        @Override
        protected void onPostExecute(LoginFollowUtil result) {
            super.onPostExecute(result);
            // Replaces the shared loginFollowUtil, so later grid taps and doDownLoadWork read the
            // most recently loaded grade.
            loginFollowUtil = result;

            // showimg[i] is i when item i's id appears in userqiudi_id, and -1 otherwise; for
            // example, item ids [4,8,6] with userqiudi_id [6] give [-1,-1,2].
            int[] showimg = new int[loginFollowUtil.getItems().size()];
            for (int i = 0; i < loginFollowUtil.getItems().size(); i++) {
                boolean found = false;
                for (int a = 0; a < userqiudi_id.size(); a++) {
                    if (loginFollowUtil.getItems().get(i).getId() == userqiudi_id.get(a)) {
                        showimg[i] = i;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    showimg[i] = -1;
                }
                // The logo field holds JSON wrapped in one extra character at each end, and
                // substring(1, length-1) strips both before Gson parses it. For example, a
                // 30-character logo keeps characters 1 to 28.
                SaiChengImgUtil saiChengImgUtil = gson.fromJson(loginFollowUtil.getItems().get(i).getLogo().substring(1, loginFollowUtil.getItems().get(i).getLogo().length() - 1), SaiChengImgUtil.class);
                // Appending in item order keeps listview positions aligned with
                // loginFollowUtil.getItems() and with showimg.
                listview.add("http://api.sports.example:1015" + saiChengImgUtil.getFile());
            }
            // Builds a new adapter on every load, replacing the previous one; setAdapter runs
            // before ShowList receives the marks.
            myimgAdapter = new MyimgAdapter(LoginFollowSwitch.this, listview, requestQueue);
            gridView.setAdapter(myimgAdapter);
            myimgAdapter.ShowList(showimg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Asks for confirmation; the positive button runs doZipExtractorWork, and the negative button
     * only logs which.
     */
    public void showUnzipDialog() {
        new AlertDialog.Builder(this).setTitle("确认").setMessage("是否解压？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d(TAG, "onClick 1 = " + which);
                        doZipExtractorWork();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d(TAG, "onClick 2 = " + which);
            }
        }).show();
    }

    /**
     * 下载确认弹框
     */
    private void showDownLoadDialog() {
        // The positive button starts doDownLoadWork, which reads the first loaded item, so
        // loginFollowUtil must hold at least one item by then.
        new AlertDialog.Builder(this).setTitle("确认").setMessage("是否下载？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d(TAG, "onClick 1 = " + which);
                        doDownLoadWork();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d(TAG, "onClick 2 = " + which);
            }
        }).show();
    }

    /**
     * Extracts a fixed archive path into its parent directory by running a ZipExtractorTask.
     */
    public void doZipExtractorWork() {
        String zipFile = "/storage/emulated/legacy/testzip.zip";
        String location = "/storage/emulated/legacy/";
        ZipExtractorTask task = new ZipExtractorTask(zipFile, location, this, true);
        task.execute();
    }

    private void doDownLoadWork() {
        String location = "/storage/emulated/legacy/";

        Gson gson = new Gson();
        // Takes the first site's theme attachment, strips one character from each end as with the
        // logo field, and parses it into SaiChengImgUtil; its file path plus the server base gives
        // the download URL.
        SaiChengImgUtil saiChengImgUtil = gson.fromJson(loginFollowUtil.getItems().get(0).getTheme().getAttachment().substring(1, loginFollowUtil.getItems().get(0).getTheme().getAttachment().length() - 1), SaiChengImgUtil.class);
        DownLoaderTask downLoaderTask = new DownLoaderTask("http://api.sports.example:1015" + saiChengImgUtil.getFile(), location, this);
        downLoaderTask.execute();
    }

    /**
     * Reads the whole response from URL s and parses it with Gson. On IOException it prints the
     * stack trace and returns the LoginFollowUtil created on the first line instead of null.
     */
    private LoginFollowUtil getjsondate(String s) {
        LoginFollowUtil mtutil = new LoginFollowUtil();
        try {
            String jsonstring = AsyncTaskUtil.readStrem(new URL(s).openStream());
            Gson gson = new Gson();
            mtutil = gson.fromJson(jsonstring, LoginFollowUtil.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mtutil;
    }

    /**
     * PUTs the first guanzhu id to the user's record and sends the reply text to handler tagged 3.
     * It does blocking network I/O, so it has to run off the main thread.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("data[site_id]", guanzhu.get(0)));
            String huoqu = HttpConnection.doPut("http://api.sports.example:1015/api/web/v1/users/" + MySharedPreference.GetId(LoginFollowSwitch.this) + "?access-token=" + MySharedPreference.GetToken(LoginFollowSwitch.this), params);
            Message message = new Message();
            message.what = 3;
            message.obj = huoqu;
            handler.sendMessage(message);
        }
    };

    /**
     * Back opens ChooseLoginFollow and finishes this screen instead of the default back behaviour;
     * super is never called, and every key returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(LoginFollowSwitch.this, ChooseLoginFollow.class);
            startActivity(intent);
            finish();
        }
        return false;
    }
}
