/*
 * Shows one comment with its replies and lets the user post a reply to it. MybaseViewInte reads
 * the ids and a header list from the launching intent. onCreate binds the views, renders the first
 * four header entries through ShowTopView and starts runnable on a background thread to fetch the
 * comment. Both runnable and the POST sender report to handler on the main thread: code 1 redraws
 * the list, and a successful code 2 triggers a reload. shuaxboolean records that a reply was sent,
 * so either back path returns 200 instead of RESULT_CANCELED.
 */
package com.example.administrator.mybeike.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.ConstanString;
import com.example.administrator.mybeike.Utils.HttpConnection;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.imagviewpagershow.ImagePagerActivity;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.adapter.ImgTieZiAdapter;
import com.example.administrator.mybeike.adapter.TieZiPinLunPinAdapter;
import com.example.administrator.mybeike.custom.CustomListView;
import com.example.administrator.mybeike.custom.GridViewForListView;
import com.example.administrator.mybeike.custom.ImageCircular;
import com.example.administrator.mybeike.entity.TieImageShowUtil;
import com.example.administrator.mybeike.entity.TiePinLunPinSendUtil;
import com.example.administrator.mybeike.entity.TieZiInfomatiomItemUtil;
import com.example.administrator.mybeike.imgloder.ImgLoader;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.RequestQueue;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

//帖子内容里面的评论回复
public class TieZiItemPinlunActivity extends MyBaseActivity implements PullToRefreshBase.OnRefreshListener<ScrollView> {


    @InjectView(R.id.listview)
    CustomListView listview;
    @InjectView(R.id.edit_content)
    EditText editContent;
    @InjectView(R.id.txt_send)
    TextView txtSend;

    @InjectView(R.id.pulltorefresh)
    PullToRefreshScrollView pulltorefresh;



    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    @InjectView(R.id.userimg)
    ImageCircular userimg;
    @InjectView(R.id.username)
    TextView username;
    @InjectView(R.id.uertitle)
    TextView uertitle;
    @InjectView(R.id.uercontent)
    TextView uercontent;
    @InjectView(R.id.usercontent_img)
    GridViewForListView usercontentImg;
    @InjectView(R.id.linearuser)
    LinearLayout linearuser;
    @InjectView(R.id.textview)
    TextView textview;
    @InjectView(R.id.linearlayout)
    LinearLayout linearlayout;



    /**
     * The scroll view inside pulltorefresh, taken in onCreate.
     */
    ScrollView scrollView;
    //回复id
    String parent_id;
    //to_user ID
    String to_user_id;
    /**
     * From the intent; sent as searches[data_id] in the fetch and as data[data_id] in the post.
     */
    String data_id;

    /**
     * Created in MybaseViewInte, handed to ImgTieZiAdapter and stopped in onDestroy.
     */
    RequestQueue requestQueue;
    Gson gson;

    /**
     * Header values from the intent: ShowTopView reads index 0 as avatar JSON, 1 as the user name,
     * 2 as the title and 3 as a JSON image array.
     */
    ArrayList<CharSequence> listTopcontent ;

    /**
     * Set as soon as a reply is posted, before the server answers; decides whether back returns
     * 200.
     */
    boolean shuaxboolean = false;

    @Override
    protected int setContentViewResId() {
        return R.layout.activity_pinlunhuifu;
    }
    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void MybaseViewInte() {
        gson = new Gson();
        // NoHttp is initialized with the application before the queue is created, because the
        // queue depends on it.
        NoHttp.initialize(this.getApplication());
        requestQueue = NoHttp.newRequestQueue();


        txt_titil.setText("评论回复详情");

        Intent intent = getIntent();
        parent_id = intent.getStringExtra("parent_id");

        to_user_id = intent.getStringExtra("to_user_id");

        data_id = intent.getStringExtra("data_id");
        //得到评论主回复信息集合
        Bundle bundle = intent.getBundleExtra("getusercontent");
         // The bundle and list are read without null checks, so this screen must be started with a
         // "getusercontent" bundle holding a "usercontent" list.
         listTopcontent = bundle.getCharSequenceArrayList("usercontent");

        for(int i = 0 ; i < listTopcontent.size() ; i ++){
            Log.i("pinlun",""+String.valueOf(listTopcontent.get(i)));
        }

    }


    @Override
    protected void MybaseViewOnClick() {
        // The title-bar back button and the back key in onKeyDown set the same result; a change to
        // one should be mirrored in the other.
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent();
                if(shuaxboolean){
                    // 200 is returned once any reply has been sent from this screen.
                    setResult(200,intent);
                }else{
                    setResult(RESULT_CANCELED,intent);
                }
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come after super.onCreate has put the layout in place, because
        // findRequiredView throws for any id it cannot find.
        ButterKnife.inject(this);

        //实现Pull Scroll
        scrollView = pulltorefresh.getRefreshableView();
        //设置刷新监听
        pulltorefresh.setOnRefreshListener(this);
        scrollView.smoothScrollTo(0,0);


        // The reply list loads only when WangLuoUtil.isNetworkConnected returns true; otherwise
        // only the header from the intent is shown.
        if(WangLuoUtil.isNetworkConnected(this)){
            Thread thread =new Thread(runnable);
            thread.start();
        }
        // ShowTopView needs listTopcontent and gson, both assigned in MybaseViewInte, and the
        // views bound above.
        ShowTopView(listTopcontent);


        //修改顶部颜色
        try {
            // An exception from PIFUtil, or from Color.parseColor on an unparseable color string,
            // is swallowed, and the layout's default top bar colors stay.
            PIFUtil.PIFuUtilContent pifUtilContent = PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow() ,this,pifUtilContent.getColor());
            anctivityTop.setBackgroundColor(Color.parseColor(pifUtilContent.getColor()));
        }catch (Exception e){

        }


    }
    //评论的主回复内容
    public  void  ShowTopView(ArrayList<CharSequence> usercontent){

        // A null name entry hides the name view instead of printing "null".
        if(usercontent.get(1)!=null){
            username.setText(" "+String.valueOf(usercontent.get(1)));
            username.setVisibility(View.VISIBLE);
        }else{
            username.setVisibility(View.GONE);
        }


        // The title is not null-checked, so a null entry shows as " null".
        uertitle.setText(" "+String.valueOf(usercontent.get(2)));

        // The content text view is always hidden here.
        uercontent.setVisibility(View.GONE);

        try {

            // Index 3 is a bare JSON array, so it is wrapped in an object under the "atlas" key
            // for Gson to map onto TieImageShowUtil; [{…},{…}] becomes {"atlas":[{…},{…}]}, which
            // gives two atlas entries. Any parse or lookup error skips the whole image grid.
            TieImageShowUtil tieImageShowUtil = gson.fromJson("{  \"atlas\":" + String.valueOf(usercontent.get(3)) + "}"  ,TieImageShowUtil.class);

            //缩略图集合
            ArrayList<String> listimg = new ArrayList<String>();
            for(int m = 0 ; m < tieImageShowUtil.getAtlas().size() ; m++){
                // Each grid cell uses the file of the first thumb of its atlas entry, passed
                // through ConstanString.StringIMG.
                listimg.add(ConstanString.StringIMG(tieImageShowUtil.getAtlas().get(m).getThumb().get(0).getFile()));
            }
            ImgTieZiAdapter imgTieZiAdapter = new ImgTieZiAdapter(this,listimg,requestQueue);
            usercontentImg.setAdapter(imgTieZiAdapter);


            //大图集合
            final ArrayList<String> arrlist = new ArrayList<String>();
            // The full-size list is built in the same order as the thumbnails, so clicking grid
            // position i opens image i in the pager.
            for(int v = 0 ; v < tieImageShowUtil.getAtlas().size() ; v++){
                arrlist.add(ConstanString.StringIMG(tieImageShowUtil.getAtlas().get(v).getFile()));
            }
            usercontentImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    imageBrower(i, arrlist);
                }
            });


        }catch (Exception e){

        }


        //头像
        try {

            // substring drops the first and last characters of index 0, turning [{"file":"a.jpg"}]
            // into one JSON object whose "file" gives the avatar path. On any error the stack
            // trace is printed and the avatar view is left as it was.
            JSONObject jsonObject = new JSONObject(usercontent.get(0).toString().substring(1,usercontent.get(0).toString().length() - 1));
            final String imgURL = ConstanString.StringIMG(jsonObject.getString("file"));
            ImgLoader.set_ImgLoader(imgURL,userimg);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * Opens ImagePagerActivity with the full URL list and the start index under the
     * EXTRA_IMAGE_URLS and EXTRA_IMAGE_INDEX keys.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);

        intent.putExtra(EXTRA_IMAGE_URLS, urls);
        intent.putExtra(EXTRA_IMAGE_INDEX, position);
        startActivity(intent);
    }



    //进入页面就，进行联网加载 评论回复内容
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Fetches comments newest first, 20 per page, with replies expanded and filtered on
            // parent_id 0, model_id 2, this data_id and an id equal to this screen's parent_id.
            String   url="http://t.server.example:1015/api/web/v1/comments?order[create_time]=desc&per-page=20&expand=reply&searches[parent_id]=0&searches[model_id]=2&searches[data_id]="+data_id+"&searches[id]="+parent_id;
            // The blocking request runs on this worker thread. Its body, possibly empty, goes to
            // handler as message 1 because views may only be touched on the main thread.
            String s = HttpConnection.request(url);
            //通过Handler.sendmessage传递数据更改UI

            Message message =new Message();
            message.what = 1;
            message.obj = s;
            handler.sendMessage(message);

        }
    };
    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and can update views.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 连不上服务器时内容是空的, 没有可解析的
            if (!StringEN.isNotEmpty(msg.obj.toString())) {
                return;
            }
            Gson gson = new Gson();
            TieZiInfomatiomItemUtil obj ;

            switch (msg.what){
                //评论或回复刷新数据
                case  1:
                        // Only the first entry of items is shown, which is the comment matched by
                        // the id filter in runnable.
                        obj = gson.fromJson(msg.obj.toString(),TieZiInfomatiomItemUtil.class);
                    TieZiPinLunPinAdapter tieZiPinLunPinAdapter = new TieZiPinLunPinAdapter(TieZiItemPinlunActivity.this,obj.getItems().get(0));
                    listview.setAdapter(tieZiPinLunPinAdapter);
                    break;
                //只是添加评论或回复
                case  2:
                    // Message 2 carries the POST response. Only status 1 starts a reload through
                    // runnable; any other status just logs the body.
                    TiePinLunPinSendUtil tiePinLunPinSendUtil = gson.fromJson(msg.obj.toString(),TiePinLunPinSendUtil.class);
                    if(tiePinLunPinSendUtil.getStatus() == 1){
                        // 添加评论，成功后，只刷新第一个数据
                        if(WangLuoUtil.isNetworkConnected(TieZiItemPinlunActivity.this)){
                            Thread thread =new Thread(runnable);
                            thread.start();
                        }
                    }


                    Log.i("pinglunpinglun",msg.obj.toString());
                    break;

            }
        }
    };



    /**
     * Posts the reply with the fixed model_id 2, the three ids from the intent and the typed text,
     * and puts the token from MySharedPreference in the query string. Offline nothing happens, and
     * empty text shows a toast instead.
     */
    @OnClick(R.id.txt_send)
    public void onClick() {

        if(WangLuoUtil.isNetworkConnected(this)){

            if(StringEN.isNotEmpty(editContent.getText().toString())){
                ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
                list.add(new BasicNameValuePair("data[model_id]","2"));
                list.add(new BasicNameValuePair("data[parent_id]",parent_id));
                list.add(new BasicNameValuePair("data[to_user_id]",to_user_id));
                list.add(new BasicNameValuePair("data[data_id]",data_id));
                list.add(new BasicNameValuePair("data[content]",editContent.getText().toString()));

                //评论或回复此评论
                HttpConnectionPostGetSend.SendPOST sendPOST =
                        new HttpConnectionPostGetSend.SendPOST(handler,list,
                                "http://t.server.example:1015/api/web/v1/comments?access-token="+
                                        MySharedPreference.GetToken(this),2);
                // The trailing 2 given to SendPOST is the code that handler's case 2 handles; the
                // response comes back through handler.
                sendPOST.start();

                // Set before the server answers, so back returns 200 even if this post later
                // fails.
                shuaxboolean=   true;

                // The box is cleared and the focused window's soft keyboard closed as soon as the
                // send starts.
                editContent.setText("");
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            }else{

                Toast.makeText(this,"请输入内容！",Toast.LENGTH_SHORT).show();

            }

        }



    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Any other key falls through to return false.
        if(keyCode==KeyEvent.KEYCODE_BACK){

            Intent intent =new Intent();
            if(shuaxboolean){
                setResult(200,intent);
            }else{
                setResult(RESULT_CANCELED,intent);
            }
            finish();

        }


        return false;
    }
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

           // The refresh indicator closes at once, before the reload started below finishes.
           pulltorefresh.onRefreshComplete();
        if(WangLuoUtil.isNetworkConnected(this)){
            new Thread(runnable).start();
        }

    }



        /**
         * 查看的图片索引
         */
    static final String STATE_POSITION = "STATE_POSITION";
    /**
     * 读图片list<String>参数使用
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停下 MybaseViewInte 里建的请求队列
        requestQueue.stop();
    }
}
