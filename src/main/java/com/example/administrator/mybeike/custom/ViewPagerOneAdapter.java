/*
 * Pager adapter with exactly one page: getItem returns the fragment given to the constructor
 * whatever the position.
 */
package com.example.administrator.mybeike.custom;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ViewPagerOneAdapter extends FragmentPagerAdapter{
    Fragment myfragment;
    public ViewPagerOneAdapter(FragmentManager fragmentManager, Fragment fragment) {
        super(fragmentManager);
        this.myfragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {

        return myfragment;
    }

    @Override
    public int getCount() {
        // Fixed at one, so the pager never asks for any position other than 0.
        return 1;
    }
}
