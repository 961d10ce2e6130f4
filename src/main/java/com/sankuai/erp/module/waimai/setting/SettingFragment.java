/*
 * Hosts the outer settings screen: a radio group swaps one child settings fragment, MT or Ele,
 * into a container. onViewReady wires the group's listener and then checks the initial tab from a
 * one-shot bind flag. That check drives onTabSelected and switchFragment to load the first child.
 * currentFragment tracks the shown child, so re-selecting a tab is skipped and visibility hint and
 * hidden changes can be forwarded to it. Each Ele tab selection also reports a click statistic.
 */
package com.sankuai.erp.module.waimai.setting;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.module.waimai.R;
import com.sankuai.erp.module.waimai.util.WaimaiActivateHelper;
import com.sankuai.erp.module.waimai.util.WaimaiBindStatusHelper;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.waimai.platform.base.mvp.BaseMvpFragment;
import com.sankuai.erp.waimai.platform.base.mvp.IPresenter;

public class SettingFragment extends BaseMvpFragment<SettingContract.SettingPresenter> implements SettingContract.SettingView, WaimaiActivateHelper.WaimaiActivateView {


    private static final String TAG = "SettingFragment";
    /**
     * Child currently in the settings container; null until the first tab is selected, and set
     * only after a committed replace.
     */
    private Fragment currentFragment;

    @Override
    public SettingContract.SettingPresenter getPresenter() {
        return newPresenter();
    }

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waimai_fragment_setting;
    }

    public SettingContract.SettingPresenter newPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected void onViewReady(View view) {
        super.onViewReady(view);
        RadioGroup radioGroup = view.findViewById(R.id.waimai_radio_group);
        // The listener is registered before check() so that the initial check below triggers
        // onTabSelected and loads the first child fragment.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabSelected(checkedId);
            }
        });
        // Example: if the Ele flag was set, check(ele) calls onTabSelected(ele), which shows the
        // Ele fragment and reports the Ele tab click; otherwise the MT fragment is shown.
        if (WaimaiBindStatusHelper.INSTANCE.isBindEleByPos()) {
            radioGroup.check(R.id.waimai_radio_ele);
        } else {
            //默认选中美团
            radioGroup.check(R.id.waimai_radio_mt);
        }
        // Both bind flags are cleared once read, so a later view creation falls back to MT unless
        // a flag is set again.
        WaimaiBindStatusHelper.INSTANCE.setBindEleByPos(false);
        WaimaiBindStatusHelper.INSTANCE.setBindMTByPos(false);

    }

    private void onTabSelected(int checkedId) {
        if (checkedId == R.id.waimai_radio_mt) {
            // The instanceof guard keeps an already shown child from being replaced by a new
            // instance when its tab is checked again.
            if (!(currentFragment instanceof WaimaiMTSettingFragment)) {
                switchFragment(WaimaiMTSettingFragment.reportPrintPreviewClick(), WaimaiMTSettingFragment.class.getSimpleName());
            }
        } else if (checkedId == R.id.waimai_radio_ele) {
            if (!(currentFragment instanceof WaimaiEleSettingFragment)) {
                switchFragment(WaimaiEleSettingFragment.reportPrintPreviewClick(), WaimaiEleSettingFragment.class.getSimpleName());
            }
            // Reported on every Ele selection, including the initial one made in onViewReady.
            trackEleTabClick();
        }
    }

    private void trackEleTabClick() {
        StatisticsUtil.reportClick(PageCidUtil.getPageInfoKey(this), "eco_y0hjq9d4", "b_eco_y0hjq9d4_mc");
    }

    private void switchFragment(Fragment fragment, String tag) {
        // A null fragment or the one already shown is ignored, so no empty or redundant
        // transaction is committed.
        if (fragment == null || currentFragment == fragment) {
            return;
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.waimai_setting_container, fragment, tag);
        // The new child gets this fragment's current visibility hint before the commit, so it
        // starts in step with the parent.
        fragment.setUserVisibleHint(getUserVisibleHint());
        // Runs the replace synchronously and does not throw if state was already saved, so
        // currentFragment below matches what is on screen.
        fragmentTransaction.commitNowAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SdkLog.info(TAG, "setUserVisibleHint:" + isVisibleToUser);
        // Forwards the hint to the shown child so it tracks the parent's visibility; nothing is
        // forwarded before the first tab loads.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden state changes are passed on the same way, keeping the child's hidden handling in
        // step with this fragment.
        if (currentFragment != null) {
            currentFragment.onHiddenChanged(hidden);
        }
    }
}
