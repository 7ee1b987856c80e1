/*
 * Two-tab screen over a ViewPager: page 0 is a DinDanWaitforFragment and page 1 is an
 * AllDinDanWaitforFragment, both built with "2". The labels txtAllactivity and txtMyactivity and
 * the bars view1 and view2 form the tab header, and ShowItem highlights the chosen tab in the skin
 * color. Both a label tap and a page swipe end in ShowItem, which keeps the header and the pager
 * in step.
 */
package com.example.administrator.mybeike.activity.sting;

import android.graphics.Color;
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
import com.example.administrator.mybeike.Utils.idutils.PIFUtil;
import com.example.administrator.mybeike.Utils.topcolor.TopColorutil;
import com.example.administrator.mybeike.activity.dindan.AllDinDanWaitforFragment;
import com.example.administrator.mybeike.activity.dindan.DinDanWaitforFragment;
import com.example.administrator.mybeike.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SetingActivity extends FragmentActivity {
    @InjectView(R.id.txt_back)
    TextView txtBack;
    @InjectView(R.id.txt_title)
    TextView txtTitle;
    @InjectView(R.id.txt_next)
    TextView txtNext;
    @InjectView(R.id.anctivity_top)
    RelativeLayout anctivityTop;

    @InjectView(R.id.txt_allactivity)
    TextView txtAllactivity;
    @InjectView(R.id.txt_myactivity)
    TextView txtMyactivity;
    @InjectView(R.id.view1)
    View view1;
    @InjectView(R.id.view2)
    View view2;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must come before inject, because the injector looks up views in the
        // activity's content.
        setContentView(R.layout.seting_xiaoxi);
        ButterKnife.inject(this);


        txtTitle.setText("我的活动");


        // List order fixes the page indexes that ShowItem and onClick rely on: 0 for
        // DinDanWaitforFragment and 1 for AllDinDanWaitforFragment.
        List<Fragment> fragmetlist = new ArrayList<>();
        fragmetlist.add(new DinDanWaitforFragment("2"));

        fragmetlist.add(new AllDinDanWaitforFragment("2"));
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmetlist);

        viewpager.setAdapter(viewPagerAdapter);
        // Sets the starting look with tab 0 highlighted. The label texts are also set inside the
        // try, so a failed skin lookup leaves the layout's own label texts as well.
        try {
            piFuUtilContent = PIFUtil.PIFuID(this);
            anctivityTop.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
            TopColorutil.ChengeColor(getWindow(), this, piFuUtilContent.getColor());

            txtAllactivity.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
            txtMyactivity.setTextColor(getResources().getColor(R.color.black));
            view1.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
            txtAllactivity.setText("待收货");
            txtMyactivity.setText("全部订单");

        } catch (Exception e) {

        }

        // Only onPageSelected acts, so the header updates when a page becomes selected, not while
        // it scrolls.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ShowItem(position);


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * ShowItem reads this without a guard, so onCreate's try block must have set it before any tab
     * change.
     */
    PIFUtil.PIFuUtilContent piFuUtilContent;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.txt_back, R.id.txt_allactivity, R.id.txt_myactivity})

    public void onClick(View view) {
        // Tab taps call ShowItem and then setCurrentItem; when the page actually changes,
        // onPageSelected runs ShowItem again with the same index.
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.txt_allactivity:
                ShowItem(0);

                viewpager.setCurrentItem(0);

                break;
            case R.id.txt_myactivity:
                ShowItem(1);


                viewpager.setCurrentItem(1);


                break;


        }
    }

    /**
     * Resets both labels to black and both bars to beijin, then colors the chosen pair. For item
     * 1, view2 and txtMyactivity take the skin color while the tab 0 pair stays reset. Any index
     * other than 0 or 1 leaves both tabs unhighlighted.
     */
    public void ShowItem(int item) {
        txtAllactivity.setTextColor(getResources().getColor(R.color.black));
        txtMyactivity.setTextColor(getResources().getColor(R.color.black));
        view1.setBackgroundColor(getResources().getColor(R.color.beijin));
        view2.setBackgroundColor(getResources().getColor(R.color.beijin));

        switch (item) {
            case 0:

                view1.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
                txtAllactivity.setTextColor(Color.parseColor(piFuUtilContent.getColor()));


                break;
            case 1:

                view2.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
                txtMyactivity.setTextColor(Color.parseColor(piFuUtilContent.getColor()));


                break;
        }
    }


}
