/*
 * Shows the member counts and the add, store, search and more-setting entries, and embeds the
 * all-members list as a child fragment. A count presenter loads totals into a text view, and
 * coupon, trade and bill messages on the bus each reload them. bindView wires the clicks, loads
 * the counts and inserts the list child. onPageShow reloads the counts and, when the vipAll
 * argument is true, reinserts the list child, but only when that child exists and the member tab
 * is selected. Subscribers are registered in onCreate and removed in onDestroy, where the
 * presenter is also detached.
 */
package com.sankuai.erp.module.vip2.client.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.component.vip.bean.result.VipCountInfoBean;
import com.sankuai.erp.koalaex.Throttle;
import com.sankuai.erp.koalaex.ThrottleManager;
import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.bean.message.VipBillMessage;
import com.sankuai.erp.module.vip2.bean.message.VipCouponMessage;
import com.sankuai.erp.module.vip2.bean.message.VipTradeMessage;
import com.sankuai.erp.module.vip2.client.BaseFragment;
import com.sankuai.erp.module.vip2.client.common.VipInfoSender;
import com.sankuai.erp.module.vip2.client.home.dialog.moresetting.MoreSettingDialog;
import com.sankuai.erp.module.vip2.client.home.presenter.VipCountPresenter;
import com.sankuai.erp.module.vip2.client.home.viewinterface.VipCountView;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.message.lib.MessageBus;
import com.sankuai.message.lib.MessageSubscriber;

/**
 * VipList Tab Fragment
 */
public class VipListNormalFragment extends BaseFragment implements View.OnClickListener, VipCountView {
    /**
     * Created on the first showAllList and reused afterwards, so the same list child survives each
     * re-insertion.
     */
    private VipListAllFragment allFragment;
    private TextView countInfoView;
    private VipCountPresenter presenter;

    /**
     * Coupon, trade and bill messages all trigger the same count reload through the presenter.
     */
    private MessageSubscriber<VipCouponMessage> dataChangedListener =
            new MessageSubscriber<VipCouponMessage>() {
                @Override
                public Class<VipCouponMessage> getEventType() {
                    return VipCouponMessage.class;
                }

                @Override
                public void onEvent(VipCouponMessage message) {
                    presenter.loadCountInfo();
                }
            };
    private MessageSubscriber<VipTradeMessage> memberChangedListener =
            new MessageSubscriber<VipTradeMessage>() {
                @Override
                public Class<VipTradeMessage> getEventType() {
                    return VipTradeMessage.class;
                }

                @Override
                public void onEvent(VipTradeMessage message) {
                    presenter.loadCountInfo();
                }
            };
    private MessageSubscriber<VipBillMessage> storeChangedListener =
            new MessageSubscriber<VipBillMessage>() {
                @Override
                public Class<VipBillMessage> getEventType() {
                    return VipBillMessage.class;
                }

                @Override
                public void onEvent(VipBillMessage message) {
                    presenter.loadCountInfo();
                }
            };
    private FragmentManager fragmentManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageBus.register(memberChangedListener);
        MessageBus.register(storeChangedListener);
        MessageBus.register(dataChangedListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        MessageBus.unregister(memberChangedListener);
        MessageBus.unregister(storeChangedListener);
        MessageBus.unregister(dataChangedListener);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.vip2_part_vip_normal;
    }

    @Override
    protected void onPageShow() {
        if (allFragment != null && VipHomeFragment.getSelectedTab() == R.id.vip_list) {
            // vipAll comes from the arguments bundle, which the content fragment writes when it
            // leaves search mode; a missing bundle counts as false.
            boolean showAllVip = getArguments() != null && getArguments().getBoolean("vipAll", false);
            if (showAllVip) {
                showAllList();

            }
            presenter.loadCountInfo();
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        fragmentManager = getChildFragmentManager();
        presenter = new VipCountPresenter(this);
    }

    @Override
    protected void bindView(View rootView) {
        if (rootView == null) {
            return;
        }
        rootView.findViewById(R.id.ll_vip_add).setOnClickListener(this);
        rootView.findViewById(R.id.ll_vip_store).setOnClickListener(this);
        rootView.findViewById(R.id.vip_search_click).setOnClickListener(this);
        rootView.findViewById(R.id.vip2_normal_more_setting_layout).setOnClickListener(this);
        countInfoView = rootView.findViewById(R.id.vip2_vip_count_info_tv);
        // The counts load and the list child is inserted each time the view is bound.
        presenter.loadCountInfo();
        showAllList();
    }

    @Override
    @Throttle(intervalMillis = 500)
    public void onClick(View v) {
        // Returns early when the throttle reports this method's key as throttled within a 500 ms
        // interval, the same interval the annotation carries.
        if (ThrottleManager.isThrottled(500, "com.sankuai.erp.module.vip2.client.home.fragment.VipListNormalFragment#onClick", false)) {
            return;
        }
        // The activity is needed to build the dialog, so clicks after detaching are ignored.
        if (getActivity() == null) {
            return;
        }
        if (v.getId() == R.id.ll_vip_add) {
            StatisticsUtil.reportClick(getPageInfoKey(), "c_eco_1lbqkyyz",
                    "b_eco_hx2vp6tj_mc");
            VipInfoSender.sendAddQuery();
        } else if (v.getId() == R.id.ll_vip_store) {
            StatisticsUtil.reportClick(getPageInfoKey(), "c_eco_1lbqkyyz",
                    "b_eco_mcvdm0ox_mc");
            presenter.openNewCard();
        } else if (v.getId() == R.id.vip_search_click) {
            StatisticsUtil.reportClick(getPageInfoKey(), "c_xoh3ghhs",
                    "b_wbvypoba");
            // The search entry only calls the presenter here; this class makes no fragment change
            // for it.
            presenter.notifyCountChanged();
        } else if (v.getId() == R.id.vip2_normal_more_setting_layout) {
            StatisticsUtil.reportClick(getPageInfoKey(), "c_eco_1lbqkyyz",
                    "b_eco_ordd2um6_mc");
            // Each tap opens a new dialog built on the hosting activity.
            new MoreSettingDialog(getActivity()).show();
        }
    }

    private void showAllList() {
        if (allFragment == null) {
            allFragment = new VipListAllFragment();
        }
        allFragment.setPageInfoKey(getPageInfoKey());
        // replace clears whatever is in the content container, and commitNow runs synchronously,
        // so allFragment is attached when this returns.
        fragmentManager.beginTransaction()
                       .replace(R.id.content, allFragment)
                       .commitNowAllowingStateLoss();
    }

    @Override
    public void onVipCountLoaded(VipCountInfoBean vipCountInfoBean) {
        // A null result shows zero for both counts.
        int mAllMemberCount = 0;
        int mNewMemberCount = 0;
        if (vipCountInfoBean != null) {
            mAllMemberCount = vipCountInfoBean.mAllMemberCount;
            mNewMemberCount = vipCountInfoBean.mNewMemberCount;
        }
        updateCountText(mAllMemberCount, mNewMemberCount);
    }

    @Override
    public void onError(int code, String msg) {
        // Errors also show both counts as 0, with no toast.
        updateCountText(0, 0);
    }

    private void updateCountText(int mAllMemberCount, int mNewMemberCount) {
        // Skipped when detached, since getString needs a context. The string is parsed as HTML,
        // with the total count first and the new-member count second.
        if (getContext() == null) {
            return;
        }
        String countText = getString(R.string.vip2_vip_count_info, mAllMemberCount, mNewMemberCount);
        countInfoView.setText(Html.fromHtml(countText));
    }

    @Override
    public String getCid() {
        return "c_eco_1lbqkyyz";
    }

    @Override
    protected String getPageName() {
        return "";
    }
}
