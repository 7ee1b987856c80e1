/*
 * Gives the base activity the activity_dindaninfomation layout; view setup, click wiring and
 * bundle handling are all left empty.
 */
package com.example.administrator.mybeike.activity;

import android.os.Bundle;

import com.example.administrator.mybeike.MyBaseActivity;
import com.example.administrator.mybeike.R;

public class DianDanInfoMationActivity extends MyBaseActivity{

    @Override
    protected void MybaseViewInte() {

    }

    @Override
    protected void MybaseViewOnClick() {

    }

    @Override
    protected int setContentViewResId() {
        return R.layout.activity_dindaninfomation;
    }

    @Override
    protected void setBundle(Bundle savedInstanceState) {

    }
}
