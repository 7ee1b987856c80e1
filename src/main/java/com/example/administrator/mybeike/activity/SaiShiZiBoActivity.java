/*
 * Hosts a ViewPager with one ZiBoFragment, built for the id in the 'ziboid' extra, under a header
 * with two tab labels and a back label. onClick dispatches by view id. ShowView recolours the tab
 * labels and the views view1 and view2 but does not change the pager's page.
 */
package com.example.administrator.mybeike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.adapter.ViewPagerAdapter;
import com.example.administrator.mybeike.fragment.ZiBoFragment;

import java.util.ArrayList;

//赛事直播界面
public class SaiShiZiBoActivity extends FragmentActivity {
    @InjectView(R.id.txt_back)
    TextView txtBack;
    @InjectView(R.id.txt_title)
    TextView txtTitle;
    @InjectView(R.id.txt_next)
    TextView txtNext;
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;
    @InjectView(R.id.txt_zibo)
    TextView txtZibo;
    @InjectView(R.id.txt_saishi)
    TextView txtSaishi;
    @InjectView(R.id.view1)
    View view1;
    @InjectView(R.id.view2)
    View view2;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Page list handed to ViewPagerAdapter; it holds a single fragment, so index 0 is the only
     * page.
     */
    ArrayList<Fragment> listfragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saishizibo);
        // Views can be bound only after setContentView has inflated the layout; in the other order
        // findRequiredView would find nothing and fail.
        ButterKnife.inject(this);
        txtTitle.setText("赛事");//球赛页面
        Intent intent = getIntent();

        listfragment = new ArrayList<Fragment>();
        // If the 'ziboid' extra is missing, the fragment receives null.
        listfragment.add(new ZiBoFragment(intent.getStringExtra("ziboid")));
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), listfragment);
        viewpager.setAdapter(viewPagerAdapter);
        viewpager.setCurrentItem(0);

    }

    @OnClick({R.id.txt_saishi, R.id.txt_zibo, R.id.txt_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_zibo:
                ShowView(1);

                break;
            case R.id.txt_saishi:
                ShowView(2);
                break;
            case R.id.txt_back:
                finish();
                break;
        }

    }


    /**
     * Resets both labels to black and both views to beijin, then paints the chosen pair green. Tab
     * 1 highlights txtZibo and view1, tab 2 highlights txtSaishi and view2, and any other value
     * leaves both in the reset state.
     */
    public void ShowView(int tab) {

        view1.setBackgroundColor(getResources().getColor(R.color.beijin));
        view2.setBackgroundColor(getResources().getColor(R.color.beijin));
        txtZibo.setTextColor(getResources().getColor(R.color.black));
        txtSaishi.setTextColor(getResources().getColor(R.color.black));
        switch (tab) {
            case 1:
                view1.setBackgroundColor(getResources().getColor(R.color.green));
                txtZibo.setTextColor(getResources().getColor(R.color.green));
                break;
            case 2:
                txtSaishi.setTextColor(getResources().getColor(R.color.green));
                view2.setBackgroundColor(getResources().getColor(R.color.green));
                break;
        }
    }
}
