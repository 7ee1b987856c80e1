/*
 * Shows the comment list for one topic and lets the user post to it. The topic id comes from the
 * arguments written by the one-argument constructor. onActivityCreated starts a GET request tagged
 * 2, whose reply fills the list through handler, and the send button starts a POST tagged 1. A
 * post reply with status 1 starts the same GET again, so the list reloads after each successful
 * post. Replies are parsed with Gson inside the handler.
 */
package com.example.administrator.mybeike.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.adapter.ZiBoListAdapter;
import com.example.administrator.mybeike.entity.ZiBoItemFaBiaoUtil;
import com.example.administrator.mybeike.entity.ZiBoListUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The extra constructor is tolerated because it also stores the id in the arguments, which the
 * system keeps when it recreates the fragment through the empty constructor.
 */
@SuppressLint("ValidFragment")
public class ZiBoFragment extends Fragment {
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.img_biaoqing)
    ImageView imgBiaoqing;
    @InjectView(R.id.btn_pinlun)
    TextView btnPinlun;
    @InjectView(R.id.edit_text)
    EditText editText;
    View view;
    /**
     * Topic id, read again from the arguments in onActivityCreated so that it is also set after
     * the system recreates the fragment.
     */
    String ziboid;




    public ZiBoFragment(){
    }

    public ZiBoFragment(String ziboid){
        this.ziboid=ziboid;
        Bundle bundle=new Bundle();
        bundle.putString("ziboid",ziboid);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_saishi_zhiboshi, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments is null when the empty constructor was used and no arguments were set, so
        // this line relies on the one-argument constructor having run at some point.
        ziboid=getArguments().getString("ziboid");
        view =getView();
        // Without a network no request starts and the list stays empty; id 2 sends the reply to
        // the list branch of the handler.
        if(WangLuoUtil.isNetworkConnected(getActivity())){
            HttpConnectionPostGetSend.SendGet sendGet=new HttpConnectionPostGetSend.SendGet(handler, "http://api.example:1015/api/web/v1/topic-broadcasts?expand=topic&order[create_time]=desc&searches[topic_id]="+ziboid, 2);

            sendGet.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Blank input only shows a short toast. Otherwise the topic id and the text are posted with
     * the stored token in the query, the keyboard is hidden and the field is cleared at once,
     * before any reply arrives.
     */
    @OnClick(R.id.btn_pinlun)
    public void onClick() {
        //发送
        if(StringEN.isNotEmpty(editText.getText().toString())){

            Log.e(TAG, "handleMessage: id===="+ziboid);

            ArrayList<NameValuePair> nameValuePairs=new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("data[topic_id]",ziboid));
            nameValuePairs.add(new BasicNameValuePair("data[content]",editText.getText().toString()));
            HttpConnectionPostGetSend.SendPOST send = new HttpConnectionPostGetSend.SendPOST(handler,nameValuePairs ,"http://api.example:1015/api/web/v1/topic-broadcasts?access-token="+ MySharedPreference.GetToken(getActivity()), 1);
            send.start();

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            editText.setText("");
        }else {
            Toast.makeText(getActivity(), "请输入内容！", Toast.LENGTH_SHORT).show();
        }





    }
    private static final String TAG = "ZiBoFragment";


    /**
     * Created on the thread that builds the fragment, so setting the adapter happens on that
     * thread. Each reply arrives with obj holding the response text and what holding the id given
     * to the request.
     */
    Handler handler=new Handler(){
        public static final String TAG = "ZhiBo";

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson=new Gson();
            //界面已销毁(listview 已置空)时不再处理
            if(StringEN.isNotEmpty(msg.obj.toString()) && listview!=null){
                switch (msg.what){
                    case 1:
                        //发表评论
                        Log.e(TAG, "handleMessage: "+msg.obj.toString());
                        ZiBoItemFaBiaoUtil ziBoItemFaBiaoUtil=gson.fromJson(msg.obj.toString(),ZiBoItemFaBiaoUtil.class);
                        // Only status 1 reloads the list; any other status leaves the list as it
                        // is.
                        if(ziBoItemFaBiaoUtil.getStatus()==1){
                            HttpConnectionPostGetSend.SendGet sendGet=new HttpConnectionPostGetSend.SendGet(handler, "http://api.example:1015/api/web/v1/topic-broadcasts?expand=topic&order[create_time]=desc&searches[topic_id]="+ ziboid+"&expand=topic", 2);

                            sendGet.start();
                        }




                        break;
                    case 2:
                        //评论列表
                        Log.e(TAG, "handleMessage: "+msg.obj.toString());

                        // Each list reply builds a new adapter over the full parsed result rather
                        // than adding to the previous one.
                        ZiBoListUtil ziBoListUtil=gson.fromJson(msg.obj.toString(),ZiBoListUtil.class);
                        ZiBoListAdapter ziBoListAdapter=new ZiBoListAdapter(getActivity(),ziBoListUtil);
                        listview.setAdapter(ziBoListAdapter);

                        break;
                }

            }
        }
    };



}
