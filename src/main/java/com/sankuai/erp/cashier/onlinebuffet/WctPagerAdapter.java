/*
 * Serves a list of page fragments and their titles to a view pager, reading each title from the
 * same index as its fragment. Both lists are kept as the caller passed them, so later changes to
 * them show up in getCount, getItem and getPageTitle.
 */
package com.sankuai.erp.cashier.onlinebuffet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sankuai.erp.platform.ui.BaseFragment;

import java.util.List;

public class WctPagerAdapter extends FragmentPagerAdapter{
    private List<String> titles;
    private List<BaseFragment> fragments;
    public WctPagerAdapter(FragmentManager fm,List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every item makes the pager treat all pages as gone when
        // notifyDataSetChanged runs, so it asks getItem for them again.
        return POSITION_NONE;
    }

}
