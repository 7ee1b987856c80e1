/*
 * Hosts the "my favourites" screen: two fragments in a ViewPager with two tab labels above it.
 * onCreate binds the views, reads the colour from PIFUtil once, fills the pager in a fixed order
 * and keeps the tabs in step with swipes; onResume sets the labels and title, tints the top bar
 * and highlights the first tab. Tab clicks and page changes both go through DownShow, which paints
 * the chosen tab and its underline in that colour.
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
import com.example.administrator.mybeike.activity.sting.setingframent.SetingActivityFragment;
import com.example.administrator.mybeike.activity.sting.setingframent.SetingFuliFragment;
import com.example.administrator.mybeike.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SetingShouCang extends FragmentActivity {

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
    /**
     * Order fixes page indices: SetingActivityFragment at 0 and SetingFuliFragment at 1, matching
     * DownShow's cases and the tab ids in onClick.
     */
    List<Fragment> listfragment;
    ViewPagerAdapter viewPagerAdapter;
    PIFUtil.PIFuUtilContent piFuUtilContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seting_xiaoxi);
        ButterKnife.inject(this);
        // Read once here; onResume and DownShow reuse this object.
        piFuUtilContent = PIFUtil.PIFuID(this);
        listfragment = new ArrayList<>();
        listfragment.add(new SetingActivityFragment());
        listfragment.add(new SetingFuliFragment());
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), listfragment);
        viewpager.setAdapter(viewPagerAdapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes rather than taps.
                DownShow(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        txtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        txtAllactivity.setText("我的活动");
        txtMyactivity.setText("我的福利");
        txtTitle.setText("我的收藏");
        // A malformed colour makes Color.parseColor throw; the catch leaves the bar untinted
        // instead of ending onResume early.
        try {
            anctivityTop.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
            TopColorutil.ChengeColor(getWindow(), this, piFuUtilContent.getColor());
        } catch (Exception e) {
        }
        DownShow(0);
    }

    @OnClick({R.id.txt_allactivity, R.id.txt_myactivity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_allactivity:
                DownShow(0);
                // setCurrentItem to a different page also fires onPageSelected, so DownShow runs a
                // second time with the same position and the result is unchanged.
                viewpager.setCurrentItem(0);
                break;
            case R.id.txt_myactivity:
                DownShow(1);
                viewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Resets both labels to black and both underlines to the beijin colour, then colours the
     * selected pair; e.g. position 1 colours txtMyactivity and view2, and any position other than
     * 0 or 1 leaves both reset.
     */
    public void DownShow(int position) {
        view1.setBackgroundColor(getResources().getColor(R.color.beijin));
        view2.setBackgroundColor(getResources().getColor(R.color.beijin));
        txtAllactivity.setTextColor(getResources().getColor(R.color.black));
        txtMyactivity.setTextColor(getResources().getColor(R.color.black));
        switch (position) {
            case 0:
                txtAllactivity.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
                view1.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
                break;
            case 1:
                txtMyactivity.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
                view2.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
                break;
        }
    }

}
