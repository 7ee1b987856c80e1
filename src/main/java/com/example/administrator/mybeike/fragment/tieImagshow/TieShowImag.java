/*
 * A full-screen image gallery. It reads a list of image URLs (extra imgurl) and a start index
 * (extra pager) from the launching intent and wraps each URL in its own ImageShowFragment. It then
 * shows the fragments in a CustomViewPager through a ViewPagerAdapter, opening at the given index.
 */
package com.example.administrator.mybeike.fragment.tieImagshow;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.mybeike.R;
import com.example.administrator.mybeike.adapter.ViewPagerAdapter;
import com.example.administrator.mybeike.custom.CustomViewPager;

import java.util.ArrayList;

//跟随点击开的图片显示的针对图片的Viewpager+Frament
public class TieShowImag extends FragmentActivity {
    @InjectView(R.id.viewapger)
    CustomViewPager viewapger;
    ArrayList<String> arrlist;
    ArrayList<Fragment> arrlistfriagemt;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragmentshowimg);
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Show runs on each resume, not only on creation, so the fragment list and adapter are
        // built again every time the activity comes back.
        Show();
    }
    private  void  Show(){
        arrlistfriagemt=new ArrayList<Fragment>();
        Intent intent=getIntent();
        arrlist=  intent.getStringArrayListExtra("imgurl");
        // With no pager extra the gallery opens at page 0; for example, pager 2 with five URLs
        // opens on the third image.
        pager=intent.getIntExtra("pager",0);
        for (int i=0;i<arrlist.size();i++){
            arrlistfriagemt.add(new ImageShowFragment(arrlist.get(i)));
        }
        ViewPagerAdapter viewPagerAdapter=new ViewPagerAdapter(getSupportFragmentManager(),arrlistfriagemt);
        viewapger.setAdapter(viewPagerAdapter);
        viewapger.setCurrentItem(pager);
    }
   int pager=0;
}
