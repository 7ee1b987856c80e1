/*
 * Hosts a two-page ViewPager of order lists with a tab strip above it whose highlight follows the
 * selected page. Tab clicks and swipes both end in ShowItem, which repaints the labels and
 * indicator bars using the theme color loaded once in onCreate. Tab 0 (txtAllactivity) shows
 * DinDanWaitforFragment and tab 1 (txtMyactivity) shows AllDinDanWaitforFragment.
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

public class StingDinDan extends FragmentActivity {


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
    @InjectView(R.id.txt_back)
    TextView txtBack;
    @InjectView(R.id.txt_title)
    TextView txtTitle;
    @InjectView(R.id.txt_next)
    TextView txtNext;
    /**
     * Theme color holder read in onCreate; it stays null if PIFUtil.PIFuID throws, and then
     * ShowItem's highlight step throws and is caught, leaving both tabs plain.
     */
    PIFUtil.PIFuUtilContent piFuUtilContent;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seting_xiaoxi);
        ButterKnife.inject(this);
        txtTitle.setText("我的订单");

        // List order sets the page index, and ShowItem's cases 0 and 1 assume exactly this order.
        List<Fragment> fragmetlist = new ArrayList<>();

        fragmetlist.add(new DinDanWaitforFragment("1"));
        fragmetlist.add(new AllDinDanWaitforFragment("1"));
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmetlist);
        viewpager.setAdapter(viewPagerAdapter);

        // The first highlight is on tab 0 to match the pager's first page. The tab labels are set
        // inside the try, so if the color lookup or parse fails they keep the layout's text.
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


        // Swipes reach ShowItem only through onPageSelected; tab clicks call ShowItem directly as
        // well as setCurrentItem.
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

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.txt_back, R.id.txt_allactivity, R.id.txt_myactivity})
    public void onClick(View view) {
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
     * Resets both labels to black and both bars to beijin, then colors only the selected pair; any
     * item other than 0 or 1 leaves everything reset. Example: ShowItem(1) paints view2 and
     * txtMyactivity in the theme color.
     */
    public void ShowItem(int item) {
        txtAllactivity.setTextColor(getResources().getColor(R.color.black));
        txtMyactivity.setTextColor(getResources().getColor(R.color.black));
        view1.setBackgroundColor(getResources().getColor(R.color.beijin));
        view2.setBackgroundColor(getResources().getColor(R.color.beijin));
        try {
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
        } catch (Exception e) {

        }
    }




}
