/*
 * Lets a user pick teams to follow from two zones and then finishes sign-up. A site list is
 * fetched through HuanCunUtil, and the handler (what=1) turns each item's logo into a URL for the
 * grid. Tapping a grid cell toggles that team in two parallel lists, guanzhu (ids as strings) and
 * guanzhuUtil (items). The "完成" button then drives a fixed chain of handler codes: a follow POST
 * (2), a background PUT of the first chosen id (3), then the skin, zip download and site-detail
 * GET (4). Finally the response is stored in SQLite and MainActivity is opened.
 */
package com.example.administrator.mybeike.loginactivity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.administrator.mybeike.MainActivity;
import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.HttpConnection;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.HuanCunUtil;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.DownLoadZipUtil;
import com.example.administrator.mybeike.Utils.idutils.SharePreencePiFu;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.aatxt.DownLoaderTask;
import com.example.administrator.mybeike.adapter.MyimgAdapter;
import com.example.administrator.mybeike.custom.GridViewForListView;
import com.example.administrator.mybeike.db.SqlHelper;
import com.example.administrator.mybeike.entity.LoginFollowUtil;
import com.example.administrator.mybeike.entity.OkUtil;
import com.example.administrator.mybeike.entity.SaiChengImgUtil;
import com.example.administrator.mybeike.entity.UserContent;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.yolanda.nohttp.NoHttp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginFollow extends MyBaseActivity {
    String TAG="LoginFollow_info";
    TextView txt_nan,txt_bei;
    GridViewForListView gridView;
    Button login_button;
    ImageLoader imageLoader;
    /**
     * Logo image URLs, index-aligned with loginFollowUtil.getItems() for the zone currently
     * loaded.
     */
    List<String> listview;
    /**
     * Ids of the chosen teams as strings, in tap order; index i matches guanzhuUtil.getItems()
     * index i because both lists are always added to and removed from together.
     */
    List<String> guanzhu;
    /**
     * Assigned the same list object as guanzhu in MybaseViewInte, not a copy.
     */
    List<String> userlist;
    MyimgAdapter myimgAdapter;
    RequestQueue mQueue;
    com.yolanda.nohttp.rest.RequestQueue requestQueue;
    /**
     * The parsed site list for the zone shown now; each what=1 response replaces it, so grid
     * positions always index into the latest load.
     */
    LoginFollowUtil loginFollowUtil;

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void MybaseViewInte() {
        // The NoHttp queue made here is later handed to MyimgAdapter when the grid is filled.
        NoHttp.initialize(getApplication());
        requestQueue= NoHttp.newRequestQueue();
        RelativeLayout relativeLayout= (RelativeLayout) this.findViewById(R.id.anctivity_top);
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.green));
        TopColorutil.ChengeColor(getWindow(), this, "#008000");
        Intent intent=getIntent();
        guanzhu=new ArrayList<String>();
        userlist=guanzhu;
        // The global ImageLoader must be initialised before getInstance is used a few lines below.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        listview=new ArrayList<String>();
        txt_titil.setText("关注球队");
        txt_next.setText("完成");
        imageLoader=ImageLoader.getInstance();
        txt_nan= (TextView) findViewById(R.id.text_nanqu);
        txt_bei= (TextView) findViewById(R.id.text_beiqu);
        login_button= (Button) findViewById(R.id.btn_ok);
        gridView= (GridViewForListView) findViewById(R.id.followGridview);
        mQueue= Volley.newRequestQueue(this);
        if (WangLuoUtil.isNetworkConnected(this)){
            // The first load asks for grades 3 and 4 together, while each zone tab later asks for
            // just one grade.
            String str="http://api.example:1015/api/web/v1/sites?expand=theme&searches[grade]=3,4";
            HuanCunUtil.getData(str,1,handler,this);
        }
        // The first styling matches the 南区 tab's selected look, the same as its click handler
        // sets.
        txt_nan.setBackground(getResources().getDrawable(R.drawable.loginfollownan));
        txt_bei.setBackground(getResources().getDrawable(R.drawable.loginfollowbei));
        txt_nan.setTextColor(getResources().getColor(R.color.white));
        txt_bei.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void MybaseViewOnClick() {
        txt_back.setOnClickListener(onClickListener);
        txt_nan.setOnClickListener(onClickListener);
        txt_bei.setOnClickListener(onClickListener);
        login_button.setOnClickListener(onClickListener);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is told the tapped position before the selection lists are updated.
                myimgAdapter.Show(position);
                if (guanzhu.size()!=0){
                    boolean guanb=false;
                    // A linear search by id string; a match means the team was already chosen, so
                    // it is removed from both lists at the same index and the method returns.
                    for (int i = 0; i < guanzhu.size(); i++) {
                        if (guanzhu.get(i).equals(""+loginFollowUtil.getItems().get(position).getId())){
                            guanzhu.remove(i);
                            guanzhuUtil.getItems().remove(i);
                            return;
                        }
                    }
                    // guanb is never set to true, so reaching here after the loop always adds the
                    // team.
                    if (!guanb){
                        guanzhu.add(""+loginFollowUtil.getItems().get(position).getId());
                        guanzhuUtil.getItems().add(loginFollowUtil.getItems().get(position));
                    }
                }else {
                    guanzhuUtil.getItems().add(loginFollowUtil.getItems().get(position));
                    guanzhu.add(""+loginFollowUtil.getItems().get(position).getId());
                }
            }
        });
        txt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the chosen ids with commas, e.g. guanzhu ["5","12"] gives "5,12"; an empty
                // selection leaves "", which triggers the toast instead of a request.
                String shuju="";
                for (int i = 0; i <guanzhu.size() ; i++) {
                    if (i==0){
                        shuju=guanzhu.get(i);
                    }else {
                        shuju+=","+guanzhu.get(i);
                    }
                }
                if (StringEN.isNotEmpty(shuju)){
                    ArrayList<NameValuePair>list=new ArrayList<NameValuePair>();
                    list.add(new BasicNameValuePair("data[site_id]",shuju));
                    if (WangLuoUtil.isNetworkConnected(LoginFollow.this)){
                        // The POST result comes back to the handler as what=2; with no network
                        // nothing is sent and no message is shown.
                        HttpConnectionPostGetSend.SendPOST send=new HttpConnectionPostGetSend.SendPOST(handler,list,"http://api.example:1015/api/web/v1/users/follow-site?access-token="+MySharedPreference.GetToken(LoginFollow.this),2);
                        send.start();
                    }

                }else {
                    Toast.makeText(LoginFollow.this,"请选择一个球队！",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected int setContentViewResId() {
        return R.layout.activity_login_follow;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shared by the back button and both zone tabs; each tab clears the URL list, reloads its
     * single grade when online, and swaps the two tabs' backgrounds and text colours.
     */
    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.txt_back:
                    finish();
                    break;
                case R.id.text_nanqu:
                    try {
                        // The clear is wrapped in a try so any exception from it is swallowed and
                        // the reload still runs.
                        listview.clear();
                    }catch (Exception e){}
                    if (WangLuoUtil.isNetworkConnected(LoginFollow.this)){
                        String str="http://api.example:1015/api/web/v1/sites?expand=theme&searches[grade]=3";
                        HuanCunUtil.getData(str,1,handler,LoginFollow.this);
                    }
                    txt_nan.setBackground(getResources().getDrawable(R.drawable.loginfollownan));
                    txt_bei.setBackground(getResources().getDrawable(R.drawable.loginfollowbei));
                    txt_nan.setTextColor(getResources().getColor(R.color.white));
                    txt_bei.setTextColor(getResources().getColor(R.color.black));
                    break;

                case R.id.text_beiqu:
                    // Unlike the other tab, this one refreshes the old adapter right away so the
                    // grid empties before the new response arrives.
                    listview.clear();
                    if (myimgAdapter!=null){
                        myimgAdapter.notifyDataSetChanged();
                    }
                    if (WangLuoUtil.isNetworkConnected(LoginFollow.this)){
                        String str="http://api.example:1015/api/web/v1/sites?expand=theme&searches[grade]=4";
                        HuanCunUtil.getData(str,1,handler,LoginFollow.this);
                    }
                    txt_nan.setBackground(getResources().getDrawable(R.drawable.loginfollownan_));
                    txt_bei.setBackground(getResources().getDrawable(R.drawable.loginfollowbei_));
                    txt_bei.setTextColor(getResources().getColor(R.color.white));
                    txt_nan.setTextColor(getResources().getColor(R.color.black));
                    break;
            }
        }
    };
    /**
     * Created in a field initialiser without a Looper, so it runs on the thread that builds the
     * activity; the worker thread in runnable posts here to get back to that thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Gson gson=new Gson();
            // Every message needs a non-null obj; an empty string skips all cases.
            Log.i(TAG, "handleMessage: "+msg.obj.toString());
            if (StringEN.isNotEmpty(msg.obj.toString())){
                switch (msg.what){
                    case 1:
                        loginFollowUtil=gson.fromJson(msg.obj.toString(),LoginFollowUtil.class);
                        for (int i = 0; i < loginFollowUtil.getItems().size(); i++) {
                            // the logo field holds a JSON object wrapped in brackets; strip them before parsing
                            SaiChengImgUtil saiChengImgUtil=gson.fromJson(loginFollowUtil.getItems().get(i).getLogo().substring(1,loginFollowUtil.getItems().get(i).getLogo().length()-1),SaiChengImgUtil.class);
                            // Prefixing the host turns the item's relative file path into a full
                            // URL; URLs are added in item order so grid positions match items.
                            listview.add("http://api.example:1015"+saiChengImgUtil.getFile());
                        }
                        // A new adapter is made for each load, replacing the previous one.
                        myimgAdapter=new MyimgAdapter(LoginFollow.this,listview,requestQueue);
                        gridView.setAdapter(myimgAdapter);
                        break;
                    case 2:
                        OkUtil okUtil=gson.fromJson(msg.obj.toString(),OkUtil.class);
                        // Status 1 means the follow succeeded; the PUT then runs on its own thread
                        // and answers as what=3.
                        if (okUtil.getStatus()==1){
                            if (WangLuoUtil.isNetworkConnected(LoginFollow.this)){

                                Thread thread=new Thread(runnable);
                                thread.start();
                            }

                        }else {
                            Toast.makeText(LoginFollow.this,"关注失败",Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:
                        OkUtil okUtil1;
                        okUtil1=gson.fromJson(msg.obj.toString(),OkUtil.class);
                        if (okUtil1.getStatus() == 1) {
                            // The first chosen team, guanzhu index 0, becomes the stored skin
                            // value and the subject of the detail request below.
                            SharePreencePiFu.CreatePIFU(LoginFollow.this, guanzhu.get(0));
                            Toast.makeText(LoginFollow.this, "关注成功", Toast.LENGTH_SHORT).show();
                            // Downloads the zip for index 0 of guanzhuUtil, which is the same team
                            // as guanzhu.get(0).
                            DownLoadZipUtil.ZipDownLoad(LoginFollow.this, guanzhuUtil, 0);
                            HttpConnectionPostGetSend.SendGet sendGet=new HttpConnectionPostGetSend.SendGet(handler,"http://api.example:1015/api/web/v1/sites/"+guanzhu.get(0)+"?expand=categories,theme",4);
                            sendGet.start();
                        }
                        break;
                    case 4:
                        // The detail JSON is parsed only for the site id; the raw string is what
                        // gets stored.
                        UserContent.UserCont userCont=gson.fromJson(msg.obj.toString(),UserContent.UserCont.class);
                        SqlHelper sqlHelper=new SqlHelper(LoginFollow.this);
                        // The app moves to MainActivity only if both the insert and the skin write
                        // return true; otherwise it stays on this screen.
                        if (sqlHelper.SQLInsert(msg.obj.toString())){
                            if (SharePreencePiFu.CreatePIFU(LoginFollow.this,userCont.getId()+"")){
                                Intent intent=new Intent(LoginFollow.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                        break;
                }
            }
        }
    };
    /**
     * Sends only the first chosen id as the user's site in a PUT with the stored user id and
     * token, then hands the raw response to the handler as what=3.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            List<NameValuePair> nameValuePairs=new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data[site_id]",guanzhu.get(0)));
            String s=HttpConnection.doPut("http://api.example:1015/api/web/v1/users/"+ MySharedPreference.GetId(LoginFollow.this)+"?access-token="+MySharedPreference.GetToken(LoginFollow.this),nameValuePairs);
            Message msg=new Message();
                msg.what=3;
                msg.obj=s;
                handler.sendMessage(msg);
        }
    };
    /**
     * Items matching guanzhu by index, kept across zone switches since loginFollowUtil is replaced
     * but this list is not.
     */
    LoginFollowUtil guanzhuUtil=new LoginFollowUtil();//勾选的球队（两个分区的都在）

    /**
     * Asks for confirmation; "是" starts doDownLoadWork, while "否" only logs the button value.
     */
    private void showDownLoadDialog() {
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

    private void doDownLoadWork() {
        Gson gson=new Gson();
        // Reads the theme attachment of the first item in the current zone, strips the wrapping
        // brackets as done for logos, and parses the inner object to get the file path.
        SaiChengImgUtil saiChengImgUtil=gson.fromJson(loginFollowUtil.getItems().get(0).getTheme().getAttachment().substring(1,loginFollowUtil.getItems().get(0).getTheme().getAttachment().length()-1),SaiChengImgUtil.class);
        // Downloads go into a "beike" folder at the root of external storage; mkdirs creates it
        // when missing and changes nothing when it exists.
        File file=new File(Environment.getExternalStorageDirectory().getPath()+"/beike/");
        if (file.exists()){
            file.mkdirs();
        }else {
            file.mkdirs();
        }
        // The full URL is the host plus the parsed file path, and the task writes into the folder
        // path above.
        DownLoaderTask task=new DownLoaderTask("http://api.example:1015"+saiChengImgUtil.getFile(),file.getPath(),this);
        task.execute();
    }

}
