/*
 * A message center screen that shows two fragment pages in a ViewPager, with two tab labels and
 * two underline views above it. onCreate builds the fragment list and adapter, binds the views,
 * and then applies a theme color from PIFUtil to the top bar, the status bar and the first tab.
 * Both swiping and tapping a tab route through ShowItem, so the highlighted tab always follows the
 * page shown. piFuUtilContent is set once in onCreate and read again by ShowItem.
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
import com.example.administrator.mybeike.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SetingXiaoXi extends FragmentActivity {

    List<Fragment> listfragment;
    ViewPagerAdapter viewPagerAdapter;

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
        setContentView(R.layout.seting_xiaoxi);

        listfragment = new ArrayList<Fragment>();
        listfragment.add(new SetingMyXiaoXinFragment());
        listfragment.add(new SetingMinXiaoXinFragment());

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), listfragment);

        // Must come after setContentView and before any field use; txtTitle, viewpager and the tab
        // views stay null until it runs.
        ButterKnife.inject(this);

        txtTitle.setText("消息中心");

        viewpager.setAdapter(viewPagerAdapter);

        // Any failure reading or parsing the theme color is swallowed and the layout's own colors
        // stay; piFuUtilContent can then be null, and ShowItem's own catch leaves both tabs
        // neutral.
        try {
            piFuUtilContent = PIFUtil.PIFuID(SetingXiaoXi.this);
            anctivityTop.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
            TopColorutil.ChengeColor(getWindow(), this, piFuUtilContent.getColor());

            txtAllactivity.setTextColor(Color.parseColor(piFuUtilContent.getColor()));
            // Sets up the same state ShowItem(0) would give: the first tab in the theme color and
            // the second in black.
            txtMyactivity.setTextColor(this.getResources().getColor(R.color.black));
            view1.setBackgroundColor(Color.parseColor(piFuUtilContent.getColor()));
        } catch (Exception e) {

        }


        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes between pages.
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

    @OnClick({R.id.txt_allactivity, R.id.txt_myactivity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_allactivity:
                ShowItem(0);
                // setCurrentItem can also fire onPageSelected, which calls ShowItem with the same
                // index again; the result is the same.
                viewpager.setCurrentItem(0);
                break;

            case R.id.txt_myactivity:
                ShowItem(1);
                viewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Resets both labels to black and both underlines to beijin, then colors only the chosen pair.
     * For example, ShowItem(1) leaves view1 at beijin and turns view2 and txtMyactivity to the
     * theme color. Any index other than 0 or 1 leaves both tabs neutral.
     */
    public void ShowItem(int item) {
        txtAllactivity.setTextColor(this.getResources().getColor(R.color.black));
        txtMyactivity.setTextColor(this.getResources().getColor(R.color.black));
        view1.setBackgroundColor(this.getResources().getColor(R.color.beijin));
        view2.setBackgroundColor(this.getResources().getColor(R.color.beijin));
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

    @InjectView(R.id.txt_back)
    TextView txtBack;
    @InjectView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Theme data read in onCreate; it stays null if that lookup threw.
     */
    PIFUtil.PIFuUtilContent piFuUtilContent;
    /**
     * Bound to the back label; closes this screen.
     */
    @OnClick(R.id.txt_back)
    public void onClick() {
        finish();
    }
}
