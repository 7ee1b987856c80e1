/*
 * Runs the guide screens: a ViewPager of four full-screen images, a row of four indicator dots and
 * a button that appears on the last page. onResume rebuilds the pages and sets the indicator to
 * page 0, and the page-change listener keeps the dots in step with the shown page. Pressing the
 * button stores the YinDao flag, which MainWelcomeActivity.InteShow reads to skip this screen
 * later, and then opens LoginActivity.
 */
package com.example.administrator.mybeike.activity.Welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.Utils.MySharedPreference;
import com.example.administrator.mybeike.Utils.idutils.PiFuString;
import com.example.administrator.mybeike.loginactivity.LoginActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends FragmentActivity {
    //广告ViewPage
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    @InjectView(R.id.imgview1)
    ImageView imgview1;
    @InjectView(R.id.imgview2)
    ImageView imgview2;
    @InjectView(R.id.imgview3)
    ImageView imgview3;
    @InjectView(R.id.linearlayout)
    LinearLayout linearlayout;
    //跳转到主界面按钮
    @InjectView(R.id.huangyingimg_btn)
    ImageView huangyingimgBtn;
    List<View> views;
    ViewPagerAdapter vpAdapter;
    @InjectView(R.id.imgview4)
    ImageView imgview4;

    /**
     * Drawables for the pages, in order. The array's length sets how many pages the pager shows,
     * while ViewIcon handles only positions 0 to 3.
     */
    int[] imgview = {R.drawable.welcome1, R.drawable.welcome2, R.drawable.welcome3,
            R.drawable.welcome4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the page list and adapter are rebuilt each time rather than
        // kept from onCreate.
        views = new ArrayList<>();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < imgview.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setBackgroundResource(imgview[i]);
            views.add(iv);
        }
        vpAdapter = new ViewPagerAdapter(views);
        viewpager.setAdapter(vpAdapter);
        //监听ViewPage
        viewpager.setOnPageChangeListener(new WelcomeActivity.MyViewPagerOnclik());
        // Sets the dots for page 0 by hand, because the listener was added after the adapter and
        // has not fired yet.
        ViewIcon(0);
        try{
            // Drops the last character of the prefix that MainWelcomeActivity joins directly to
            // the PIFU id. It then deletes that path with everything under it; any exception shows
            // a short toast instead.
            File file = new File(PiFuString.wenjianurl.substring(0,PiFuString.wenjianurl.length()-1));
            delete(file);
        }catch (Exception e){
            Toast.makeText(WelcomeActivity.this, "shibai", Toast.LENGTH_SHORT).show();
        }
    }
    @OnClick(R.id.huangyingimg_btn)
    public void onClick() {
        // Storing true makes the next splash route to LoginActivity instead of this screen.
        MySharedPreference.CreateYinDao(this,true);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 定义当前指示器
     *
     * @param position
     */
    private void ViewIcon(int position) {
        linearlayout.setVisibility(View.VISIBLE);
        imgview1.setImageResource(R.drawable.huanyingyuan);
        imgview2.setImageResource(R.drawable.huanyingyuan);
        imgview3.setImageResource(R.drawable.huanyingyuan);
        imgview4.setImageResource(R.drawable.huanyingyuan);
        // All dots are reset first, then one is highlighted. Only positions 2 and 3 touch the
        // button: 3 shows it and 2 hides it, so swiping back from the last page hides it again.
        switch (position) {
            case 0:
                imgview1.setImageResource(R.drawable.huanyingtuoyuan);
                break;
            case 1:
                imgview2.setImageResource(R.drawable.huanyingtuoyuan);
                break;
            case 2:
                huangyingimgBtn.setVisibility(View.GONE);
                imgview3.setImageResource(R.drawable.huanyingtuoyuan);
                break;
            case 3:
                imgview4.setImageResource(R.drawable.huanyingtuoyuan);
                huangyingimgBtn.setVisibility(View.VISIBLE);
                break;

        }

    }

    //监听ViewPage是否滑动
    public class MyViewPagerOnclik implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int position) {
            ViewIcon(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
    /**
     * Deletes depth first. A file is removed directly, and a directory's children are removed
     * before the directory itself, since a non-empty directory cannot be deleted. A null or empty
     * listing deletes the directory at once, and a path that is neither a file nor a directory is
     * left alone.
     */
    public static void delete(File file)
    {
        if (file.isFile())
        {
            file.delete();
            return;
        }
        if(file.isDirectory()){
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0){
                file.delete();
                return;
            }
            for (int i = 0; i < childFiles.length; i++)
            {  delete(childFiles[i]);
            }
            file.delete();
        }
    }
}
