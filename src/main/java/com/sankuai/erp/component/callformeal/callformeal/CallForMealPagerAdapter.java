/*
 * Serves a fixed, caller-supplied list of fragments to a ViewPager, one page per element in list
 * order.
 */
package com.sankuai.erp.component.callformeal.callformeal;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CallForMealPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    CallForMealPagerAdapter(FragmentManager fm, @NonNull List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    /**
     * Returns the fragment's hashCode as the item id, tying each page's id to that fragment
     * instance rather than to its position.
     */
    @Override
    public long getItemId(int position) {
        return this.fragments.get(position).hashCode();
    }
}
