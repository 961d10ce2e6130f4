/*
 * Builds the member tab's three-page pager (member list, store records, consume records) and keeps
 * a radio group in step with it. Tab changes can come from the radio group, from swiping or from
 * the refresh view. Each path ends in one of the select methods. These first check the network,
 * then set the page and the checked button while the matching listener is detached, so the pager
 * and the group never call each other back. Store and consume pages need a permission check and
 * fall back to the last selected tab when it fails. The chosen tab id sits in a static field that
 * other fragments read.
 */
package com.sankuai.erp.module.vip2.client.home.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.client.BaseFragment;
import com.sankuai.erp.module.vip2.client.consume.ConsumeListFragment;
import com.sankuai.erp.module.vip2.client.storerecord.StoreListFragment;
import com.sankuai.erp.module.vip2.util.ClickThrottle;
import com.sankuai.erp.module.vip2.util.PermissionChecker;
import com.sankuai.erp.module.vip2.util.ToastHelper;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.logger.SdkLog;

/**
 * 会员Tab Fragment
 */
public class VipHomeFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, View.OnClickListener, View.OnLongClickListener,
        RadioGroup.OnCheckedChangeListener {
    private static final String LOG_TAG = VipUtils.buildLogTag("VipHomeFragment");
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.network_disable)
    View mNetworkDisable;
    @BindView(R.id.refresh)
    View mRefresh;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.vip_list)
    RadioButton mVipListView;
    @BindView(R.id.store_list)
    RadioButton mStoreListView;
    @BindView(R.id.consume_list)
    RadioButton mConsumeListView;
    //保存当前Tab, 刷新使用
    private static int selectedTabId;
    //ViewPager对应的子Fragments
    private BaseFragment[] pages;
    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutResID() {
        return R.layout.vip2_home_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        fragmentManager = getChildFragmentManager();
    }

    @Override
    protected void bindView(View rootView) {
        super.bindView();
        if (getContext() == null) {
            return;
        }
        mRefresh.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
        //开发测试环境动态切换
        mRadioGroup.setOnLongClickListener(this);
        // The order of this array fixes the pager positions: 0 is the member list, 1 the store
        // list and 2 the consume list, matching the indices in the select methods and
        // onPageSelected.
        pages = new BaseFragment[]{
                new VipHomeContentFragment(),
                new StoreListFragment(),
                new ConsumeListFragment()
        };
        FragmentStatePagerAdapter mAdapter = new FragmentStatePagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        };
        // With three pages, a limit of 2 keeps every page alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(mAdapter);
        // Starts on the member list. If the network is down, this only shows the offline view and
        // leaves selectedTabId unchanged.
        selectVipList();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
        if (id == R.id.vip_list) {
            selectVipList();
        } else if (id == R.id.store_list) {
            // 权限校验失败，改回选中
            if (!PermissionChecker.canOperateMemberHinted()) {
                // 取消监听，防止再次回调
                mRadioGroup.setOnCheckedChangeListener(null);
                // Restores the previous button with this listener detached, so the revert does not
                // re-enter this method; the pager is not moved.
                mRadioGroup.check(selectedTabId);
                mRadioGroup.setOnCheckedChangeListener(VipHomeFragment.this);
                return;
            }
            // The click statistic is reported only after the permission check passes.
            StatisticsUtil.reportClick(getPageInfoKey(), "c_eco_1lbqkyyz", "c_eco_m145iu7l");
            selectStoreList();
        } else {
            // 权限校验失败，改回选中
            if (!PermissionChecker.canOperateMemberNoHint()) {
                // 取消监听，防止再次回调
                mRadioGroup.setOnCheckedChangeListener(null);
                mRadioGroup.check(selectedTabId);
                mRadioGroup.setOnCheckedChangeListener(VipHomeFragment.this);
                return;
            }
            StatisticsUtil.reportClick(getPageInfoKey(), "c_eco_1lbqkyyz", "c_eco_594aa6ut");
            selectConsumeList();
        }
    }

    /**
     * Returns true and shows the pager when connected. Otherwise it hides the pager, shows the
     * offline view and toasts the network error, and callers then leave the tab state untouched.
     */
    private boolean checkNetworkState() {
        if (VipUtils.isNetworkConnected(getContext())) {
            mViewPager.setVisibility(View.VISIBLE);
            mNetworkDisable.setVisibility(View.GONE);
            return true;
        }
        mViewPager.setVisibility(View.GONE);
        mNetworkDisable.setVisibility(View.VISIBLE);
        ToastHelper.showToastFor(this, getString(R.string.vip2_neterror));
        return false;
    }

    private void selectVipList() {
        if (!checkNetworkState()) {
            return;
        }
        // The page-change listener is removed around setCurrentItem and the checked-change
        // listener around check. This way, moving the pager and the radio group here does not fire
        // onPageSelected or onCheckedChanged and loop back into this method. selectedTabId is
        // updated before the move.
        mViewPager.removeOnPageChangeListener(this);
        selectedTabId = R.id.vip_list;
        mViewPager.setCurrentItem(0, false);
        mViewPager.addOnPageChangeListener(this);
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.check(R.id.vip_list);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    private void selectStoreList() {
        if (!checkNetworkState()) {
            return;
        }
        // Same guarded update as selectVipList, for pager position 1.
        mViewPager.removeOnPageChangeListener(this);
        selectedTabId = R.id.store_list;
        mViewPager.setCurrentItem(1, false);
        mViewPager.addOnPageChangeListener(this);
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.check(R.id.store_list);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    private void selectConsumeList() {
        if (!checkNetworkState()) {
            return;
        }
        mViewPager.removeOnPageChangeListener(this);
        selectedTabId = R.id.consume_list;
        mViewPager.setCurrentItem(2, false);
        mViewPager.addOnPageChangeListener(this);
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.check(R.id.consume_list);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onPageShow() {
        SdkLog.info(LOG_TAG, "viphome onpage show");
    }

    @Override
    public void onPageSelected(int position) {
        // Reached by swiping, since the select methods detach this listener while they move the
        // pager themselves.
        if (position == 0) {
            selectVipList();
        } else if (position == 1) {
            if (!PermissionChecker.canOperateMemberHinted()) {
                // When permission is refused, the pager is sent back to the page of the last
                // selected tab; with no recorded tab it goes to the member list.
                if (selectedTabId == R.id.store_list) {
                    selectStoreList();
                } else if (selectedTabId == R.id.consume_list) {
                    selectConsumeList();
                } else {
                    selectVipList();
                }
                return;
            }
            selectStoreList();
        } else if (position == 2) {
            if (!PermissionChecker.canOperateMemberNoHint()) {
                if (selectedTabId == R.id.store_list) {
                    selectStoreList();
                } else if (selectedTabId == R.id.consume_list) {
                    selectConsumeList();
                } else {
                    selectVipList();
                }
                return;
            }
            selectConsumeList();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onClick(View v) {
        // 全局节流
        if (!ClickThrottle.tryAcquire()) {
            return;
        }
        // Refresh re-runs the select method for the current tab, which checks the network again
        // and hides the offline view once it is back. An unset tab id falls back to the member
        // list.
        if (v.getId() == R.id.refresh) {
            if (selectedTabId == R.id.vip_list) {
                selectVipList();
            } else if (selectedTabId == R.id.store_list) {
                selectStoreList();
            } else if (selectedTabId == R.id.consume_list) {
                selectConsumeList();
            } else {
                selectVipList();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on the radio group opens the environment settings and consumes the event;
        // long presses on other views are not handled.
        if (v.getId() == R.id.radio_group) {
            EnvManager.getInstance().openSettings();
            return true;
        }
        return false;
    }

    /**
     * Static, so it reports the tab last selected by any instance and keeps that value after this
     * fragment is destroyed.
     */
    public static int getSelectedTab() {
        return selectedTabId;
    }

    @Override
    protected String getPageName() {
        return "";
    }
}
