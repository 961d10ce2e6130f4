/*
 * Member home with three tabs: a radio group and a view pager over the member content, store
 * record and consume list fragments, kept in step with each other. Every tab change ends in
 * showHomePage, showStoreRecordPage or showConsumeRecordPage. Each one checks its radio button
 * with the check listener detached, records mCurrentTabId, tests the network and, when online,
 * moves the pager with the page listener detached, so neither control fires the other back. The
 * store and consume tabs need their report permissions, and a denied choice falls back to the
 * recorded tab. When offline, the pager is hidden in favour of a network-error view, and the
 * refresh button retries the recorded tab.
 */
package com.sankuai.erp.module.vip.client.home.fragment;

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

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.R2;
import com.sankuai.erp.module.vip.client.BaseFragment;
import com.sankuai.erp.module.vip.client.consume.fragment.ConsumeListFragment;
import com.sankuai.erp.module.vip.client.storerecord.fragment.StoreRecordFragment;
import com.sankuai.erp.module.vip.http.helper.ApiStatus;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.module.vip.util.ToastUtils;
import com.sankuai.erp.module.vip.util.PermissionChecker;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.module.vip.widget.VipMainViewPager;
import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 功能: 会员主页
 */
@NoProGuard
public class VipHomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Filled by VipHomeFragment_ViewBinding from the matching view ids.
     */
    @BindView(R2.id.viewpager)
    VipMainViewPager mViewPager;
    @BindView(R2.id.network_disable)
    View mNetworkDisable;
    @BindView(R2.id.refresh)
    View mRefresh;
    @BindView(R2.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R2.id.vip_list)
    RadioButton mVipListView;
    @BindView(R2.id.store_list)
    RadioButton mStoreListView;
    @BindView(R2.id.consume_list)
    RadioButton mConsumeListView;

    private FragmentManager mFragmentManager;
    /**
     * Radio id of the tab last chosen through a show method. It is set before the network check,
     * so an offline choice is still kept for the refresh button and for restoring the selection on
     * denial.
     */
    private int mCurrentTabId;

    @Override
    protected int getLayoutResID() {
        return R.layout.v_home_fragment;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        mFragmentManager = getChildFragmentManager();
    }

    @Override
    protected void bindView() {
        super.bindView();

        mRefresh.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);

        // Created once here and handed out by index, so the array order must match pager positions
        // 0, 1 and 2 used by the show methods and onPageSelected.
        final BaseFragment[] fragments = new BaseFragment[]{
                new VipHomeContentFragment(),
                new StoreRecordFragment(),
                new ConsumeListFragment(),
        };
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

        };
        // The pager asks this callback whether touch is enabled; it answers true only when both
        // permission checks, each called with false, pass.
        mViewPager.setCallback(new VipMainViewPager.TouchCallback() {
            @Override
            public boolean isTouchEnabled() {
                return PermissionChecker.checkFlowReportPermission(false)
                        && PermissionChecker.checkConsumeReportPermission(false);
            }
        });

        // With three pages and a limit of 2, every other page is always within range of the
        // current one, so none of the three fragments is destroyed while paging.
        mViewPager.setOffscreenPageLimit(2); // 同时保持2个Fragment在内存中
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(pagerAdapter);

        // Selects tab 0 and, when online, shows the first page as the starting state.
        showHomePage();
    }

    @Override
    protected String getPageName() {
        return "";
    }

    /**
     * The store and consume tabs are gated by their permissions. When one is denied, the previous
     * button is re-checked with this listener detached, so onCheckedChanged is not entered again.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
        if (id == R.id.vip_list) {
            showHomePage();
        } else if (id == R.id.store_list) {
            if (!PermissionChecker.hasFlowReportPermission()) {
                mRadioGroup.setOnCheckedChangeListener(null);
                mRadioGroup.check(mCurrentTabId);
                mRadioGroup.setOnCheckedChangeListener(this);
            } else {
                showStoreRecordPage();
            }
        } else {
            if (!PermissionChecker.hasConsumeReportPermission()) {
                mRadioGroup.setOnCheckedChangeListener(null);
                mRadioGroup.check(mCurrentTabId);
                mRadioGroup.setOnCheckedChangeListener(this);
            } else {
                showConsumeRecordPage();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Reached by swiping, because the show methods detach this listener while they move the pager.
     * When permission for the new page is denied, the recorded tab is shown again, which moves the
     * pager back. For example, swiping from tab vip_list to position 1 without flow permission
     * calls showHomePage, which runs setCurrentItem(0).
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            showHomePage();
        } else if (position == 1) {
            if (!PermissionChecker.hasFlowReportPermission()) {
                if (mCurrentTabId == R.id.store_list) {
                    showStoreRecordPage();
                } else if (mCurrentTabId == R.id.consume_list) {
                    showConsumeRecordPage();
                } else {
                    showHomePage();
                }
            } else {
                showStoreRecordPage();
            }
        } else if (position == 2) {
            if (!PermissionChecker.hasConsumeReportPermission()) {
                if (mCurrentTabId == R.id.store_list) {
                    showStoreRecordPage();
                } else if (mCurrentTabId == R.id.consume_list) {
                    showConsumeRecordPage();
                } else {
                    showHomePage();
                }
            } else {
                showConsumeRecordPage();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onClick(View view) {
        // Clicks rejected by the shared throttle are dropped without any action.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }

        // Refreshing re-runs the current tab's show method, which tests the network again and
        // shows the pager once a connection is back.
        if (view.getId() == R.id.refresh) {
            if (mCurrentTabId == R.id.vip_list) {
                showHomePage();
            } else if (mCurrentTabId == R.id.store_list) {
                showStoreRecordPage();
            } else if (mCurrentTabId == R.id.consume_list) {
                showConsumeRecordPage();
            } else {
                showHomePage();
            }
        }
    }

    /**
     * Shows either the pager or the network-error view. It adds a toast when offline and returns
     * whether a connection was found.
     */
    private boolean checkNetwork() {
        boolean isAvailable = VipUtils.isNetworkConnected(getContext());
        if (isAvailable) {
            mViewPager.setVisibility(View.VISIBLE);
            mNetworkDisable.setVisibility(View.GONE);
        } else {
            mViewPager.setVisibility(View.GONE);
            mNetworkDisable.setVisibility(View.VISIBLE);
            ToastUtils.showToastFor(this, ApiStatus.ERROR_NETWORK_DISABLE.getMsg());
        }
        return isAvailable;
    }

    /**
     * Radio check, tab record, network test, then the pager move: this order lets a tab be
     * selected even while offline.
     */
    private void showHomePage() {
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.check(R.id.vip_list);
        mRadioGroup.setOnCheckedChangeListener(this);

        mCurrentTabId = R.id.vip_list;
        if (!checkNetwork()) {
            return;
        }

        // The page listener is removed around setCurrentItem so this change does not call back
        // into onPageSelected. The jump happens without smooth scrolling.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.setCurrentItem(0, false);
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * Same steps as showHomePage, for the store record tab at pager index 1.
     */
    private void showStoreRecordPage() {
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.check(R.id.store_list);
        mRadioGroup.setOnCheckedChangeListener(this);

        mCurrentTabId = R.id.store_list;
        if (!checkNetwork()) {
            return;
        }

        mViewPager.removeOnPageChangeListener(this);
        mViewPager.setCurrentItem(1, false);
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * Same steps as showHomePage, for the consume list tab at pager index 2.
     */
    private void showConsumeRecordPage() {
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.check(R.id.consume_list);
        mRadioGroup.setOnCheckedChangeListener(this);

        mCurrentTabId = R.id.consume_list;
        if (!checkNetwork()) {
            return;
        }

        mViewPager.removeOnPageChangeListener(this);
        mViewPager.setCurrentItem(2, false);
        mViewPager.addOnPageChangeListener(this);
    }
}
