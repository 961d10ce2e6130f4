/*
 * Hosts a tab strip and a view pager found in the activity's layout, and fills them with one page
 * whose fragment comes from the buffet fragment component. Once the activity exists, setupTabs
 * builds the page and title lists and hands them to a WctPagerAdapter on the child fragment
 * manager. It then links the tabs to the pager and registers this fragment for page changes.
 * onPageSelected records the selected index, and onHiddenChanged later uses it to pass this
 * fragment's hidden state down to the page on screen.
 */
package com.sankuai.erp.cashier.onlinebuffet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sankuai.erp.cashier.R;
import com.sankuai.erp.cashier.onlinebuffet.component.BuffetFragmentComponent;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.ui.BaseFragment;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.platform.util.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

public class WctContainerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    public static final String TAG = "Checkout_OrderReceivingContainerFragment";

    public static WctContainerFragment newInstance() {
        WctContainerFragment fragment = new WctContainerFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.checkout_fragment_order_receiving_container;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupTabs looks its views up through getActivity(), so it must run after the activity
        // has been created, not while this fragment's own view is being built.
        setupTabs();
    }

    /**
     * The adapter stores this same list rather than a copy, so its contents are what the pager
     * reads.
     */
    private List<BaseFragment> fragments;
    private WctPagerAdapter pagerAdapter;
    /**
     * Index of the last selected page; it stays 0 until a page change arrives, so onHiddenChanged
     * targets the first page by default.
     */
    private int currentPosition;
    TabLayout tabLayout;
    ViewPager viewPager;

    private void setupTabs() {
        // On a repeated call the existing list is emptied, so after this method it always holds
        // exactly one page.
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        // Both views must exist in the activity's layout; a null from findViewById would make the
        // later setAdapter or setupWithViewPager call throw.
        tabLayout = getActivity().findViewById(R.id.tab_order_receiving);
        viewPager = getActivity().findViewById(R.id.vp_order_receiving);
        // Titles and fragments are matched by index in the adapter, so every add to one list needs
        // an add to the other at the same position.
        List<String> titles = new ArrayList<>();

        titles.add(getString(R.string.order_receiving_mini));
        fragments.add((BaseFragment) BuffetFragmentComponent.getInstance().createFragment());

        pagerAdapter = new WctPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so no page is destroyed while off screen; with the
        // single page here the limit is 1.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(BaseApplication.getInstance().getResources().getColor(R.color.platform_theme_orange));
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (CollectionUtils.isEmpty(fragments)) {
            return;
        }
        // Only the page at currentPosition is hidden or shown through the child fragment manager;
        // an empty or unset list returns early above.
        FragmentUtils.setFragmentHidden(getChildFragmentManager(), fragments.get(currentPosition), hidden);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every position is stored, but the click is tracked only for positions below the page
        // count.
        Logger2.trace(TAG, "onPageSelected: " + position);
        currentPosition = position;
        if (position >= fragments.size()) {
            return;
        }
        EventTracker.track("NavigatorFragment", "TAB_BUFFET_ORDER", "click");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
