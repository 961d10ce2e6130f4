/*
 * Serves a fixed array of rota pages to a ViewPager, one page per element, with titles taken by
 * position from a string-array resource.
 */
package com.sankuai.erp.component.rota.page;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sankuai.erp.component.rota.R;

public class RotaFragmentPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    private BaseRotaFragment[] fragments;

    public RotaFragmentPagerAdapter(Context context, FragmentManager fm, BaseRotaFragment ...fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Needs at least as many titles as there are fragments.
        return context.getResources().getStringArray(R.array.rota_fragment_title)[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids follow each instance's hash code, so fragments from a new array are not matched to
        // ones the manager kept under old ids.
        return fragments[position].hashCode();
    }
}
