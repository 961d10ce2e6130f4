/*
 * Hosts the member screens inside R.id.content through the child fragment manager: VipHomeFragment
 * is added on bind, and detail screens are layered over it. A MessageBus subscriber, active from
 * onCreate to onDestroy, reads the action code in each VipInfoMessage. Depending on that code it
 * swaps between home and detail or opens a recharge or activation dialog. initData must create the
 * manager and the home fragment before bindView adds it.
 */
package com.sankuai.erp.module.vip.client.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.model.Router;
import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.bean.message.VipInfoMessage;
import com.sankuai.erp.module.vip.client.BaseFragment;
import com.sankuai.erp.module.vip.client.bean.VipInfoBean;
import com.sankuai.erp.module.vip.client.detail.fragment.VipDetailHomeFragment;
import com.sankuai.erp.module.vip.client.recharge.dialog.ActivateVipDialog;
import com.sankuai.erp.module.vip.client.recharge.dialog.RechargeInputDialog;
import com.sankuai.erp.module.vip.client.recharge.dialog.RechargePayDialog;
import com.sankuai.erp.module.vip.util.PermissionChecker;
import com.sankuai.message.lib.MessageBus;
import com.sankuai.message.lib.MessageSubscriber;

/**
 * Function:Fragment for "会员"
 */
@Route(group = "com.sankuai.erp.component.vip", name = "VipMainFragment")
public class VipMainFragment extends BaseFragment implements Router {
    private FragmentManager mFragmentManager;

    private RechargeInputDialog mRechargeInputDialog;

    private RechargePayDialog mRechargePayDialog;

    private BaseFragment mHomeFragment;

    private BaseFragment mDetailFragment;

    private ActivateVipDialog mActivateDialog;

    /**
     * Dispatches on mAction: 301 shows detail, 401 returns home, 201 opens recharge and 101 opens
     * activation. Any other code is ignored.
     */
    private MessageSubscriber<VipInfoMessage> mVipInfoListener = new MessageSubscriber<VipInfoMessage>() {
        @Override
        public void onEvent(VipInfoMessage message) {
            VipInfoBean bean = message.vipInfo;
            if (bean.mAction == 301) {
                showDetail(message.vipInfo);
            } else if (bean.mAction == 401) {
                showHome();
            } else if (bean.mAction == 201) {
                // Recharge and activation stop silently when PermissionChecker denies them, so no
                // dialog appears.
                if (!PermissionChecker.hasChargePermission()) {
                    return;
                }
                String mCardNumber = message.vipInfo.mCardNumber;
                // An empty card number opens the input dialog so one can be entered. A non-empty
                // number goes straight to the pay dialog, preset through setMemberNo.
                if (TextUtils.isEmpty(mCardNumber)) {
                    mRechargeInputDialog = new RechargeInputDialog(getActivity());
                    mRechargeInputDialog.show();
                } else {
                    mRechargePayDialog = new RechargePayDialog(getActivity());
                    mRechargePayDialog.setMemberNo(mCardNumber);
                    mRechargePayDialog.show();
                }
            } else if (bean.mAction == 101) {
                if (!PermissionChecker.isActivateMemberAllowed()) {
                    return;
                }
                mActivateDialog = new ActivateVipDialog(getActivity());
                // The activation dialog gets the bean's mCustomerNO through setOrderNo.
                mActivateDialog.setOrderNo(message.vipInfo.mCustomerNO);
                mActivateDialog.show();
            }
        }

        @Override
        public Class<VipInfoMessage> getEventType() {
            return VipInfoMessage.class;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageBus.register(mVipInfoListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageBus.unregister(mVipInfoListener);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.v_main_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The child manager keeps the home and detail fragments nested in this fragment's view and
        // tied to its lifecycle.
        mFragmentManager = getChildFragmentManager();
        mHomeFragment = new VipHomeFragment();
    }

    @Override
    protected void bindView() {
        super.bindView();
        // commitNow runs the add at once instead of queuing it, and the state-loss variant does
        // not throw if state has already been saved.
        mFragmentManager.beginTransaction()
                .add(R.id.content, mHomeFragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    protected String getPageName() {
        return "";
    }

    private void showDetail(VipInfoBean bean) {
        // Each detail request builds a new fragment with the bean stored under the "data" key.
        // Home is hidden rather than removed, so its view and state are kept for showHome.
        mDetailFragment = new VipDetailHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        mDetailFragment.setArguments(bundle);
        mFragmentManager.beginTransaction()
                .hide(mHomeFragment)
                .add(R.id.content, mDetailFragment)
                .commitNowAllowingStateLoss();
    }

    private void showHome() {
        // Removes the detail fragment stored by the latest showDetail and shows the hidden home
        // fragment again in the same transaction.
        mFragmentManager.beginTransaction()
                .remove(mDetailFragment)
                .show(mHomeFragment)
                .commitNowAllowingStateLoss();
    }
}
