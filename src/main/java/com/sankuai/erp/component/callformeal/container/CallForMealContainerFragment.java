/*
 * Hosts the two call screens, meal calling and custom calling, as tabs over a non-swiping pager.
 * When the call configuration is missing or unavailable it swaps them for a disable screen.
 * loadConfig reads the configuration from ConfigCenter, pushes it into each pager fragment, and
 * rebuilds the screen when there is no earlier config, when availability changes, or after
 * settings were opened. Child fragments call onLoadingText with their tag to open the settings
 * page; onDismiss then reloads configuration according to that tag. Tab switches and onStart or
 * onStop feed page statistics, using currentTab and previousTab.
 */
package com.sankuai.erp.component.callformeal.container;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.sankuai.erp.component.callformeal.MTCallForMealFragment;
import com.sankuai.erp.component.callformeal.R;
import com.sankuai.erp.component.callformeal.base.BasePresenter2;
import com.sankuai.erp.component.callformeal.base.CallForMealBaseFragment;
import com.sankuai.erp.component.callformeal.callformeal.CallForMealFragment;
import com.sankuai.erp.component.callformeal.container.disable.DisableFragment;
import com.sankuai.erp.component.callformeal.customcall.CustomCallFragment;
import com.sankuai.erp.component.callformeal.statistics.CallForMealStatisManager;
import com.sankuai.erp.component.callformeal.statistics.CustomCallStatisManager;
import com.sankuai.erp.component.callformeal.widget.NonScrollViewPager;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.callformeal.CallForMealSetTo;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含 点餐叫号和自定义叫号 的 Fragment
 *
 */
public class CallForMealContainerFragment extends CallForMealBaseFragment implements DialogInterface.OnDismissListener,
        CallForMealBaseFragment.LoadingTextListener {
    /**
     * Also combined with MODULE_NAME to name the settings back-stack entry.
     */
    private static final String TAG = "CFM_ContainerFragment";
    /**
     * Tab Layout
     */
    private TabLayout tabLayout;
    /**
     * ViewPager
     */
    private NonScrollViewPager viewPager;
    /**
     * 两个叫号 Fragment
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * 点餐叫号
     */
    private CallForMealFragment mainFragment;
    /**
     * 自定义叫号
     */
    private CustomCallFragment customCallFragment;
    /**
     * 适配器
     */
    private CallForMealContainerPagerAdapter pagerAdapter;
    /**
     * 失效提示 Fragment
     */
    private Fragment disableFragment;
    /**
     * 失效提示 Layout
     */
    private ConstraintLayout disableLayout;
    /**
     * 叫号控制设置
     */
    private CallForMealSetTo callForMealSet;
    /**
     * Set by openSetting; it forces the next loadConfig to rebuild the screen even if availability
     * did not change, and loadConfig then clears it.
     */
    private boolean settingOpened;
    /**
     * 叫号设置的组件组名
     */
    public static final String SETTING_PACKAGE = "com.sankuai.erp.component.setting";
    /**
     * 叫号设置的模块名
     */
    public static final String MODULE_NAME = "callformeal";
    /**
     * Tag of the child that last asked for settings, recorded in onLoadingText.
     * handleSettingDismissed branches on it, and showDisableView compares it with the disable
     * fragment's tag.
     */
    private String currentFragmentTag;

    /**
     * 上一个 Tab
     */
    private int previousTab = -1;

    /**
     * 当前Tab
     */
    private int currentTab = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.callformeal_fragment_container;
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // The container has no presenter; all its logic lives in the fragment.
        return null;
    }

    @Override
    protected void initView(View view) {
        // The views must be bound before loadConfig, because refreshView toggles their visibility.
        // Passing true skips mainFragment.showContent on this first load.
        tabLayout = view.findViewById(R.id.callformeal_tab_layout_container_title);
        viewPager = view.findViewById(R.id.callformeal_view_pager_container_content);
        disableLayout = view.findViewById(R.id.callformeal_layout_disable);
        // 获取配置
        loadConfig(true);
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        // A missing config is treated the same as a switched-off one.
        if (callForMealSet == null || !callForMealSet.isAvailable()) {
            // 显示失效
            showDisableView();
        } else {
            // 显示正常叫号界面
            showNormalView();
        }
    }

    /**
     * 显示正常叫号界面
     */
    private void showNormalView() {
        if (getChildFragmentManager() == null) {
            return;
        }
        // This transaction only removes the disable fragment; addFragmentList installs the pager
        // fragments through the adapter, not through this transaction.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // 移除失效的 fragment
        removeDisableFragment(transaction);
        // 添加新的 fragment
        addFragmentList();
        // commitAllowingStateLoss does not throw if the host state was already saved, which a
        // plain commit would do.
        transaction.commitAllowingStateLoss();
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            Logger2.debug(TAG, "showNormalView fragmentList size = " + fragments.size());
        }
        // 显示
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        disableLayout.setVisibility(View.GONE);
    }

    /**
     * 显示失效叫号界面
     */
    private void showDisableView() {
        // Skips the rebuild when the disable fragment is already added and the last requester was
        // the disable screen, so it is not added a second time.
        if (getChildFragmentManager() == null || (ObjectUtils.isEqual(currentFragmentTag, "CFM_DisableFragment")
                && disableFragment != null && disableFragment.isAdded())) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The pager fragments are removed and their references dropped, so the next showNormalView
        // creates new instances.
        clearFragments(transaction);
        // 添加失效 fragment
        addDisableFragment(transaction);
        transaction.commitAllowingStateLoss();
        // 显示
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        disableLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 移除 mainFragment、 customCallFragment
     *
     * @param transaction 事务
     */
    private void clearFragments(FragmentTransaction transaction) {

        // fragmentList is the same list instance the adapter holds, so clearing it also empties
        // the old adapter's data.
        if (fragmentList != null && !fragmentList.isEmpty()) {
            fragmentList.clear();
        }
        if (mainFragment != null) {
            transaction.remove(mainFragment);
            mainFragment = null;
        }
        if (customCallFragment != null) {
            transaction.remove(customCallFragment);
            customCallFragment = null;
        }
        pagerAdapter = null;
    }

    /**
     * 移除失效 Fragment
     *
     * @param transaction transaction
     */
    private void removeDisableFragment(FragmentTransaction transaction) {
        if (disableFragment != null) {
            transaction.remove(disableFragment);
        }
    }


    /**
     * 初始化 ViewPager 内的 Fragment List
     */
    private void addFragmentList() {
        Logger2.debug(TAG, "addFragmentList");

        List<CharSequence> titles = new ArrayList<>();
        // The list is rebuilt on every call, but existing fragment instances are reused; only
        // missing ones are created below.
        fragmentList.clear();
        if (mainFragment == null) {

            // Each new page registers this container as its loading listener and sets its page
            // info key and cid with the statistics manager.
            mainFragment = new MTCallForMealFragment();
            mainFragment.setLoadingListener(CallForMealContainerFragment.this);
            String pageInfoKey = PageCidUtil.getPageInfoKey(mainFragment);
            CallForMealStatisManager.INSTANCE.setPageInfoKey(pageInfoKey);
            CallForMealStatisManager.INSTANCE.setCid("c_lpj410w3");
        }

        fragmentList.add(mainFragment);
        titles.add(getString(R.string.callformeal_container_main_title));

        if (customCallFragment == null) {
            customCallFragment = CustomCallFragment.newInstance();
            customCallFragment.setLoadingListener(CallForMealContainerFragment.this);
            String pageInfoKey = PageCidUtil.getPageInfoKey(customCallFragment);
            CustomCallStatisManager.INSTANCE.setPageInfoKey(pageInfoKey);
            CustomCallStatisManager.INSTANCE.setCid("c_fwqni2fe");

        }
        fragmentList.add(customCallFragment);
        titles.add(getString(R.string.callformeal_container_custom_call_title));
        // Order matters: index 0 is meal calling and index 1 is custom calling, which is what the
        // tab statistics and setCurrentItem(1) rely on.
        pagerAdapter = new CallForMealContainerPagerAdapter(getChildFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(pagerAdapter);
        // Old listeners are cleared before setupWithViewPager so that repeated calls do not stack
        // duplicate tab listeners.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == null) {
                    return;
                }
                // The pager does not scroll by swipe, so tab taps are what move it.
                viewPager.setCurrentItem(tab.getPosition(), true);
                int selectedTab = tab.getPosition();
                // previousTab holds the position last passed to onTabUnselected. Going from 0 to 1
                // logs a click plus the meal page's PD and the custom page's PV; going from 1 to 0
                // mirrors this.
                if (selectedTab == 1 && previousTab == 0) {
                    CallForMealStatisManager.INSTANCE.logMC("b_qe272wf4");
                    CallForMealStatisManager.INSTANCE.logPD();
                    CustomCallStatisManager.INSTANCE.logPV();
                } else if (selectedTab == 0 && previousTab == 1) {
                    CustomCallStatisManager.INSTANCE.logMC("b_fictgxm2");
                    CallForMealStatisManager.INSTANCE.logPV();
                    CustomCallStatisManager.INSTANCE.logPD();
                }
                currentTab = selectedTab;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                if (tab == null) {
                    return;
                }
                previousTab = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Setup starts on the first tab. onStart and onStop read currentTab to choose which
        // page's PV or PD to log.
        previousTab = 0;
        currentTab = 0;
    }

    /**
     * 打开设置界面
     */
    public void openSetting() {
        // Settings open in the parent's fragment manager, replacing call_setting_container, and
        // are added to the back stack so Back returns here.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = ComponentCenter.createV4Fragment(new CcpData.CcpDataBuilder()
                .setComponentGroup(SETTING_PACKAGE)
                .setPath(MODULE_NAME).build());
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.call_setting_container, fragment);
        transaction.addToBackStack(TAG + MODULE_NAME);
        transaction.commitAllowingStateLoss();
        // Ensures the screen is rebuilt on the next loadConfig, even if availability ended up
        // unchanged.
        settingOpened = true;
    }

    /**
     * 设置关闭后续操作
     */
    private void handleSettingDismissed() {
        Logger2.trace("back from Setting ,currentFragmentTag=" + currentFragmentTag);
        // All three known tags reload configuration; any other tag does nothing.
        switch (currentFragmentTag) {
            case "CFM_BaseAdapter":
                loadConfig(false);
                break;
            case "CFM_CustomCallFragment":
                loadConfig(false);
                if (callForMealSet != null && callForMealSet.isAvailable()) {
                    // Returns the pager to the custom call tab (index 1), because the rebuild may
                    // have reset it to the first tab.
                    viewPager.setCurrentItem(1);
                }
                break;

            case "CFM_DisableFragment":
                loadConfig(false);
                break;

            default:
                break;
        }
    }

    /**
     * 添加失效 fragment
     *
     * @param transaction transaction
     */
    private void addDisableFragment(FragmentTransaction transaction) {
        // The disable fragment is created once and reused for later disable states.
        if (disableFragment == null) {
            disableFragment = DisableFragment.newInstance();
            ((DisableFragment) disableFragment).setLoadingListener(this);
        }
        transaction.add(R.id.callformeal_layout_disable, disableFragment);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden changes are forwarded only while the meal calling tab is current.
        if (currentTab == 0) {
            if (mainFragment != null) {
                mainFragment.onHiddenChanged(hidden);
            }
        }
    }

    /**
     * 当前 Fragment 可见
     */
    @Override
    protected void onShown() {
        // Passes false so that, when calling is available, mainFragment also refreshes its content
        // each time the container becomes visible.
        loadConfig(false);
    }

    /**
     * 从配置中心获取配置信息
     */
    private void loadConfig(boolean skipRefresh) {
        // A missing config service is handled like a missing config: the field is nulled and the
        // disable view is shown.
        if (ConfigCenter.getBusinessConfigService() == null) {
            Logger2.error(TAG, "callForMealSetTo is null!");
            callForMealSet = null;
            refreshView();
            return;
        }
        CallForMealSetTo setTo = ConfigCenter.getBusinessConfigService().getCallForMealSet();
        if (setTo == null) {
            Logger2.error(TAG, "callForMealSetTo is null!");
            callForMealSet = null;
            refreshView();
            return;
        }
        // Every pager fragment gets the new config; on the first call fragmentList is still empty,
        // so nothing is pushed.
        Logger2.debug(TAG, "loadConfig switch = " + setTo.isAvailable() + " , time = " + setTo.getCallTimes());
        // 配置信息带到每个 fragment 中，设置控制
        for (Fragment fragment : fragmentList) {
            ((CallForMealBaseFragment) fragment).setSetting(setTo);
        }
        // Example: the old config is available, the new one is available, and settings were not
        // opened, so only the reference is swapped with no rebuild. On the first call
        // callForMealSet is null, so refreshView runs.
        if (callForMealSet != null && callForMealSet.isAvailable() == setTo.isAvailable() && !settingOpened) {
            callForMealSet = setTo;
        } else {
            Logger2.debug(TAG, "loadConfig refresh");
            callForMealSet = setTo;
            settingOpened = false;
            refreshView();
        }

        // callForMealSet is non-null here, because both null paths return earlier.
        if (!skipRefresh && callForMealSet.isAvailable() && null != mainFragment) {
            Logger2.debug(TAG, "loadConfig refreshCurrentFragment");
            mainFragment.showContent();
        }
    }

    /**
     * 打开叫号设置界面
     *
     * @param tag 打开的 Fragment Tag
     */
    @Override
    public void onLoadingText(String tag) {
        // The tag must be stored before settings open, since the dismiss handler reads it later.
        this.currentFragmentTag = tag;
        openSetting();
    }


    @Override
    public void onStart() {
        super.onStart();
        Logger2.debug(TAG, "onStart()");
        // While currentTab is still -1 (pager not set up), no page view is logged.
        if (currentTab == 0) {
            CallForMealStatisManager.INSTANCE.logPV();
        } else if (currentTab == 1) {
            CustomCallStatisManager.INSTANCE.logPV();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.debug(TAG, "onStop");
        // Mirrors onStart, logging the disappearance of whichever tab is current.
        if (currentTab == 0) {
            CallForMealStatisManager.INSTANCE.logPD();
        } else if (currentTab == 1) {
            CustomCallStatisManager.INSTANCE.logPD();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Fired when the settings dialog closes; this is the only route into
        // handleSettingDismissed.
        handleSettingDismissed();
    }
}
