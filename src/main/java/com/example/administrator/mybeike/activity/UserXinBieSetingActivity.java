/*
 * Presents a wheel picker over strings passed in by the caller and returns the chosen one as an
 * activity result. onCreate reads the extra, then builds the views, then wires the listeners, and
 * that order matters because each step uses what the one before it set. The wheel listener keeps
 * the latest pick in name, and the buttons and the back key finish the activity with a result
 * code.
 */
package com.example.administrator.mybeike.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.custom.WheelView;

import java.util.Arrays;

public class UserXinBieSetingActivity extends Activity {
    WheelView wva;
    Button btn_over, btn_ok;
    /**
     * Must be supplied as the string-array extra named content; Arrays.asList in ViewInte fails on
     * null.
     */
    String[] content;
    /**
     * This default is returned when the user confirms without moving the wheel, because onSelected
     * is the only other place that writes it.
     */
    String name = "男";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wheelview);
        ViewIntent();
        ViewInte();
        ViewOncliK();
    }

    private void ViewIntent() {

        content = getIntent().getStringArrayExtra("content");

    }

    private void ViewInte() {
        btn_over = (Button) findViewById(R.id.btn_over);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        wva = (WheelView) findViewById(R.id.main_wv);
        wva.setOffset(1);
        // The wheel is filled from content, so ViewIntent has to run before this.
        wva.setItems(Arrays.asList(content));
    }

    private void ViewOncliK() {
        btn_over.setOnClickListener(clickListener);
        btn_ok.setOnClickListener(clickListener);

        wva.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                name = item;
                Log.e("iii", name);
            }
        });
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_over:
                    // A caller tells cancel from confirm by the result code: -100 with an empty
                    // intent here, RESULT_OK with resultname below.
                    Intent intent = new Intent();
                    setResult(-100, intent);
                    finish();
                    break;
                case R.id.btn_ok:
                    Intent intent2 = new Intent();
                    intent2.putExtra("resultname", name);
                    setResult(RESULT_OK, intent2);
                    finish();
                    break;
            }
        }
    };

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the cancel button and returns code -100; the key event is reported as
        // not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(-100, intent);
            finish();
            return false;
        }
        return false;

    }
}
