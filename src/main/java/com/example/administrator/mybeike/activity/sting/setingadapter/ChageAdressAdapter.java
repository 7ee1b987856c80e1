/*
 * Shows a list of saved addresses and lets each row make its entry the default, open it for
 * editing, or delete it. getView fills each row from the items held by the shared ChageAdressUtil
 * and attaches listeners that capture the row position. The default and delete requests run on
 * their own threads, MyDefault and DELE. Each posts the server's reply as a Message whose what is
 * 1 or 2 and whose arg2 is the position. The handler then parses the JSON status, changes the same
 * item list and refreshes the view.
 */
package com.example.administrator.mybeike.activity.sting.setingadapter;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.HttpConnection;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.activity.AddAdressActivity;
import com.example.administrator.mybeike.activity.sting.setingutil.ChageAdressUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ChageAdressAdapter extends BaseAdapter
{
    LayoutInflater layoutInflater;
    /**
     * Shared with the caller and changed in place through getItems(), so rows, listeners and the
     * handler all work on one list.
     */
    ChageAdressUtil util;
    Context context;
    AlertDialog myDialog;
/**
 * 处理修改默认地址与删除地址的返回结果*/
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The Handler is built with no arguments, so it runs on the looper of the thread that
            // created the adapter. Replies are processed only when StringEN.isNotEmpty accepts
            // their text.
            if (StringEN.isNotEmpty(msg.obj.toString()))
            {
                switch (msg.what)
                {

                    case 1:Log.e("myadress",msg.obj.toString());
                        try {
                       JSONObject jsonObject=new JSONObject(msg.obj.toString());
                            if (jsonObject.getInt("status")==1)
                            {
                                // Reached only when the server reports status 1. If the tapped
                                // item is already the default, nothing changes. Otherwise the
                                // tapped index becomes 1 and every other index 0; for example,
                                // flags [1,0,0] with arg2 2 become [0,0,1].
                                if (util.getItems().get(msg.arg2).getIs_default()!=1)
                                {
                                    for (int i=0;i<util.getItems().size();i++)
                                    {
                                        if (msg.arg2==i)
                                        {
                                            util.getItems().get(i).setIs_default(1);
                                        }else
                                        {
                                            util.getItems().get(i).setIs_default(0);
                                        }

                                    }
                                }

                            }
                            // Refreshes after any reply that parses, whether or not its status was
                            // 1.
                            notifyDataSetChanged();
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        break;
                    case 2:Log.e("myingo",msg.obj.toString());
                        try {
                            JSONObject jsonObject=new JSONObject(msg.obj.toString());
                            if (jsonObject.getInt("status")==1)
                            {
                                // The server confirmed the deletion, so the item at the position
                                // captured when the row was bound is removed locally.
                                util.getItems().remove(msg.arg2);
                               notifyDataSetChanged();
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    };
    /**
     * 构造函数*/
    public ChageAdressAdapter(Context context1, ChageAdressUtil util1) {
        util=util1;
        layoutInflater=LayoutInflater.from(context1);
        context=context1;

    }

    @Override
    public int getCount()
    {
        return util.getItems().size();
    }

    @Override
    public Object getItem(int i)
    {
        return util.getItems().get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public View getView(int i, View view, ViewGroup viewGroup)
    {
         ViewHolder viewHolder;
        if (view==null)
        {
            // A fresh row is inflated only when no recycled view is offered. A recycled view
            // carries its ViewHolder in its tag, so the id lookups run once per inflated row.
            view=layoutInflater.inflate(R.layout.chageadressadd,null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else
        {
            viewHolder= (ViewHolder) view.getTag();
        }
            viewHolder.username.setText(util.getItems().get(i).getName());
            viewHolder.userno.setText(util.getItems().get(i).getMobile());
            // Province, city and address are joined with no separator. County is not shown here
            // but is passed to the edit screen.
            viewHolder.txtAdress.setText(util.getItems().get(i).getProvince()+util.getItems().get(i).getCity()+util.getItems().get(i).getAddress());
        if (util.getItems().get(i).getIs_default()==1)
        {
            // The left icon marks whether this entry is the default. The relative-drawable call
            // needs API 17, hence the TargetApi annotation.
            viewHolder.txtMoren.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.rediook), null, null, null);
        }else
        {
            viewHolder.txtMoren.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.rediono), null, null, null);
        }
        // Copies the index at bind time into a final local so the anonymous listeners below can
        // use it.
        final int posion=i;
        viewHolder.txtMoren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // With no network connection the tap is ignored. Otherwise the PUT body marks the
                // entry as default and resends its province.
                if (WangLuoUtil.isNetworkConnected(context))
                {
                    ArrayList<NameValuePair> arrayList=new ArrayList<NameValuePair>();
                    arrayList.add(new BasicNameValuePair("data[is_default]","1"));
                    arrayList.add(new BasicNameValuePair("data[province]",util.getItems().get(posion).getProvince()));
                    MyDefault myDefault=new MyDefault(arrayList,posion);
                    myDefault.start();
                }
            }
        });
        viewHolder.txtBianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, AddAdressActivity.class);
                // The edit screen receives a flag, the id as a string, and a six-string list in
                // the fixed order name, mobile, province, city, county, address.
                intent.putExtra("bianji",true);
                intent.putExtra("myid",util.getItems().get(posion).getId()+"");
                ArrayList<String> arraylit=new ArrayList<String>();
                arraylit.add(util.getItems().get(posion).getName());
                arraylit.add(util.getItems().get(posion).getMobile());
                arraylit.add(util.getItems().get(posion).getProvince());
                arraylit.add(util.getItems().get(posion).getCity());
                arraylit.add(util.getItems().get(posion).getCounty());
                arraylit.add(util.getItems().get(posion).getAddress());
                intent.putStringArrayListExtra("infomation",arraylit);
                context.startActivity(intent);

            }
        });
        viewHolder.txtDelect.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Deletes by the item's server id but also carries the position, so the handler
                // knows which local entry to drop.
                DELE dele=new DELE(util.getItems().get(posion).getId(),posion);
                dele.start();
            }
        });
        return view;
    }
    /**
     * Holds one row's views so getView can reuse them without new lookups; ButterKnife.inject
     * fills the fields in the constructor.
     */
    public static class ViewHolder {
        @InjectView(R.id.username)
        TextView username;
        @InjectView(R.id.userno)
        TextView userno;
        @InjectView(R.id.txt_moren)
        public TextView txtMoren;
        @InjectView(R.id.txt_bianji)
        TextView txtBianji;
        @InjectView(R.id.txt_delect)
        TextView txtDelect;
        @InjectView(R.id.txt_adress)
        TextView txtAdress;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Runs HttpConnection.doPut on its own thread and hands the reply to handler, where the list
     * is changed on the handler's thread.
     */
    public class MyDefault extends Thread
    {
        ArrayList<NameValuePair> pairs1;
        int mypositon;
        public MyDefault(ArrayList<NameValuePair> pairs, int posion) {
            pairs1=pairs;
            mypositon=posion;
        }

        @Override
        public void run() {
            super.run();
            // The item id is read when the thread runs, not when the row was tapped. The access
            // token from MySharedPreference goes in the query string.
            String strings= HttpConnection.doPut("http://api.example:1015/api/web/v1/addresses/"+util.getItems().get(mypositon).getId()+"?access-token="+ MySharedPreference.GetToken(context),pairs1);
            Message message=new Message();
            message.what=1;
            // A what of 1 sends the reply to the handler's default-address branch, and arg2 gives
            // it the row index.
            message.arg2=mypositon;
            message.obj=strings;
            handler.sendMessage(message);
        }
    }
    /**
     * 删除地址*/
    class DELE extends Thread{
        int adressid;
        int mypositon;

        public DELE(int id, int posion) {
            adressid=id;
            mypositon=posion;
        }

        @Override
        public void run() {
            super.run();
            // Uses the same address endpoint as MyDefault, through HttpConnection.Delte. The reply
            // is posted with what 2, so the handler's delete branch runs.
            String s=HttpConnection.Delte("http://api.example:1015/api/web/v1/addresses/"+adressid+"?access-token="+MySharedPreference.GetToken(context));
            Message message=new Message();
            message.what=2;
            message.arg2=mypositon;
            message.obj=s;
            handler.sendMessage(message);
        }
    }
}
