/*
 * Password change screen built on the MyBaseActivity hooks. It supplies the layout, looks up two
 * password fields, a confirm button and a text view, and then gives each clickable view one shared
 * listener.
 */
package com.example.administrator.mybeike.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;

/**
 * 修改密码
 */
public class ActivityChagepassword extends MyBaseActivity {
    EditText edit_okpossword, edit_possword;
    Button btn_ok;
    TextView txt_youxiang;

    /**
     * One listener for every clickable view here, dispatching on view id; the only case, txt_back,
     * closes the screen.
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

    @Override
    protected void setBundle(Bundle savedInstanceState) {


    }

    @Override
    protected void MybaseViewInte() {
        // The layout ids differ in spelling from the field names: edit_okposword and edit_posword.
        edit_okpossword = (EditText) findViewById(R.id.edit_okposword);
        edit_possword = (EditText) findViewById(R.id.edit_posword);
        btn_ok = (Button) findViewById(R.id.btn_possword);
        txt_youxiang = (TextView) findViewById(R.id.txt_youxiang);

    }

    /**
     * Needs MybaseViewInte to have filled the fields first, or setOnClickListener is called on
     * null.
     */
    @Override
    protected void MybaseViewOnClick() {
        txt_youxiang.setOnClickListener(onClickListener);
        btn_ok.setOnClickListener(onClickListener);
        // txt_back is not declared here; it comes from MyBaseActivity.
        txt_back.setOnClickListener(onClickListener);
    }

    @Override
    protected int setContentViewResId() {
        return R.layout.changepossword;
    }
}
