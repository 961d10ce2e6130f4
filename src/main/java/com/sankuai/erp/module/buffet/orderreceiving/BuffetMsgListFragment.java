/*
 * Shows the self-service message list with three status tabs, a page bar and a mode switch, and
 * opens a message's detail in the parent fragment when a row is clicked. One shared
 * MessageListParams holds the chosen tab status and page. Tab selection, page clicks and event-bus
 * refreshes all change or reuse it and call presenter.loadOrders, and the presenter answers
 * through showMessages, showMessageCount and setPages. Injection happens in initComponent, and
 * params is created in onActivityCreated. A config-update handler, registered in onViewCreated and
 * removed in onDestroyView, keeps the mode switch visible only for pay types other than ORDER.
 */
package com.sankuai.erp.module.buffet.orderreceiving;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.framework.enums.DCPayTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.module.buffet.BuffetComponentHolder;
import com.sankuai.erp.module.buffet.MessageDispatchAdapter;
import com.sankuai.erp.module.buffet.bean.BuffetMessageStatusEnum;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTO;
import com.sankuai.erp.module.buffet.bean.BuffetMsgListApiResponse;
import com.sankuai.erp.module.buffet.bean.DcAcceptMode;
import com.sankuai.erp.module.buffet.bean.MessageListParams;
import com.sankuai.erp.module.buffet.dispatcher.event.BuffetMessageResultEvent;
import com.sankuai.erp.module.buffet.dispatcher.event.BuffetNewMessageEvent;
import com.sankuai.erp.module.buffet.orderreceiving.base.BasePosFragment;
import com.sankuai.erp.module.buffet.orderreceiving.base.BaseRequestHost;
import com.sankuai.erp.module.buffet.orderreceiving.detail.dialog.BuffetOrderModeDialog;
import com.sankuai.erp.module.buffet.orderreceiving.detail.dialog.DefaultBuffetDialog;
import com.sankuai.erp.module.buffet.orderreceiving.detail.util.FragmentHelper;
import com.sankuai.erp.module.buffet.orderreceiving.widget.ChangeModeView;
import com.sankuai.erp.module.buffet.orderreceiving.widget.PageButtonLayout;
import com.sankuai.erp.module.buffet.util.SharedPrefs;
import com.sankuai.erp.platform.Releasable;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.ui.recyclerview.listener.OnItemEventListener;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.platform.util.ToastUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自助消息列表
 */
public class BuffetMsgListFragment extends BasePosFragment implements BuffetMsgListLayout.OnItemSingleViewClickListener,
        BuffetMsgListContract.View2, PageButtonLayout.OnPageClickListener, OnItemEventListener<BuffetMessageTO> {

    public static final String TAG = "BuffetMsgListFragment";

    /**
     * 各 tab 查询的消息状态：新消息、系统自动处理、已处理
     */
    private static final int[] TAB_STATUS = {BuffetMessageStatusEnum.NEW_MESSAGE.status,
            BuffetMessageStatusEnum.AUTO_OPERATION.status, BuffetMessageStatusEnum.OPERATED.status};

    /**
     * Set by the Dagger injection in initComponent and replaceable through setPresenter; every
     * load and confirmation goes through this instance.
     */
    @Inject
    BuffetMsgListContract.Presenter presenter;

    @BindView(R.id.recv_buffet_msg_list)
    BuffetMsgListLayout mMsgListLayout;

    @BindView(R.id.rcv_page_layout)
    PageButtonLayout mPageButtonLayout;

    @BindView(R.id.buffet_msg_list_empty_view)
    View emptyView;

    /**
     * Created in onViewCreated to subscribe to config-update messages and passed to
     * unregisterHandler in onDestroyView, so the registration lasts only as long as the view.
     */
    private ActionRegistry actionRegistry;

    //改变自助单模式
    @BindView(R.id.change_mode_view)
    ChangeModeView mChangeModeView;

    /**
     * Its three tab positions index TAB_STATUS and the three counts in showMessageCount, so adding
     * or reordering tabs means changing both.
     */
    @BindView(R.id.tab_buffet_list)
    TabLayout tab_buffet_list;


    @Override
    protected int getLayoutResId() {
        return R.layout.buffet_msg_list_fragment;
    }

    public static BuffetMsgListFragment newInstance() {
        return new BuffetMsgListFragment();
    }

    @Override
    protected void initComponent() {

        // Builds the component from the shared buffet component and a module made with this
        // fragment, then injects the presenter that the later loads use.
        DaggerBuffetMsgListComponent.builder()
                .appComponent(BuffetComponentHolder.getComponent())
                .buffetMsgListModule(new BuffetMsgListModule(this))
                .build().inject(this);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //初始化tab
        if (tab_buffet_list.getTabCount() == 0) {

            // Tabs are added only while the layout has none, so they are never duplicated; only
            // the first starts in the checked style.
            addTab("", true);
            addTab("", false);
            addTab("", false);
        }

        tab_buffet_list.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                View customView = tab.getCustomView();
                if (customView == null) return;
                customView.findViewById(R.id.tv_tab_title).setSelected(true);
                customView.findViewById(R.id.tv_tab_indicator).setBackgroundColor(getResources()
                        .getColor(R.color.buffet_base_linkColor));

                // A tab switch returns to page one of that tab's status and reloads with
                // orderListUpdate true, so the first row of the new list is opened. It relies on
                // params, which is created in onActivityCreated.
                params.selectedTab = tab.getPosition();
                params.status = TAB_STATUS[tab.getPosition()];
                params.selectedCondition = 1;
                presenter.loadOrders(params, true);
                // Clears the highlight left on rows from the previous tab.
                clearSelection();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tv_tab_title).setSelected(false);
                tab.getCustomView().findViewById(R.id.tv_tab_indicator).setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                // Reselecting the current tab only logs and does not reload.
                Logger2.trace(TAG, "onTabReselected " + tab.toString());
            }
        });


        //监听消息
        mMsgListLayout.setOnItemClickListener(this);
        // Row clicks reach onItemClick, clicks on a row's status button reach onSingleViewClick,
        // and page buttons reach onPageClick.
        mMsgListLayout.setOnItemSingleViewClickListener(this);
        mPageButtonLayout.setOnPageClickListener(this);

        // Sets the starting visibility; later changes come from messageHandler and
        // onHiddenChanged.
        updateChangeModeVisibility();

        //监听自助单模式跳转
        mChangeModeView.setShowRemindListener(new ChangeModeView.ShowRemindListener() {
            @Override
            public void onAutoRequested() {
                //跳转
                final BuffetOrderModeDialog dialog = new BuffetOrderModeDialog();
                // The dialog is given the mode currently saved in SharedPrefs, as a DcAcceptMode
                // code.
                int acceptMode = (SharedPrefs.isManualMode(getContext())) ? DcAcceptMode.MANUAL.getCode() : DcAcceptMode.AUTO.getCode();
                dialog.setAcceptMode(acceptMode);
                //监听dialog的跳转
                dialog.setListener(new DefaultBuffetDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftClick(View view) {
                        //关闭当前dialog
                        dialog.dismissAllowingStateLoss();
                    }

                    // Flips whichever mode is saved now to the other one, and closes the dialog in
                    // both cases.
                    @Override
                    public void onRightClick(View view) {
                        //点击切换按钮
                        if (SharedPrefs.isManualMode(getContext())) {
                            //切到自动模式，主动pull一次
                            mChangeModeView.switchToAuto();
                            MessageDispatchAdapter.getInstance().pullNewMessages(null);
                        } else {
                            //切到人工模式
                            mChangeModeView.switchToManual();
                        }
                        dialog.dismissAllowingStateLoss();
                    }
                });

                // Committed into the child fragment manager under the tag orderMode, with reuse
                // allowed.
                showFragment(dialog, true, "orderMode");
            }

        });

        actionRegistry = new ActionRegistry();
        // Only CONFIG/UPDATE messages are routed to messageHandler, which recomputes the mode
        // switch visibility.
        actionRegistry.register(MessageAction.create(Action.Module.CONFIG, Action.Config.UPDATE));
        PosMessageSender.registerHandler(actionRegistry, messageHandler);

    }

    /**
     * The switch is shown only when the business config service exists, reports a DC pay type and
     * that type is not ORDER. A missing service or a missing pay type hides it too.
     */
    private void updateChangeModeVisibility() {
        Logger2.error(TAG, "paymode is " + ConfigCenter.getConfigDataService().getBusinessConfig().getPayModel());
        if (ConfigCenter.getBusinessConfigService() != null && ConfigCenter.getBusinessConfigService().getDCPayType() != null) {
            if (ConfigCenter.getBusinessConfigService().getDCPayType() == DCPayTypeEnum.ORDER) {
                //现结单不能切换
                mChangeModeView.setVisibility(View.GONE);
            } else {
                mChangeModeView.setVisibility(View.VISIBLE);
            }
        } else {
            mChangeModeView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on each config update. The isAdded check skips the work once the fragment is no longer
     * attached, because the update touches its views.
     */
    private MessageHandler messageHandler = new MessageHandler() {
        @Override
        public void onHandleMessage(PosMessage msg) {
            if (!isAdded()) {
                return;
            }
            updateChangeModeVisibility();
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rechecks the pay type each time the fragment is shown again.
        if (!hidden) {
            updateChangeModeVisibility();
        }
    }


    /**
     * @param fragment  碎片窗体
     * @param reusable  是否复用fragment
     */
    private void showFragment(final Fragment fragment, final boolean reusable, final String fragmentTag) {
        // The factory hands back the given instance, and isFragmentReusable returns the caller's
        // flag whatever the previous fragment was; FragmentHelper uses both answers when
        // committing.
        FragmentHelper.commitFragment(getChildFragmentManager(), getActivity(), new FragmentHelper.FragmentFactory() {
            @Override
            public Fragment createFragment() {
                return fragment;
            }

            @Override
            public boolean isFragmentReusable(Fragment lastFragment) {
                return reusable;
            }
        }, fragmentTag);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Params are created or reset before the first load, which asks for the first row to be
        // opened (orderListUpdate true).
        initParams();
        presenter.loadOrders(params, true);
    }

    /**
     * Builds a custom tab view with title, count and indicator, which the tab listener and
     * showMessageCount later find by ID. The checked flag only picks the starting colours and
     * highlight.
     */
    private void addTab(String title, boolean checked) {

        View mView = LayoutInflater.from(getContext()).inflate(R.layout.buffet_msg_tab_layout, null);
        TextView tvTitle = mView.findViewById(R.id.tv_tab_title);
        TextView tvCount = mView.findViewById(R.id.tv_tab_count);
        View indicator = mView.findViewById(R.id.tv_tab_indicator);
        tvTitle.setText(title);
        tvCount.setText("0");

        if(checked) {
            tvCount.setBackground(getResources().getDrawable(R.drawable.buffet_msglist_tab_new));
            tvCount.setTextColor(getResources().getColor(R.color.buffet_white));
            indicator.setBackgroundColor(getResources().getColor(R.color.buffet_base_linkColor));

        } else {
            tvCount.setBackground(getResources().getDrawable(R.drawable.buffet_msglist_tab_normal));
            tvCount.setTextColor(getResources().getColor(R.color.buffet_message_count_text_num));
            indicator.setBackgroundColor(Color.TRANSPARENT);
        }
        tvTitle.setSelected(checked);
        tab_buffet_list.addTab(tab_buffet_list.newTab().setCustomView(mView));
    }

    /**
     * Shared query state: status, selected tab, page (selectedCondition) and page size.
     * Event-driven reloads pass it unchanged, so they refresh the tab and page the user is on. It
     * is null until onActivityCreated.
     */
    MessageListParams params;

    /**
     * Reuses an existing instance and resets its contents; a new one is made only the first time.
     */
    private void initParams() {
        if (params == null) {
            params = new MessageListParams();
        }
        params.reset();
    }

    @Override
    public void showMessages(List<BuffetMessageTO> buffetList, boolean orderListUpdate) {

        // A null or empty list shows the empty view instead of the list, and the list is still
        // handed to setupRecyclerList either way.
        if (CollectionUtils.isEmpty(buffetList)) {
            emptyView.setVisibility(View.VISIBLE);
            mMsgListLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            mMsgListLayout.setVisibility(View.VISIBLE);
        }

        mMsgListLayout.setupRecyclerList(buffetList);

        // When the caller asks for an update and row views are present, simulates a click on the
        // first row view with the first message. This opens that message's detail and selects the
        // row, and it passes through the same ClickGuard as a user click.
        if (orderListUpdate && mMsgListLayout.getRecyclerView().getChildCount() > 0) {
            onItemClick(mMsgListLayout.getRecyclerView().getChildAt(0), 0,
                    CollectionUtils.isEmpty(buffetList) ? null : buffetList.get(0));
        }
    }

    /**
     * 各消息条数刷新
     *
     * @param count @Nullable
     */
    @Override
    public void showMessageCount(BuffetMsgListApiResponse.MessageCount count) {
        // A null count is ignored, and counts are applied only once all three tabs exist.
        if (count == null) return;

        if (tab_buffet_list.getTabCount() < 3) {
            return;
        }
        TextView txt = tab_buffet_list.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_count);
        setCount(txt, count.newCount);

        txt = tab_buffet_list.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_count);
        setCount(txt, count.autoCount);

        txt = tab_buffet_list.getTabAt(2).getCustomView().findViewById(R.id.tv_tab_count);
        setCount(txt, count.oldCount);

        //根据条数更新页码
        if (params.selectedCondition == 1) {

            // The page buttons are rebuilt only while page one is requested, as after a tab
            // switch, and they use the count of the selected tab. On later pages the existing page
            // bar stays as it is.
            switch (tab_buffet_list.getSelectedTabPosition()) {
                case 0:
                    // For example, 25 new messages with a page size of 10 give 3 pages.
                    int pages1 = calcPages(count.newCount, params.pageSize);
                    setPages(pages1);
                    break;
                case 1:
                    int pages2 = calcPages(count.autoCount, params.pageSize);
                    setPages(pages2);
                    break;
                case 2:
                    int pages3 = calcPages(count.oldCount, params.pageSize);
                    setPages(pages3);
                    break;
            }
        }
    }

    /**
     * 设置tab的消息数量
     */
    private void setCount(TextView view, int num) {
        // For example, 5 shows "5", 1500 shows "999+", and 0 or a negative count hides the badge.
        if (num > 0 && num <= 999) {
            view.setText(String.valueOf(num));
            view.setVisibility(View.VISIBLE);
        } else if (num > 999) {
            view.setText("999+");
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Rounds up when the total leaves a remainder: with a page size of 10, a total of 25 gives
     * 25/10+1 = 3, 20 gives 2 and 0 gives 0.
     */
    private int calcPages(int total, int pageSize) {
        if (total % 10 != 0) {
            return total / pageSize + 1;
        }
        return total / pageSize;

    }

    @Override
    public void setPages(int pages) {
        mPageButtonLayout.setPages(pages);
    }

    @Override
    public void showToast(@NonNull String msg) {
        ToastUtils.show(msg, 17);

    }

    @Override
    public void setPresenter(@NonNull BuffetMsgListContract.Presenter presenter) {
        // Replaces the injected presenter; later loads use whichever presenter was set last.
        this.presenter = presenter;
    }

    @Override
    public void onPageClick(int neighborhoodPageNumber) {
        // The page number is converted by adding one, so 0 requests page 1, the same value a tab
        // switch sets. Only page 1 makes showMessageCount rebuild the page buttons. The reload
        // passes orderListUpdate true.
        params.selectedCondition = neighborhoodPageNumber + 1;
        clearSelection();
        presenter.loadOrders(params, true);
    }

    @Override
    public void onSingleViewClick(View itemView, BuffetMessageTO data, int position) {
        // Reached only from the status button of a service-call row that is still new, as wired in
        // BuffetMsgListLayout.bindClick; the presenter confirms that message.
        presenter.confirmMessage(data);
    }

    @Override
    public void onItemClick(View v, int pos, BuffetMessageTO buffetMessageTO) {
        // Clicks inside the ClickGuard window for this key are dropped, including the simulated
        // click from showMessages.
        if (!ClickGuard.isAllowed("click:button-click")) {
            Logger2.trace("click view: " + v + "too frequent.....");
            return;
        }

        // The detail is shown whenever the parent is a BuffetMsgFragment, even if the row is
        // already selected.
        Fragment fragment = getParentFragment();
        if (fragment instanceof BuffetMsgFragment) {
            ((BuffetMsgFragment) fragment).showDetail(buffetMessageTO);
        }

        // An already selected row keeps its state. Otherwise every visible row is cleared before
        // this one is marked.
        if (v.isSelected()) {
            return;
        }

        clearSelection();
        if (v != null) {
            v.setSelected(true);
        }
    }

    @Override
    public void onItemLongClick(View v, int pos, BuffetMessageTO buffetMessageTO) {
        Logger2.trace(TAG, "onLongItemClick");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered from attach to detach, so the two subscribers below receive events on the
        // main thread while the fragment is attached.
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregisterIfPresent(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageList(BuffetNewMessageEvent event) {
        // A new message reloads the current tab and page with orderListUpdate false, so the open
        // detail is not replaced by a first-row click.
        presenter.loadOrders(params, false);
    }

    /**
     * 消息操作结果event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageList(BuffetMessageResultEvent event){
        // After an operation result, reloads the same way and shows the event's toast text when it
        // is not empty.
        presenter.loadOrders(params, false);
        if(!TextUtils.isEmpty(event.showToast)) {
            showToast(event.showToast);
        }

    }


    /**
     * Walks only the row views currently attached to the RecyclerView and clears their selected
     * state.
     */
    private void clearSelection() {
        int count = mMsgListLayout.getRecyclerView().getChildCount();
        View view;
        for (int i = 0; i < count; i++) {
            view = mMsgListLayout.getRecyclerView().getChildAt(i);
            if (view != null) {
                mMsgListLayout.getRecyclerView().getChildAt(i).setSelected(false);
            }
        }
    }

    @Override
    public <T> void handleError(Throwable ex, String errorMsg, BaseRequestHost.Request2<T> request) {
        // Errors are only logged; no retry view is shown.
        Logger2.trace("showRetryView");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the config-update handler registered in onViewCreated, so it stops firing once
        // the view is gone.
        PosMessageSender.unregisterHandler(actionRegistry);
    }
}
