/*
 * Splits the message screen into a list pane and a detail pane, each a child fragment in its own
 * container. When the activity is created, the detail pane gets the empty view and the list pane
 * gets a fresh list fragment. showDetail later swaps only the detail pane, choosing the fragment
 * from the message's type and passing the message id as the "data" argument. Every transaction
 * here uses commitAllowingStateLoss, so a swap is queued rather than applied at once, and it is
 * not rejected after state was saved.
 */
package com.sankuai.erp.module.buffet.orderreceiving;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTO;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTypeEnum;
import com.sankuai.erp.module.buffet.orderreceiving.detail.DcDetailEmptyViewFragment;
import com.sankuai.erp.module.buffet.orderreceiving.detail.callwaiter.DcDetailCallWaitorFragment;
import com.sankuai.erp.module.buffet.orderreceiving.detail.order.DcDetailOrderFragment;
import com.sankuai.erp.module.buffet.orderreceiving.detail.pay.DcDetailPayViewFragment;
import com.sankuai.erp.platform.ui.BaseFragment;

/**
 * 简餐，闭环消息Fragment
 *
 */
public class BuffetMsgFragment extends BaseFragment {
    public static final String TAG = "BuffetMsgFragment";


    public static BuffetMsgFragment newInstance() {
        return new BuffetMsgFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.buffet_msg_fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initChildFragments();
    }

    /**
     * Uses replace so that a call after activity recreation swaps in new children instead of
     * stacking them on top of the restored ones.
     */
    private void initChildFragments() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_buffet_msg_detail, new DcDetailEmptyViewFragment(), "DcDetailEmptyViewFragme");
        transaction.replace(R.id.fl_buffet_msg_list, BuffetMsgListFragment.newInstance(), "BuffetMsgListFragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * A null message resets the detail pane to the empty view. Otherwise the type picks the
     * fragment: SERVICE_CALL opens the call-waiter detail, PAY_FIRST or PAY_LAST opens the order
     * detail, and CHECKOUT opens the pay detail; any other type leaves the pane unchanged and
     * commits nothing. For example, a PAY_LAST message with id 42 replaces the pane with an order
     * detail whose arguments hold data=42.
     */
    public void showDetail(BuffetMessageTO message) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (message == null) {
            transaction.replace(R.id.fl_buffet_msg_detail, new DcDetailEmptyViewFragment(), "DcDetailEmptyViewFragme");
            transaction.commitAllowingStateLoss();
        } else {
            Bundle bundle = new Bundle();
            int type = message.getType();
            long messageId = message.getId();
            if (type == BuffetMessageTypeEnum.SERVICE_CALL.status) {
                DcDetailCallWaitorFragment currentFragment = new DcDetailCallWaitorFragment();
                bundle.putLong("data", messageId);
                // A freshly created fragment is never added yet, so this check passes and the
                // arguments are set before the transaction attaches the fragment.
                if (!currentFragment.isAdded()) {
                    currentFragment.setArguments(bundle);
                }
                transaction.replace(R.id.fl_buffet_msg_detail, currentFragment, "DcDetailCallWaitorFragm");
                transaction.commitAllowingStateLoss();
            } else if (type == BuffetMessageTypeEnum.PAY_FIRST.status ||
                    type == BuffetMessageTypeEnum.PAY_LAST.status) {
                DcDetailOrderFragment currentFragment = new DcDetailOrderFragment();
                bundle.putLong("data", messageId);
                if (!currentFragment.isAdded()) {
                    currentFragment.setArguments(bundle);
                }
                transaction.replace(R.id.fl_buffet_msg_detail, currentFragment, "DcDetailOrderFragment");
                transaction.commitAllowingStateLoss();
            } else if (type == BuffetMessageTypeEnum.CHECKOUT.status) {
                DcDetailPayViewFragment currentFragment = new DcDetailPayViewFragment();
                bundle.putLong("data", messageId);
                if (!currentFragment.isAdded()) {
                    currentFragment.setArguments(bundle);
                }
                transaction.replace(R.id.fl_buffet_msg_detail, currentFragment, "DcDetailPayViewFragment");
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
