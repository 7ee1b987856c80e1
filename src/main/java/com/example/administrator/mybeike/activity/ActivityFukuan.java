/*
 * Payment screen built on the MyBaseActivity hooks. It supplies the layout, binds an image view,
 * twelve text views and a pay button, and gives the button and the back view one shared listener.
 * No code in this class writes to the text views.
 */
package com.example.administrator.mybeike.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;

/**
 * 福利付款
 */
public class ActivityFukuan extends MyBaseActivity {
    Button btn_ok;
    /**
     * Several fields are bound to ids with other names: txt_xianjia to txt_yuanjia2, txt_username
     * to txt_infomation, and txt_wuliu to txt_dindanhan.
     */
    TextView txt_beizhu, txt_wuliu, txt_adress, txt_username, txt_shuliang, txt_xianjia, txt_yuanjia, txt_canshu, txt_content, txt_name, txt_yunfei, txt_price;
    ImageView img_fuli;


    /**
     * Dispatches on view id; only txt_back has a case, and it finishes the activity.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.txt_back:
                    finish();
                    break;
            }
        }
    };

    /**
     * Saved state is not read by this screen.
     */
    @Override
    protected void setBundle(Bundle savedInstanceState) {


    }

    @Override
    protected void MybaseViewInte() {

        img_fuli = (ImageView) findViewById(R.id.img_fuli);
        txt_name = (TextView) findViewById(R.id.txt_fuliname);
        txt_content = (TextView) findViewById(R.id.txt_fulicontent);
        txt_canshu = (TextView) findViewById(R.id.txt_fulicanshu);
        txt_yuanjia = (TextView) findViewById(R.id.txt_yuanjia);
        txt_xianjia = (TextView) findViewById(R.id.txt_yuanjia2);
        txt_shuliang = (TextView) findViewById(R.id.txt_fulishulliang);
        txt_username = (TextView) findViewById(R.id.txt_infomation);
        txt_adress = (TextView) findViewById(R.id.txt_adress);
        txt_wuliu = (TextView) findViewById(R.id.txt_dindanhan);
        txt_beizhu = (TextView) findViewById(R.id.txt_beizhu);
        txt_yunfei = (TextView) findViewById(R.id.txt_yunfei);
        txt_price = (TextView) findViewById(R.id.txt_price);
        btn_ok = (Button) findViewById(R.id.btn_fukuan);
    }

    @Override
    protected void MybaseViewOnClick() {
        // btn_ok shares the listener, whose switch has no case for its id.
        btn_ok.setOnClickListener(onClickListener);
        txt_back.setOnClickListener(onClickListener);
    }

    @Override
    protected int setContentViewResId() {
        return R.layout.activity_fulifukuan;
    }
}
