package com.example.administrator.mybeike.custom;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ViewPagerOneAdapter extends FragmentPagerAdapter{
    Fragment myfragmentlist;
    public ViewPagerOneAdapter(FragmentManager fragments, Fragment fragmetlist) {
        super(fragments);
        this.myfragmentlist = fragmetlist;
    }

    @Override
    public Fragment getItem(int position) {

        return myfragmentlist;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
