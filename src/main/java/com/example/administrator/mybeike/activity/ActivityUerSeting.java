/*
 * Single-field editor that returns the entered text to the activity that started it. The caller
 * passes a title and optional initial content as intent extras. The title also sets the line
 * count, and for one title it limits input to digits. The done button finishes only with text that
 * StringEN.isNotEmpty accepts, while the back view and the back key return whatever the field
 * holds. All three return RESULT_OK with the text in the resultname extra. On each resume the top
 * bar and the system bars take their color from PIFUtil.
 */
package com.example.administrator.mybeike.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.method.NumberKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.StringEN;
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;

public class ActivityUerSeting extends MyBaseActivity {
    @InjectView(R.id.editview)
    EditText editview;
    /**
     * Title extra; in onResume it also selects the field's line count and key listener.
     */
    String txttitle;
    /**
     * Initial text extra, set back to null once onResume has put it into the field.
     */
    String content;
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    @Override
    protected void setBundle(Bundle savedInstanceState) {}

    @Override
    protected void MybaseViewInte() {
        // Extras are read here, but content stays pending until onResume applies it.
        Intent intent=getIntent();
        txttitle = intent.getStringExtra("titlename");
        txt_titil.setText(txttitle);
        txt_next.setText("完成");
        content = intent.getStringExtra("content");
    }

    @Override
    protected void MybaseViewOnClick() {

        txt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is returned only when StringEN.isNotEmpty accepts it; otherwise a toast
                // asks for input and the screen stays open.
                if(StringEN.isNotEmpty(editview.getText().toString())){
                Intent intent=new Intent();
                intent.putExtra("resultname",editview.getText().toString());
                setResult(RESULT_OK,intent);
                finish();}else {
                    Toast.makeText(ActivityUerSeting.this,"请填写内容！",Toast.LENGTH_SHORT).show();
                }
            }
        });
        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back skips the emptiness check and returns the current text, still with
                // RESULT_OK.
                Intent intent=new Intent();
                intent.putExtra("resultname",editview.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected int setContentViewResId() {
        return R.layout.activity_userseting;
    }
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // editview and anctivityTop stay null until this injection runs.
        ButterKnife.inject(this);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The 简介 title gets a four-line field.
        if("简介".equals(txttitle)){
            editview.setLines(4);
        }
        // Filled with content on the first resume only, so text typed before the activity was
        // paused stays.
        if (content != null) {
            editview.setText(content);
            content = null;
        }
        // Puts the cursor after the last character, so further typing appends.
        Editable etext = editview.getText();
        Selection.setSelection(etext, etext.length());
        // For the 年龄 title only the digits 0 to 9 are accepted, and the phone input type asks for
        // a numeric keypad.
        if("年龄".equals(txttitle)){
            editview.setKeyListener(new NumberKeyListener() {
                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_PHONE;
                }

                @Override
                protected char[] getAcceptedChars() {
                    char[] numberChars={'1','2','3','4','5','6','7','8','9','0'};//允许输入的字符
                    return numberChars;
                }
            });
        }

        // Any exception while reading or applying the color is swallowed, and the bars keep their
        // current colors.
        try {
            PIFUtil.PIFuUtilContent zhuangtai= PIFUtil.PIFuID(this);
            anctivityTop.setBackgroundColor(Color.parseColor(zhuangtai.getColor()));
            TopColorutil.ChengeColor(getWindow(),this,zhuangtai.getColor());
        }catch (Exception e){

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key acts like txt_back and returns the current text with RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent=new Intent();
            intent.putExtra("resultname",editview.getText().toString());
            setResult(RESULT_OK,intent);
            finish();

        }
        // Returns false for every key, back included, without calling super.onKeyDown.
        return false;
    }
}
