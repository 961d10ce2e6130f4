/*
 * Hosts two swipeable pages, orders and settings, under a title bar whose radio group mirrors the
 * current page. The pages array filled in onPrepareArguments is what the pager adapter reads. Page
 * changes check the matching radio button, and radio changes move the pager, which keeps the two
 * in step. The first page shown depends on the shared bind flags: settings if either platform is
 * bound by POS, orders otherwise. Hidden-state changes are passed on to whichever page is current.
 */
package com.sankuai.erp.module.waimai.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.order.OrderFragment;
import com.sankuai.erp.module.waimai.setting.SettingFragment;
import com.sankuai.erp.module.waimai.util.WaimaiBindStatusHelper;
import com.sankuai.erp.waimai.platform.base.BaseFragment;
import com.sankuai.erp.waimai.platform.base.BasePosFragment;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

public class WaimaiHomeFragment extends BasePosFragment {

    private FragmentManager fragmentManager;
    private BaseFragment[] pages;
    private ViewPager viewPager;
    private boolean showBackButton;
    private CommonPageTitleLayout titleLayout;

    /**
     * The back-button choice is kept in a field and read later by onViewReady.
     */
    public static WaimaiHomeFragment newInstance(boolean showBackButton) {
        WaimaiHomeFragment fragment = new WaimaiHomeFragment();
        fragment.showBackButton = showBackButton;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_fragment_home;
    }

    @Override
    protected void onPrepareArguments(Bundle arguments) {
        // Child fragment manager, so the pages are owned by this fragment.
        fragmentManager = getChildFragmentManager();
        // Index order sets the pager positions, 0 for orders and 1 for settings; the radio
        // listeners and selectDefaultPage rely on it.
        pages = new BaseFragment[] {OrderFragment.newInstance(), SettingFragment.newInstance()};
    }

    @Override
    protected void onViewReady(View view) {
        titleLayout = view.findViewById(R.id.waimai_home_title_layout);
        // Without showBackButton, the title layout keeps its default mode and has no back handler.
        if (showBackButton) {
            titleLayout.setTitleMode(11);
            titleLayout.setLeftBtnClickedCallback(new CommonPageTitleLayout.LeftBtnClickedCallback() {
                @Override
                public boolean onLeftBtnClicked(int mask) {
                    // Returns early when isUnavailable reports true; otherwise it pops the
                    // activity's back stack immediately. Both paths return false.
                    if (isUnavailable()) {
                        return false;
                    }
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                    return false;
                }
            });
        }
        viewPager = view.findViewById(R.id.waimai_home_view_pager);
        final RadioButton orderTitle = view.findViewById(R.id.waimai_home_order_title);
        final RadioButton settingTitle = view.findViewById(R.id.waimai_home_setting_title);

        // With only two pages, a limit of 2 keeps both alive while switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Keeps the radio buttons in step when the user swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    orderTitle.setChecked(true);
                } else if (position == 1) {
                    settingTitle.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        RadioGroup titleRadioGroup = view.findViewById(R.id.waimai_home_title_radio_group);
        // Moves the pager without animation when a title is tapped.
        titleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.waimai_home_order_title) {
                    viewPager.setCurrentItem(0, false);
                } else if (checkedId == R.id.waimai_home_setting_title) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        });

        // The default page is chosen only after the adapter and both listeners are set.
        selectDefaultPage(viewPager);
    }

    /**
     * 选择默认页面
     */
    private void selectDefaultPage(ViewPager vp) {
        if (vp == null) {
            return;
        }

        // For example, after the shop list's onBindSuccess sets the MT flag, the next view
        // creation opens on settings at index 1.
        if (WaimaiBindStatusHelper.INSTANCE.isBindEleByPos() || WaimaiBindStatusHelper.INSTANCE.isBindMTByPos()) {
            vp.setCurrentItem(1, false);
        } else {
            vp.setCurrentItem(0, false);
        }
    }

    /**
     * Only the current page receives the change.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (viewPager != null) {
            int index = viewPager.getCurrentItem();
            // The bounds and null checks stop an out-of-range current item from indexing past
            // pages.
            if (index >= 0 && pages.length > index && pages[index] != null) {
                pages[index].onHiddenChanged(hidden);
            }
        }
    }
}
