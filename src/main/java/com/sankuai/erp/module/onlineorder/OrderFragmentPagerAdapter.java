/*
 * Serves pages from a fragment list that the caller supplies, backed by a FragmentManager. Each
 * page's title comes from a fixed two-entry list, and each page's id is taken from its fragment's
 * hash code.
 */
package com.sankuai.erp.module.onlineorder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public OrderFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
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

    /**
     * The titles are rebuilt on every call and only positions 0 and 1 exist; any higher position
     * throws IndexOutOfBoundsException.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        List<String> titles = new ArrayList<>();
        titles.add("团购");
        titles.add("闪惠");
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the fragment's hashCode, so each page's id follows its own fragment
        // object rather than its index.
        return fragments.get(position).hashCode();
    }
}
