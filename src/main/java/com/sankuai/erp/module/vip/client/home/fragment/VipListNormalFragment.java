/*
 * Shows the member home screen with three tabs: pending activation, all members and today's new
 * members. Each tab puts a new child list fragment into R.id.content, and VipCountPresenter fills
 * in the count for each tab. bindView chooses the starting tab from the pre-config and
 * activate-member checks. Throttled clicks switch tabs, open dialogs or call the presenter. Five
 * message-bus subscribers live from onCreate to onDestroy and either reload the counts or re-check
 * whether the pending tab is shown. mCurrentTab holds the selected tab, so choosing the tab that
 * is already selected does nothing.
 */
package com.sankuai.erp.module.vip.client.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.R2;
import com.sankuai.erp.module.vip.bean.message.VipDetailMessage;
import com.sankuai.erp.module.vip.bean.message.VipEventMessage;
import com.sankuai.erp.module.vip.bean.message.VipListMessage;
import com.sankuai.erp.module.vip.bean.message.VipPayMessage;
import com.sankuai.erp.module.vip.bean.message.VipRechargeMessage;
import com.sankuai.erp.module.vip.client.BaseFragment;
import com.sankuai.erp.module.vip.client.addvip.dialog.AddVipDialog;
import com.sankuai.erp.module.vip.client.addvip.dialog.VipLevelInfoDialog;
import com.sankuai.erp.module.vip.client.common.VipEventPoster;
import com.sankuai.erp.module.vip.client.home.presenter.VipCountPresenter;
import com.sankuai.erp.module.vip.client.home.viewinterface.HomeSummaryView;
import com.sankuai.erp.module.vip.http.home.bean.result.VipCountInfo;
import com.sankuai.erp.module.vip.util.ClickThrottle;
import com.sankuai.erp.module.vip.util.PermissionChecker;
import com.sankuai.erp.module.vip.util.PreConfigChecker;
import com.sankuai.message.lib.MessageBus;
import com.sankuai.message.lib.MessageSubscriber;

/**
 * 所有会员页面.
 */
public class VipListNormalFragment extends BaseFragment implements View.OnClickListener, HomeSummaryView {

    /**
     * These are distinct markers stored in mCurrentTab and are only compared for equality.
     */
    private static final int TAB_PRE = 101;
    private static final int TAB_ALL = 201;
    private static final int TAB_TODAY = 301;

    /**
     * VipListNormalFragment_ViewBinding sets these fields and clears them to null on unbind, which
     * is why refreshPreTabVisibility tests mVipPreView for null.
     */
    @BindView(R2.id.vip_pre)
    View mVipPreView;
    @BindView(R2.id.vip_all)
    View mVipAllView;
    @BindView(R2.id.vip_today)
    View mVipTodayView;
    /**
     * Only refreshPreTabVisibility changes this divider, always together with the pending tab;
     * bindView leaves it as the layout defines it.
     */
    @BindView(R2.id.vip_pre_divider)
    View mVipPreViewDivider;
    @BindView(R2.id.vip_pre_count)
    TextView mVipPreCount;
    @BindView(R2.id.vip_all_count)
    TextView mVipAllCount;
    @BindView(R2.id.vip_today_count)
    TextView mVipTodayCount;
    @BindView(R2.id.vip_pre_name)
    TextView mVipPreName;
    @BindView(R2.id.vip_all_name)
    TextView mVipAllName;
    @BindView(R2.id.vip_today_name)
    TextView mVipTodayName;
    @BindView(R2.id.vip_add)
    View mVipAdd;
    @BindView(R2.id.vip_store)
    View mVipStore;
    @BindView(R2.id.vip_search_click)
    View mVipSearch;
    @BindView(R2.id.rank_description)
    View mVipRank;

    private FragmentManager mFragmentManager;
    /**
     * This starts at 0, which matches none of the TAB constants, so the first showXxxTab call
     * always goes ahead.
     */
    private int mCurrentTab;
    /**
     * Each click creates a new dialog, and the field keeps only the most recent one.
     */
    private AddVipDialog mAddVipDialog;
    private VipLevelInfoDialog mVipLevelInfoDialog;

    private VipCountPresenter mPresenter;

    @Override
    protected int getLayoutResID() {
        return R.layout.v_part_vip_normal;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each register here is paired with an unregister in onDestroy, so the subscribers live
        // for the whole fragment and not just its view.
        MessageBus.register(mSettingListener);
        MessageBus.register(mPermissionListener);
        MessageBus.register(mPreListListener);
        MessageBus.register(mTodayListListener);
        MessageBus.register(mAllListListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageBus.unregister(mSettingListener);
        MessageBus.unregister(mPermissionListener);
        MessageBus.unregister(mPreListListener);
        MessageBus.unregister(mTodayListListener);
        MessageBus.unregister(mAllListListener);
    }

    @Override
    protected String getPageName() {
        return "";
    }


    @Override
    protected void onPageShow() {
        // With the vipAll argument set, the all-members tab is forced on every show; showAllTab
        // returns at once if that tab is already selected.
        if (getArguments().getBoolean("vipAll", false)) {
            showAllTab();
        }
        // The counts are reloaded on every show, so changes made while the page was hidden appear.
        mPresenter.loadCount();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The child manager nests the tab fragments inside this fragment's lifecycle.
        mFragmentManager = getChildFragmentManager();
        // bindView, onPageShow and every count listener call mPresenter, so it has to exist before
        // any of them runs.
        mPresenter = new VipCountPresenter(this);
    }

    @Override
    protected void bindView() {
        super.bindView();
        mVipPreView.setOnClickListener(this);
        mVipAllView.setOnClickListener(this);
        mVipTodayView.setOnClickListener(this);
        mVipAdd.setOnClickListener(this);
        mVipStore.setOnClickListener(this);
        mVipSearch.setOnClickListener(this);
        mVipRank.setOnClickListener(this);

        // The counts stay hidden until onSummary supplies real numbers.
        mVipAllCount.setVisibility(View.GONE);
        mVipPreCount.setVisibility(View.GONE);
        mVipTodayCount.setVisibility(View.GONE);
        mPresenter.loadCount();

        // The pending tab becomes the start tab only when pre-config is enabled and the
        // activate-member check passes; otherwise the pending tab is hidden and the all tab is
        // selected.
        if (PreConfigChecker.isPreConfigEnabled() && PermissionChecker.checkActivateMember(false, false)) {
            mVipPreView.setVisibility(View.VISIBLE);
            showPreTab();
        } else {
            //未开启待激活会员预配置，只展示所有会员
            mVipPreView.setVisibility(View.GONE);
            showAllTab();
        }
    }

    /**
     * This only changes visibility. The selected tab and its content fragment stay as they are
     * even when the pending tab becomes hidden.
     */
    private void refreshPreTabVisibility() {
        if (mVipPreView == null) {
            // bindView 还未执行完，界面未初始化，不刷新界面
            return;
        }

        if (PreConfigChecker.checkPreConfig(false) && PermissionChecker.checkActivateMember(false, false)) {
            //开启预配置后，展示该tab
            mVipPreView.setVisibility(View.VISIBLE);
            mVipPreViewDivider.setVisibility(View.VISIBLE);
        } else {
            //关闭预配置后，隐藏该tab
            mVipPreView.setVisibility(View.GONE);
            mVipPreViewDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks the throttle rejects are dropped before any id is checked.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        if (view.getId() == R.id.vip_pre) {
            showPreTab();
        } else if (view.getId() == R.id.vip_all) {
            showAllTab();
        } else if (view.getId() == R.id.vip_today) {
            showTodayTab();
        } else if (view.getId() == R.id.vip_add) {
            // Without open-card permission, the click does nothing here.
            if (!PermissionChecker.hasOpenCardPermission()) {
                return;
            }
            mAddVipDialog = new AddVipDialog(getActivity());
            mAddVipDialog.show();
        } else if (view.getId() == R.id.vip_store) {
            mPresenter.clearCache();
        } else if (view.getId() == R.id.vip_search_click) {
            mPresenter.postCountMessage();
        } else if (view.getId() == R.id.rank_description) {
            mVipLevelInfoDialog = new VipLevelInfoDialog(getActivity());
            mVipLevelInfoDialog.show();
        }
    }


    /**
     * All three tab methods follow the same pattern. The selected tab gets the
     * icon_v_home_tab_line background and v_gray_33 text, the other two get the default background
     * and v_gray_66 text. The content is then replaced and a card message is posted.
     */
    private void showPreTab() {
        if (mCurrentTab == TAB_PRE) {
            return;
        }
        mCurrentTab = TAB_PRE;
        VipListPreFragment fragment = new VipListPreFragment();
        //tab 标题
        mVipAllView.setBackgroundResource(R.drawable.icon_v_home_tab_line_default);
        mVipAllCount.setTextColor(getResources().getColor(R.color.v_gray_66));
        mVipAllName.setTextColor(getResources().getColor(R.color.v_gray_66));

        mVipPreView.setBackgroundResource(R.drawable.icon_v_home_tab_line);
        mVipPreCount.setTextColor(getResources().getColor(R.color.v_gray_33));
        mVipPreName.setTextColor(getResources().getColor(R.color.v_gray_33));

        mVipTodayView.setBackgroundResource(R.drawable.icon_v_home_tab_line_default);
        mVipTodayCount.setTextColor(getResources().getColor(R.color.v_gray_66));
        mVipTodayName.setTextColor(getResources().getColor(R.color.v_gray_66));

        // commitNowAllowingStateLoss runs the swap at once and does not throw after state is
        // saved. Because a new fragment is used every time, list state is not kept between tab
        // switches.
        mFragmentManager.beginTransaction().replace(R.id.content, fragment).commitNowAllowingStateLoss();

        VipEventPoster.postCardMessage();
    }


    /**
     * This follows the showPreTab pattern with the all tab highlighted.
     */
    private void showAllTab() {
        if (mCurrentTab == TAB_ALL) {
            return;
        }
        mCurrentTab = TAB_ALL;
        VipListAllFragment fragment = new VipListAllFragment();
        //tab 标题
        mVipAllView.setBackgroundResource(R.drawable.icon_v_home_tab_line);
        mVipAllCount.setTextColor(getResources().getColor(R.color.v_gray_33));
        mVipAllName.setTextColor(getResources().getColor(R.color.v_gray_33));

        mVipPreView.setBackgroundResource(R.drawable.icon_v_home_tab_line_default);
        mVipPreCount.setTextColor(getResources().getColor(R.color.v_gray_66));
        mVipPreName.setTextColor(getResources().getColor(R.color.v_gray_66));

        mVipTodayView.setBackgroundResource(R.drawable.icon_v_home_tab_line_default);
        mVipTodayCount.setTextColor(getResources().getColor(R.color.v_gray_66));
        mVipTodayName.setTextColor(getResources().getColor(R.color.v_gray_66));

        mFragmentManager.beginTransaction().replace(R.id.content, fragment).commitNowAllowingStateLoss();
        VipEventPoster.postCardMessage();
    }

    /**
     * This follows the showPreTab pattern with the today tab highlighted.
     */
    private void showTodayTab() {
        if (mCurrentTab == TAB_TODAY) {
            return;
        }
        mCurrentTab = TAB_TODAY;
        VipListTodayFragment fragment = new VipListTodayFragment();
        //tab 标题
        mVipAllView.setBackgroundResource(R.drawable.icon_v_home_tab_line_default);
        mVipAllCount.setTextColor(getResources().getColor(R.color.v_gray_66));
        mVipAllName.setTextColor(getResources().getColor(R.color.v_gray_66));

        mVipPreView.setBackgroundResource(R.drawable.icon_v_home_tab_line_default);
        mVipPreCount.setTextColor(getResources().getColor(R.color.v_gray_66));
        mVipPreName.setTextColor(getResources().getColor(R.color.v_gray_66));

        mVipTodayView.setBackgroundResource(R.drawable.icon_v_home_tab_line);
        mVipTodayCount.setTextColor(getResources().getColor(R.color.v_gray_33));
        mVipTodayName.setTextColor(getResources().getColor(R.color.v_gray_33));

        mFragmentManager.beginTransaction().replace(R.id.content, fragment).commitNowAllowingStateLoss();
        VipEventPoster.postCardMessage();
    }

    @Override
    public void onSummary(VipCountInfo countInfo) {
        mVipAllCount.setText(String.valueOf(countInfo.allMemberCount));
        mVipPreCount.setText(String.valueOf(countInfo.applyMemberCount));
        mVipTodayCount.setText(String.valueOf(countInfo.newMemberCount));

        mVipAllCount.setVisibility(View.VISIBLE);
        mVipPreCount.setVisibility(View.VISIBLE);
        mVipTodayCount.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(int code, String msg) {
    }

    /**
     * Reloads the tab counts on each VipRechargeMessage.
     */
    private MessageSubscriber <VipRechargeMessage> mAllListListener = new MessageSubscriber<VipRechargeMessage>() {
        @Override
        public void onEvent(VipRechargeMessage message) {
            mPresenter.loadCount();
        }

        @Override
        public Class<VipRechargeMessage> getEventType() {
            return VipRechargeMessage.class;
        }
    };

    /**
     * Reloads the counts on each VipPayMessage; VipListPreFragment also reloads its current page
     * on this message.
     */
    private MessageSubscriber <VipPayMessage> mPreListListener = new MessageSubscriber<VipPayMessage>() {
        @Override
        public void onEvent(VipPayMessage message) {
            mPresenter.loadCount();
        }

        @Override
        public Class<VipPayMessage> getEventType() {
            return VipPayMessage.class;
        }
    };

    /**
     * Reloads the counts on each VipEventMessage.
     */
    private MessageSubscriber <VipEventMessage> mTodayListListener = new MessageSubscriber<VipEventMessage>() {
        @Override
        public void onEvent(VipEventMessage message) {
            mPresenter.loadCount();
        }

        @Override
        public Class<VipEventMessage> getEventType() {
            return VipEventMessage.class;
        }
    };

    /**
     * Re-checks whether the pending tab is shown on each VipListMessage.
     */
    private MessageSubscriber <VipListMessage> mPermissionListener = new MessageSubscriber<VipListMessage>() {
        @Override
        public void onEvent(VipListMessage message) {
            refreshPreTabVisibility();
        }

        @Override
        public Class<VipListMessage> getEventType() {
            return VipListMessage.class;
        }
    };

    /**
     * Re-checks whether the pending tab is shown on each VipDetailMessage.
     */
    private MessageSubscriber <VipDetailMessage> mSettingListener = new MessageSubscriber<VipDetailMessage>() {
        @Override
        public void onEvent(VipDetailMessage message) {
            refreshPreTabVisibility();
        }

        @Override
        public Class<VipDetailMessage> getEventType() {
            return VipDetailMessage.class;
        }
    };
}
