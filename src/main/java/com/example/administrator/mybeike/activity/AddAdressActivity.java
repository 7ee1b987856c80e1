/*
 * Shows a form for adding a delivery address, or for editing an existing one when the launching
 * intent sets the "bianji" flag. Tapping the region row opens the region picker with request code
 * 1. onActivityResult stores the chosen province, city and county in adressname and shows them in
 * the form. Saving checks the network and requires all four visible fields to be non-empty. A new
 * address is POSTed, while an edit is PUT on a MyDefault thread. Both requests report to the same
 * handler, which reads the JSON status and, on success, closes the form with result 200.
 */
package com.example.administrator.mybeike.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.HttpConnection;
import com.example.administrator.mybeike.Utils.HttpConnectionPostGetSend;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.WangLuoUtil;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.entity.OkUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AddAdressActivity extends MyBaseActivity {

    @InjectView(R.id.username)
    EditText username;
    @InjectView(R.id.userno)
    EditText userno;
    @InjectView(R.id.useradress)
    TextView useradress;
    @InjectView(R.id.relative_adress)
    RelativeLayout relativeAdress;
    @InjectView(R.id.adressinfomation)
    EditText adressinfomation;
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    /**
     * In edit mode this is read by index: 0 name, 1 mobile, 2 province, 3 city, 4 county and 5 the
     * detail address, so it needs at least six entries.
     */
    ArrayList<String> mycontent;
    /**
     * When true, the save button sends a PUT to the address myid instead of a POST.
     */
    boolean bianji = false;
    String myid;
    /**
     * Reads the launch extras and sets the title and the save label. The "myid" extra is read only
     * in edit mode.
     */
    @Override
    protected void MybaseViewInte() {
        Intent intent=getIntent();
         mycontent= intent.getStringArrayListExtra("infomation");
        bianji= intent.getBooleanExtra("bianji",false);
        if(bianji){
            myid=intent.getStringExtra("myid");
            txt_titil.setText("修改地址");
        }else {
            txt_titil.setText("新增地址");
        }


        txt_next.setText("保存");


    }



    @Override
    protected void MybaseViewOnClick() {
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(WangLuoUtil.isNetworkConnected(AddAdressActivity.this)){
                    // If any of the four fields is empty, the click does nothing and shows no
                    // message.
                    if(StringEN.isNotEmpty(username.getText().toString())&&StringEN.isNotEmpty(userno.getText().toString())&&
                            StringEN.isNotEmpty(useradress.getText().toString())&&StringEN.isNotEmpty(adressinfomation.getText().toString())){
                        if(! bianji){
                         ArrayList<NameValuePair> list=new ArrayList<NameValuePair>();
                            // adressname is filled either by the picker result or, in edit mode,
                            // by the prefill in onResume.
                            list.add(new BasicNameValuePair("data[province]",adressname[0]));
                            list.add(new BasicNameValuePair("data[city]",adressname[1]));
                            list.add(new BasicNameValuePair("data[county]",adressname[2]));
                            list.add(new BasicNameValuePair("data[address]",adressinfomation.getText().toString()));
                            list.add(new BasicNameValuePair("data[name]",username.getText().toString()));
                            list.add(new BasicNameValuePair("data[mobile]",userno.getText().toString()));
                            // The access token is appended to the URL as a query parameter.
                            // handler is passed to the sender, the same handler that MyDefault
                            // posts to.
                            HttpConnectionPostGetSend.SendPOST send=new HttpConnectionPostGetSend.SendPOST(handler,list,"http://api.example:1015/api/web/v1/addresses?access-token="+ MySharedPreference.GetToken(AddAdressActivity.this),1);
                            send.start();
                        }else{
                            Toast.makeText(AddAdressActivity.this, "修改", Toast.LENGTH_SHORT).show();
                            ArrayList<NameValuePair> list=new ArrayList<NameValuePair>();
                            // An edit always sends is_default as 1 along with the same six address
                            // fields that a new address sends.
                            list.add(new BasicNameValuePair("data[is_default]","1"));
                            list.add(new BasicNameValuePair("data[province]",adressname[0]));
                            list.add(new BasicNameValuePair("data[city]",adressname[1]));
                            list.add(new BasicNameValuePair("data[county]",adressname[2]));
                            list.add(new BasicNameValuePair("data[address]",adressinfomation.getText().toString()));
                            list.add(new BasicNameValuePair("data[name]",username.getText().toString()));
                            list.add(new BasicNameValuePair("data[mobile]",userno.getText().toString()));
                            // The PUT runs on its own thread, and its reply returns to the main
                            // thread through handler.
                            MyDefault myDefault=new MyDefault(list);
                            myDefault.start();
                        }
                    }
                }else{
                    Toast.makeText(AddAdressActivity.this, "请连接网络！", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected int setContentViewResId() {
        return R.layout.activity_address;
    }

    @Override
    protected void setBundle(Bundle bundle) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 只在第一次显示时填入原地址, 之后不覆盖刚选的省市区
        if(bianji && adressname[0]==null){
            // Example: with mycontent ["A","B","P","C","X","D"], the region line shows "PCX" with
            // no spaces, whereas a region picked later shows "P C X".
            username.setText(mycontent.get(0));
            userno.setText(mycontent.get(1));
            useradress.setText(mycontent.get(2)+mycontent.get(3)+mycontent.get(4));
            adressinfomation.setText(mycontent.get(5));
            adressname[0]=mycontent.get(2);
            adressname[1]=mycontent.get(3);
            adressname[2]=mycontent.get(4);
        }
        // Applies the stored skin colour to the status bar and the top bar. Any failure here
        // leaves the default colours in place.
        try {
            PIFUtil.PIFuUtilContent pifuid = PIFUtil.PIFuID(this);
            TopColorutil.ChengeColor(getWindow(), this, pifuid.getColor());
            anctivityTop.setBackgroundColor(Color.parseColor(pifuid.getColor()));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

    }

    /**
     * The request code 1 is the one onActivityResult checks.
     */
    @OnClick(R.id.relative_adress)
    public void onClick() {
        Intent intent = new Intent(AddAdressActivity.this, AdressActivity.class);
        startActivityForResult(intent, 1);
    }

    // province, city and county picked in the region screens
    String[] adressname = new String[3];

    /**
     * data is read without a null check, so every result for request 1 must carry an Intent. A
     * result without "nsheng", which the picker sends when the user backs out, keeps the previous
     * region.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (StringEN.isNotEmpty(data.getStringExtra("nsheng")) == true) {
                adressname[0] = data.getStringExtra("nsheng");
                adressname[1] = data.getStringExtra("nshi");
                adressname[2] = data.getStringExtra("nxian");
                useradress.setText(adressname[0] + " " + adressname[1] + " " + adressname[2]);
            }

        }
    }
   /**
    * Worker thread that PUTs the edited fields to the address myid and passes the raw reply to
    * handler as message what 1.
    */
   public class MyDefault extends Thread{
       ArrayList<NameValuePair> mypairs;

       public MyDefault(ArrayList<NameValuePair> list) {


           mypairs=list;
       }

       @Override
       public void run() {
           super.run();
           // The reply string is posted unchanged. handleMessage needs it to be non-null, because
           // it calls toString on it.
           String st = HttpConnection.doPut("http://api.example:1015/api/web/v1/addresses/" + myid + "?access-token=" + MySharedPreference.GetToken(AddAdressActivity.this),mypairs);

           Message message=new Message();
           message.what=1;
           message.obj=st;
           handler.sendMessage(message);
       }
   }

    /**
     * Created in a field initializer on the main thread, so its messages are handled there. It
     * handles replies from both the POST and the PUT.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An empty reply is only ignored, and the form stays open.
            if (StringEN.isNotEmpty(msg.obj.toString())) {
                Log.i("info", msg.obj.toString());
                Gson gson = new Gson();
                try {
                    OkUtil okUtil = gson.fromJson(msg.obj.toString(), OkUtil.class);
                    // Status 1 returns result 200 with an empty intent to the caller and closes
                    // the form. Any other status, or JSON that Gson cannot parse, shows the same
                    // message and keeps the form open.
                    if (okUtil.getStatus() == 1) {
                        Intent intent = new Intent();
                        setResult(200, intent);
                        finish();
                    } else {
                        Toast.makeText(AddAdressActivity.this, "请检查你填写的内容", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {

                    Toast.makeText(AddAdressActivity.this, "请检查你填写的内容", Toast.LENGTH_LONG).show();
                }
            }
        }
    };

}
