/*
 * Shows the zhuancunmyactivity_main layout and nothing more, binding no views and setting no
 * handlers.
 */
package com.example.administrator.mybeike.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.example.administrator.mybeike.R;

public class TextActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuancunmyactivity_main);
    }

}
