/*
 * Serves the given fragment and title lists to the pager by position, holding the caller's list
 * instances rather than copies, so later changes to them show through.
 */
package com.sankuai.erp.component.callformeal.container;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 点餐叫号、自定义叫号页面适配器
 *
 */
public class CallForMealContainerPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<CharSequence> titles;

    CallForMealContainerPagerAdapter(FragmentManager fm, @NonNull List<Fragment> fragments, @NonNull List<CharSequence> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the list end throws IndexOutOfBoundsException; the pager asks only for
        // positions below getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from the fragment's hashCode, so a new instance at the same position gets
        // a new id and is not confused with a cached fragment.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Fragments no longer in the list report POSITION_NONE, so the pager drops them when
        // notifyDataSetChanged runs.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
