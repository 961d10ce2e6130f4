/*
 * Supplies a ViewPager with a fixed list of fragments and a parallel list of titles indexed by the
 * same position. The titles list must be at least as long as the fragments list.
 */
package com.sankuai.erp.component.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.List;

public class OrderFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public OrderFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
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
        // Logs the full fragment list at trace level each time a title is requested.
        Logger2.trace("FragmentAdapter", LogMessages.formatOrderM(fragments.toString()));
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the fragment's hashCode as its item id, which FragmentPagerAdapter uses to tag and
        // later find the fragment it attached for a position.
        return fragments.get(position).hashCode();
    }
}
