/*
 * Builds a tabbed order screen: a ViewPager of child pages (order list, coupon list, maiton list,
 * plus a pay record page when the user has it enabled) tied to a TabLayout. onViewCreated stores
 * the config center's modify time, subscribes to CONFIG messages and builds the tabs, and
 * onDestroyView drops that subscription. A newer modify time, seen through a message or when the
 * fragment is shown again, rebuilds every tab. Tab switches, hide and show, and the title's left
 * button send page-view, page-disappear and click statistics chosen by the type of the current
 * child page. selectedTab and pageInfoKey carry the tab being left from onTabUnselected to
 * onTabSelected, so one click event can name both the source and the target tab.
 */
package com.sankuai.erp.component.order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.adapter.OrderFragmentPagerAdapter;
import com.sankuai.erp.component.order.base.BaseOrderFragment;
import com.sankuai.erp.component.order.component.PayCenterRouter;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.module.onlineorder.client.fragment.OrderCouponListFragment;
import com.sankuai.erp.module.onlineorder.client.fragment.OrderMaitonListFragment;
import com.sankuai.erp.onlinepay.module.taika.PayRecordFragment;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.vippay.component.VipPayCenter;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the component router under this group and name.
 */
@Route(group = "com.sankuai.erp.component.order", name = "OrderFragment")
public class OrderCommonFragment extends BaseOrderFragment implements Router {
    private static final String TAG = "OrderCommonFragment";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Child pages in tab order. setupTabs fills the title list in step with this one, so index i
     * in both lists is the same tab. The list object is reused and cleared on each rebuild.
     */
    private List<Fragment> pageFragments;
    /**
     * Set only in onTabSelected. Until a tab is selected it stays null, and logPageView,
     * logCurrentPageLeave and the left-button callback then log nothing.
     */
    private Fragment currentFragment;
    private CommonPageTitleLayout titleLayout;
    /**
     * Config modify time the current tabs were built against. refreshIfConfigChanged compares it
     * with ConfigCenter.
     */
    private long modifyTime;
    /**
     * Kept so onDestroyView can unregister the same registry instance that was registered.
     */
    private ActionRegistry messageSender;

    /**
     * Subscribes messageListener to actions of the CONFIG module (the null argument is passed as
     * given). Runs once per onViewCreated, and each such registration is paired with the
     * unregister in onDestroyView.
     */
    private void registerConfigListener() {
        messageSender = new ActionRegistry();
        messageSender.register(MessageAction.create(Action.Module.CONFIG, null));
        PosMessageSender.registerHandler(messageSender, messageListener);
    }

    /**
     * Drops every message while isUiUnavailable() is true, so setupTabs is not run then. Messages
     * from other modules are ignored.
     */
    MessageHandler messageListener = new MessageHandler() {
        @Override
        public void onHandleMessage(PosMessage message) {
            if (isUiUnavailable()) {
                return;
            }
            // 更新系统配置信息
            if (message.getAction().getModule() == Action.Module.CONFIG) {
                refreshIfConfigChanged();
            }
        }
    };

    /**
     * Rebuilds only when the stored time differs from ConfigCenter's. Example: stored 100 and
     * current 100 give 0, so it returns; current 105 stores 105 and calls setupTabs. Both the
     * message handler and onHiddenChanged(false) call it.
     */
    private void refreshIfConfigChanged() {
        if (modifyTime - ConfigCenter.getModifyTime() == 0) {
            return;
        }
        SdkLog.debug(TAG, "订单详情页面检测到配置变更，刷新页面配置数据");
        // Stored before the rebuild, so a repeat message carrying the same time becomes a no-op.
        modifyTime = ConfigCenter.getModifyTime();
        setupTabs();
    }

    public static OrderCommonFragment newInstance() {
        return new OrderCommonFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_common_fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        tabLayout = view.findViewById(R.id.tab_title);
        viewPager = view.findViewById(R.id.vp_order);
        titleLayout = view.findViewById(R.id.order_tab_layout);
        // Logs a click for the page on screen, and only when it is the order list or the pay
        // record. Other page types, or a null currentFragment, log nothing. Returns false in both
        // cases.
        titleLayout.setLeftBtnClickedCallback(new CommonPageTitleLayout.LeftBtnClickedCallback() {
            @Override
            public boolean onLeftBtnClicked(int button) {
                if (currentFragment instanceof OrderListFragment) {
                    Logger2.debug(TAG, "Click OrderListFragment Tab!");
                    StatisticsUtil.logClick(((OrderListFragment)currentFragment).getPageId(), "c_4y2o8pfb", "b_i77767qy");
                } else if (currentFragment instanceof PayRecordFragment) {
                    Logger2.debug(TAG, "Click PayRecordFragment Tab!");
                    StatisticsUtil.logClick(((PayRecordFragment)currentFragment).getPageInfoKey(), "c_q9buhd3s", "b_qi7cupsj");
                }
                return false;
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The time is captured before the listener is registered and the tabs are built, so the
        // first config message compares against the time these tabs reflect. setupTabs relies on
        // the views found in initViews.
        modifyTime = ConfigCenter.getModifyTime();
        registerConfigListener();
        setupTabs();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when registerConfigListener never ran for this fragment.
        if (messageSender != null){
            PosMessageSender.unregisterHandler(messageSender);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Nothing to forward or log before the pager and page list exist.
        if (viewPager == null || pageFragments == null) {
            return;
        }
        // Passes the hide or show change to the page at the pager's current position, but only if
        // that page is visible.
        if (pageFragments.get(viewPager.getCurrentItem()).isVisible()) {
            pageFragments.get(viewPager.getCurrentItem()).onHiddenChanged(hidden);
        }

        Logger2.debug(TAG, TAG + " onHiddenChanged : " + hidden);
        // Hiding logs a disappear event for currentFragment. Showing again re-checks the config,
        // which can rebuild all tabs.
        if (hidden) {
            logCurrentPageLeave();
        } else {
            refreshIfConfigChanged();
        }
    }

    /**
     * Resets the VIP pay permission, then refills the page and title lists. The order of the adds
     * fixes the tab order, giving 3 tabs, or 4 with pay record. A new adapter then replaces the
     * old one and the TabLayout is rebound to the pager.
     */
    private void setupTabs() {
        VipPayCenter.resetPermission();

        List<String> titleList = new ArrayList<>();

        if (pageFragments == null) {
            pageFragments = new ArrayList<>();
        } else {
            pageFragments.clear();
        }

        pageFragments.add(OrderListFragment.newInstance());
        titleList.add(getString(R.string.order_shop_order));
        Logger2.trace(TAG, LogMessages.formatOrderM("显示团购页面"));

        // Here the title is added before its page, but each pair still lands at the same index.
        titleList.add(getString(R.string.order_coupon_order));
        pageFragments.add(PayCenterRouter.getCouponListFragment());
        Logger2.trace(TAG, LogMessages.formatOrderM("显示闪惠页面"));

        titleList.add(getString(R.string.order_pigeon_order));
        pageFragments.add(PayCenterRouter.getMaitonListFragment());

        // Added only when the current user has pay record enabled. The logging methods test page
        // types, so they handle its absence.
        if (UserCenter.INSTANCE.getUser().isPayRecordEnabled()) {
            titleList.add(getString(R.string.order_payrecord_order));
            Logger2.trace(TAG, LogMessages.formatOrderM("显示支付流水页面"));
            pageFragments.add(PayCenterRouter.getPayRecordFragment());
        }

        OrderFragmentPagerAdapter adapter = new OrderFragmentPagerAdapter(getChildFragmentManager(), pageFragments, titleList);
        viewPager.setAdapter(adapter);
        // Removes the listener left by an earlier setupTabs call before binding again, so rebuilds
        // do not stack copies of the listener below.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.setupWithViewPager(viewPager);

        // With at least three pages this branch is always taken. An offscreen limit of 2 keeps up
        // to two pages on each side of the current one alive.
        if (pageFragments.size() > 1) {
            viewPager.setOffscreenPageLimit(2);
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab == null) {
                        return;
                    }
                    int pos = tab.getPosition();
                    // The tab position indexes pageFragments directly, which relies on the adapter
                    // keeping the list order.
                    currentFragment = pageFragments.get(pos);
                    logPageView();

                    // TabLayout reports the unselected tab before the selected one, so selectedTab
                    // here is the tab being left. It is non-null only when that tab was the order
                    // list or the pay record. Example: leaving the order list for coupon logs
                    // b_a10hpeyd under c_4y2o8pfb.
                    if(selectedTab != null && selectedTab.getText() != null && !TextUtils.isEmpty(pageInfoKey)){
                        // The source tab is matched by its visible title text against the string
                        // resources, not by its position.
                        if(selectedTab.getText().toString().equals(getString(R.string.order_shop_order)) && tab.getText() != null){
                            String tabTitle = tab.getText().toString();
                            if(getString(R.string.order_coupon_order).equals(tabTitle)){
                                Logger2.debug(TAG, "Order Change Tab To Coupon!");
                                StatisticsUtil.logClick(pageInfoKey, "c_4y2o8pfb", "b_a10hpeyd");
                            }else if(getString(R.string.order_pigeon_order).equals(tabTitle)){
                                Logger2.debug(TAG, "Order Change Tab To Pigeon!");
                                StatisticsUtil.logClick(pageInfoKey, "c_4y2o8pfb", "b_3psun6w4");
                            }else if(getString(R.string.order_payrecord_order).equals(tabTitle)){
                                Logger2.debug(TAG, "Order Change Tab To Pay!");
                                StatisticsUtil.logClick(pageInfoKey, "c_4y2o8pfb", "b_pv6ux9la");
                            }
                        }else if(selectedTab.getText().toString().equals(getString(R.string.order_payrecord_order)) && tab.getText() != null){
                            String tabTitle = tab.getText().toString();
                            if(getString(R.string.order_coupon_order).equals(tabTitle)){
                                Logger2.debug(TAG, "Pay Change Tab To Coupon!");
                                StatisticsUtil.logClick(pageInfoKey, "c_q9buhd3s", "b_0qboe5hi");
                            }else if(getString(R.string.order_pigeon_order).equals(tabTitle)){
                                Logger2.debug(TAG, "Pay Change Tab To Pigeon!");
                                StatisticsUtil.logClick(pageInfoKey, "c_q9buhd3s", "b_rlrxb4q9");
                            }else if(getString(R.string.order_shop_order).equals(tabTitle)){
                                Logger2.debug(TAG, "Pay Change Tab To Order!");
                                StatisticsUtil.logClick(pageInfoKey, "c_q9buhd3s", "b_gicn5vgq");
                            }
                        }
                    }
                    viewPager.setCurrentItem(pos, true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Records this tab as the source for the next onTabSelected and logs its page
                    // as gone.
                    logTabPageDisappear(tab);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    /**
     * Both are written only by logTabPageDisappear and read by onTabSelected. pageInfoKey holds
     * the statistics key of the page being left.
     */
    private TabLayout.Tab selectedTab;
    private String pageInfoKey;
    /**
     * Picks the statistics key and code by the type of currentFragment. Coupon and maiton pages
     * also send a navigator tracking event. Any other type, or null, logs nothing.
     */
    private void logPageView() {
        if (currentFragment instanceof OrderListFragment) {
            Logger2.debug(TAG, "OrderListFragment logPV");
            OrderListFragment listFragment = (OrderListFragment)currentFragment;
            StatisticsUtil.logPageView(listFragment.getPageId(), listFragment.getStatsCode());
        } else if (currentFragment instanceof PayRecordFragment) {
            Logger2.debug(TAG, "PayRecordFragment logPV");
            PayRecordFragment payRecordFragment = (PayRecordFragment)currentFragment;
            StatisticsUtil.logPageView(payRecordFragment.getPageInfoKey(), payRecordFragment.getCid());
        } else if(currentFragment instanceof OrderCouponListFragment){
            Logger2.debug(TAG, "OrderCouponListFragment logPV");
            EventTracker.track("NavigatorFragment", "NAVIGATOR_GROUP", "click");
            OrderCouponListFragment couponFragment = (OrderCouponListFragment)currentFragment;
            StatisticsUtil.logPageView(couponFragment.getPageInfoKey(), couponFragment.getMyCid());
        } else if(currentFragment instanceof OrderMaitonListFragment) {
            Logger2.debug(TAG, "OrderMaitonListFragment logPV");
            EventTracker.track("NavigatorFragment", "NAVIGATOR_CHECKOUT", "click");
            OrderMaitonListFragment maitonFragment = (OrderMaitonListFragment)currentFragment;
            StatisticsUtil.logPageView(maitonFragment.getPageInfoKey(), maitonFragment.getMyCid());
        }
    }

    /**
     * Besides logging the disappear event, it arms click logging. For the order list or pay record
     * it stores the tab and its page key, and for coupon or maiton it clears them, so the next
     * onTabSelected sends no click event.
     */
    private void logTabPageDisappear(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        int pos = tab.getPosition();
        Fragment fragment = pageFragments.get(pos);
        if (fragment instanceof OrderListFragment) {
            Logger2.debug(TAG, "OrderListFragment logPD");
            selectedTab = tab;
            OrderListFragment listFragment = (OrderListFragment)fragment;
            pageInfoKey = listFragment.getPageId();
            StatisticsUtil.logPageDisappear(listFragment.getPageId(), listFragment.getStatsCode());
        } else if (fragment instanceof PayRecordFragment) {
            Logger2.debug(TAG, "PayRecordFragment logPD");
            selectedTab = tab;
            PayRecordFragment payRecordFragment = (PayRecordFragment)fragment;
            pageInfoKey = payRecordFragment.getPageInfoKey();
            StatisticsUtil.logPageDisappear(payRecordFragment.getPageInfoKey(), payRecordFragment.getCid());
        } else if (fragment instanceof OrderCouponListFragment) {
            Logger2.debug(TAG, "OrderCouponListFragment logPD");
            selectedTab = null;
            pageInfoKey = "";
            OrderCouponListFragment couponFragment = (OrderCouponListFragment)fragment;
            StatisticsUtil.logPageDisappear(couponFragment.getPageInfoKey(), couponFragment.getMyCid());
        } else if (fragment instanceof OrderMaitonListFragment) {
            Logger2.debug(TAG, "OrderMaitonListFragment logPD");
            selectedTab = null;
            pageInfoKey = "";
            OrderMaitonListFragment maitonFragment = (OrderMaitonListFragment)fragment;
            StatisticsUtil.logPageDisappear(maitonFragment.getPageInfoKey(), maitonFragment.getMyCid());
        }
    }

    /**
     * Sends the same disappear events as logTabPageDisappear, but for currentFragment, and it
     * leaves selectedTab and pageInfoKey unchanged.
     */
    private void logCurrentPageLeave() {
        if (currentFragment instanceof OrderListFragment) {
            Logger2.debug(TAG, "OrderListFragment logPD");
            OrderListFragment listFragment = (OrderListFragment)currentFragment;
            StatisticsUtil.logPageDisappear(listFragment.getPageId(), listFragment.getStatsCode());
        } else if (currentFragment instanceof PayRecordFragment) {
            Logger2.debug(TAG, "PayRecordFragment logPD");
            PayRecordFragment payRecordFragment = (PayRecordFragment)currentFragment;
            StatisticsUtil.logPageDisappear(payRecordFragment.getPageInfoKey(), payRecordFragment.getCid());
        } else if (currentFragment instanceof OrderCouponListFragment) {
            Logger2.debug(TAG, "OrderCouponListFragment logPD");
            OrderCouponListFragment couponFragment = (OrderCouponListFragment)currentFragment;
            StatisticsUtil.logPageDisappear(couponFragment.getPageInfoKey(), couponFragment.getMyCid());
        } else if (currentFragment instanceof OrderMaitonListFragment) {
            Logger2.debug(TAG, "OrderMaitonListFragment logPD");
            OrderMaitonListFragment maitonFragment = (OrderMaitonListFragment)currentFragment;
            StatisticsUtil.logPageDisappear(maitonFragment.getPageInfoKey(), maitonFragment.getMyCid());
        }
    }
}
