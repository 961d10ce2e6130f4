/*
 * Hosts the member-list area of the member tab as a container that swaps between a list child and
 * a search child. The fragment listens for status messages on the message bus from onCreate until
 * onDestroy. A message with count 1 brings the list back, and count 2 opens a new search child.
 * The list child is added once under a fixed tag, so a restored child manager reuses it. The
 * search child is created anew each time and is removed when the list returns.
 */
package com.sankuai.erp.module.vip2.client.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.bean.message.VipStatusMessage;
import com.sankuai.erp.module.vip2.client.BaseFragment;
import com.sankuai.message.lib.MessageBus;
import com.sankuai.message.lib.MessageSubscriber;

/**
 * 会员中心主frameLayout
 */
public class VipHomeContentFragment extends BaseFragment {

    private static final String TAG = "VipHomeContentFragment";
    private VipListNormalFragment normalFragment;
    private VipListSearchFragment searchFragment;
    private FragmentManager childFragmentManager;
    /**
     * Dispatches on the message's count field: 1 shows the list and passes enabled along, 2 opens
     * search, and any other value is ignored. Messages that arrive while the fragment has no
     * activity are dropped.
     */
    private MessageSubscriber<VipStatusMessage> vipEventListener = new MessageSubscriber<VipStatusMessage>() {
        @Override
        public Class<VipStatusMessage> getEventType() {
            return VipStatusMessage.class;
        }

        @Override
        public void onEvent(VipStatusMessage message) {
            if (message == null || getActivity() == null) {
                return;
            }
            switch (message.count) {
                case 1:
                    switchContent(message.enabled);
                    break;
                case 2:
                    showSearch();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageBus.register(vipEventListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageBus.unregister(vipEventListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only while added. On each visibility change it forwards the hidden state and
        // returns to the list with vipAll set to false.
        if (isAdded()) {
            onHiddenChanged(!isVisibleToUser);
            switchContent(false);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.vip2_part_vip_content;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        childFragmentManager = getChildFragmentManager();
        // Reuses a list child that the child manager restored under TAG, so a recreated fragment
        // does not stack a second copy in the container.
        normalFragment = (VipListNormalFragment) childFragmentManager.findFragmentByTag(TAG);
        if (normalFragment == null) {
            normalFragment = new VipListNormalFragment();
        }
    }

    @Override
    protected void bindView() {
        super.bindView();
        if (childFragmentManager.findFragmentByTag(TAG) == null) {
            childFragmentManager.beginTransaction()
                                .add(R.id.content, normalFragment, TAG)
                                .commitNowAllowingStateLoss();
        }
    }

    /**
     * The vipAll flag is written into the list child's arguments only when a search child exists
     * and the bundle is non-null; otherwise the list is simply shown.
     */
    private void switchContent(boolean showAllFragment) {
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        if (searchFragment != null) {
            if (normalFragment.getArguments() != null) {
                normalFragment.getArguments().putBoolean("vipAll", showAllFragment);
            }
            transaction.remove(searchFragment);
        }
        transaction.show(normalFragment)
                   .commitAllowingStateLoss();
    }

    private void showSearch() {
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        if (searchFragment != null) {
            transaction.remove(searchFragment);
        }
        // Any previous search child is removed in the same transaction before the new one is
        // added, so at most one search child sits in the content container.
        searchFragment = new VipListSearchFragment();
        transaction.hide(normalFragment)
                            .add(R.id.content, searchFragment)
                            .commitNowAllowingStateLoss();
    }

    @Override
    protected String getPageName() {
        return "";
    }
}
