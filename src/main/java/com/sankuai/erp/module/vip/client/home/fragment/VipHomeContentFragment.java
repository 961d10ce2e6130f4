/*
 * Hosts a member list in the R.id.content container and swaps it for a search list when the
 * message bus asks. bindView adds the normal list fragment once. A VipStatusMessage with status 2
 * hides that list and adds a new search fragment over it. Status 1, or a visibility change,
 * removes the search fragment, shows the normal list again and writes the flag into its arguments.
 * The bus listener is registered in onCreate and unregistered in onDestroy.
 */
package com.sankuai.erp.module.vip.client.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.bean.message.VipStatusMessage;
import com.sankuai.erp.module.vip.client.BaseFragment;
import com.sankuai.message.lib.MessageBus;
import com.sankuai.message.lib.MessageSubscriber;

/**
 * 会员表页面的 Fragment
 */
public class VipHomeContentFragment extends BaseFragment {

    /**
     * Child manager set in initData; every transaction below runs through it, so the three
     * fragments live inside this fragment's own container.
     */
    private FragmentManager fragmentManager;
    private VipListNormalFragment listNormalFragment;
    private VipListSearchFragment searchFragment;

    @Override
    protected int getLayoutResID() {
        return R.layout.v_part_vip_content;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        fragmentManager = getChildFragmentManager();
        listNormalFragment = new VipListNormalFragment();
    }

    @Override
    protected void bindView() {
        super.bindView();
        fragmentManager.beginTransaction()
            .add(R.id.content, listNormalFragment)
            .commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageBus.register(messageListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageBus.unregister(messageListener);
    }

    /**
     * The isAdded guard keeps child transactions from running before the fragment is attached.
     * Once attached, visibility is passed on as the opposite hidden flag, and leaving or entering
     * the page drops any open search list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded()) {
            onHiddenChanged(!isVisibleToUser);
            updateVipAllState(false);
        }
    }

    /**
     * 更新全部会员列表状态
     */
    private void updateVipAllState(boolean isVipAll) {
        // With no search list created yet there is nothing to remove, so the normal list stays as
        // it is.
        if (searchFragment == null) {
            return;
        }

        // The flag is stored in the normal list's arguments before it is shown again; its effect
        // depends on how that fragment reads "vipAll".
        Bundle args = listNormalFragment.getArguments();
        args.putBoolean("vipAll", isVipAll);
        fragmentManager.beginTransaction()
            .remove(searchFragment)
            .show(listNormalFragment)
            .commitNowAllowingStateLoss();
    }

    /**
     * Routes bus messages by status: 2 opens the search list, 1 returns to the normal list with
     * the message's synced flag, and any other status or a null message is ignored.
     */
    private MessageSubscriber<VipStatusMessage> messageListener = new MessageSubscriber<VipStatusMessage>() {
        @Override
        public void onEvent(VipStatusMessage message) {
            if (message != null) {
                if (message.status == 2) {
                    showSearchList();
                } else if (message.status == 1) {
                    updateVipAllState(message.synced);
                }
            }
        }

        @Override
        public Class<VipStatusMessage> getEventType() {
            return VipStatusMessage.class;
        }
    };

    /**
     * A new search fragment is made on each call. The normal list is only hidden, not removed, so
     * its state survives the search.
     */
    private void showSearchList() {
        searchFragment = new VipListSearchFragment();
        fragmentManager.beginTransaction()
            .hide(listNormalFragment)
            .add(R.id.content, searchFragment)
            .commitNowAllowingStateLoss();
    }

    @Override
    protected String getPageName() {
        return "";
    }
}
