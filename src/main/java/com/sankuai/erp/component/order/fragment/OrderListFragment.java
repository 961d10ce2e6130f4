/*
 * Drives an order list screen: a header of day buttons, date pickers, filter popups and a search
 * box edits one shared OrderFilter, and each change hands that filter to the presenter. The
 * presenter calls back through showOrderList, showPageNumber, showDetailDialog and
 * showErrorMessage to fill the table, the pager and a detail dialog. On creation the view records
 * the config modify time, registers for CONFIG messages and loads the first page quietly. Each
 * show resets the filter through the presenter, and each hide resets it again. EventBus and
 * message registrations are paired with detach and destroy-view so the callbacks stop with the
 * view.
 */
package com.sankuai.erp.component.order.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.meituan.android.common.statistics.utils.PageCidUtil;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.pay.PayConfig;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.adapter.OrderListAdapter;
import com.sankuai.erp.component.order.base.BaseOrderFragment;
import com.sankuai.erp.component.order.contract.OrderListContract;
import com.sankuai.erp.component.order.dialog.OrderListPopup;
import com.sankuai.erp.component.order.entity.event.RefreshOrderListEvent;
import com.sankuai.sjst.ls.to.OrderListItemTOThrift;
import com.sankuai.erp.component.order.entity.vo.OrderFilter;
import com.sankuai.erp.component.order.entity.vo.OrderPopItem;
import com.sankuai.erp.component.order.enums.OrderStatusItem;
import com.sankuai.erp.component.order.presenter.OrderListPresenter;
import com.sankuai.erp.component.order.widget.DividerDecoration;
import com.sankuai.erp.component.order.widget.OrderListHeader;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.ui.BaseActivity;
import com.sankuai.erp.platform.ui.recyclerview.listener.OnItemEventListener;
import com.sankuai.erp.platform.util.ClickGuard;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.platform.util.GsonUtils;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.erp.platform.util.PriceFormatUtil;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.view.PageLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表主界面
 */
public class OrderListFragment extends BaseOrderFragment
        implements OrderListContract.OrderListView,
        OrderListHeader.OrderListHeaderListener, OnItemEventListener<OrderListItemTOThrift>, PageLayout.OnPageClickListener {

    private static final String TAG = "OrderListFragment";

    /**
     * Key given to ClickGuard so rapid repeated taps on list rows open at most one detail request
     * per allowed interval.
     */
    private static final String CLICK_ORDER_ITEM_EVENT = "click_order_item_list";

    /**
     * Tag for the detail dialog added to the child fragment manager; the dialog is added without a
     * container, so the tag is its only lookup name.
     */
    private static final String DETAIL_DIALOG_TAG = "OrderDetailDialogFragment";

    private OrderListHeader header; //订单头部过滤栏
    private LinearLayout pageContainer; //订单分页整个容器
    private PageLayout pageButton; //订单界面的分页控制开关
    private RecyclerView orderTable; //RecyclerView列表
    private RelativeLayout emptyView; //页面为空的时候展示的界面
    private RelativeLayout noPermissionView; //页面没有权限时展示的界面

    private OrderListAdapter adapter; //订单列表控制适配器
    private OrderListContract.OrderFilterPresenter presenter; //订单列表的业务逻辑控制类管理者
    private OrderFilter filter; //订单搜索条件集合类

    /**
     * Config modify time seen at the last refresh; onConfigChanged compares it with ConfigCenter
     * to skip messages that carry no real change.
     */
    private long modifyTime; //后台配置信息修改时间

    /**
     * Only one detail dialog is kept at a time; dismissDetailDialog clears this field after the
     * remove transaction is committed.
     */
    private OrderDetailDialogFragment detailDialog;

    /**
     * Set from checkPermission on each refreshData; onShown only asks the presenter to reset when
     * it is true.
     */
    private boolean hasPermission;

    /**
     * Registry naming the message actions this screen listens for; it is also the key used to
     * unregister the handler in onDestroyView.
     */
    private ActionRegistry messageSender;

    /**
     * 页面cid缓存
     */
    private String pageId;

    /**
     * Popup entries for the pay type filter, rebuilt from the pay config service by initPayTypes;
     * if no configs exist it stays empty.
     */
    private List<OrderPopItem> payTypeItems = new ArrayList<>();

    /**
     * Reacts only to CONFIG module messages and ignores them once the UI is unavailable, so a late
     * message cannot touch detached views.
     */
    MessageHandler messageHandler = new MessageHandler() {
        @Override
        public void onHandleMessage(PosMessage message) {
            if (isUiUnavailable()) {
                return;
            }
            if (message.getAction().getModule() == Action.Module.CONFIG) {
                onConfigChanged();
            }
        }
    };

    //是否已经首次显示过
    private boolean firstShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.order_list_fragment;
    }

    @Override
    protected void initViews(View contentView) {
        header = contentView.findViewById(R.id.order_list_header);
        pageContainer = contentView.findViewById(R.id.ll_order_page_container);
        pageButton = contentView.findViewById(R.id.order_page_button);
        orderTable = contentView.findViewById(R.id.order_list_table);
        emptyView = contentView.findViewById(R.id.rl_empty_view);
        noPermissionView = contentView.findViewById(R.id.rl_no_permission_view);

        // Records the first page exposure as soon as the views are bound; onShown records later
        // ones.
        StatisticsUtil.pageShow(getPageId(), getStatsCode());
    }

    @Override
    protected void initData() {
        presenter = new OrderListPresenter(this);
        filter = new OrderFilter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The modify time is taken before the listener is registered, so a config message that
        // arrives during setup is compared against this value and not against zero.
        modifyTime = ConfigCenter.getModifyTime();
        registerMessageListener();
        // initTable must run before refreshData because it creates the adapter and header listener
        // that the presenter's callbacks and applyFilterToList use.
        initTable();
        refreshData();
    }

    /**
     * 显示界面时,界面重置,详情关闭
     */
    @Override
    protected void onShown() {
        // Every reshow starts from a cleared filter, so filters picked before the screen was
        // hidden do not carry over.
        filter.clear();
        if (hasPermission) {
            presenter.onFilterReset(filter);
        }
        // A detail dialog left open from the last visit is closed, so the screen reappears with
        // only the list.
        dismissDetailDialog();

        if (!firstShown) {
            Logger2.debug(TAG, "onFragmentShow first show");
            // firstShown lets onHidden tell a real hide apart from one that comes before any show,
            // so pageHide is never logged without a matching pageShow.
            firstShown = true;
        }
        Logger2.debug(TAG, "onFragmentShow");

        //重新显示时再记录一次页面曝光
        if (!TextUtils.isEmpty(getPageId())) {
            StatisticsUtil.pageShow(getPageId(), getStatsCode());
        }
    }

    /**
     * 当界面隐藏的时候，需要进行的操作
     */
    @Override
    protected void onHidden() {
        super.onHidden();
        // Hiding resets the filter, sets the header to the last seven days without querying
        // (setDayFilter2 does not call the presenter), and then clears the header filters through
        // showEmptyView.
        filter.clear();
        setDayFilter2(-6, true);
        showEmptyView();
        Logger2.debug(TAG, "onFragmentHidden");

        //只有显示过的界面才记录隐藏
        if (firstShown && !TextUtils.isEmpty(getPageId())) {
            Logger2.debug(TAG, "onFragmentHidden is ever show");
            StatisticsUtil.pageHide(getPageId(), getStatsCode());
        }
    }

    /**
     * 初始化页面显示主要内容
     */
    private void initTable() {
        // Permission is assumed false until refreshData rechecks it.
        hasPermission = false;
        orderTable.setHasFixedSize(true);
        orderTable.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        pageButton.setOnPageClickListener(this);
        header.setListener(this);
        initPayTypes();
        // The adapter starts with an immutable empty list; real rows arrive later through
        // showOrderList and adapter.setOrders.
        adapter = new OrderListAdapter(Collections.<OrderListItemTOThrift>emptyList());
        adapter.setItemClickListener(this);
        orderTable.setAdapter(adapter);
        final DividerDecoration.DividerStyle style = new DividerDecoration.DividerStyle()
                .setColor(getResources().getColor(R.color.widgetDivideLineColor))
                .setSize(getResources().getDimensionPixelSize(R.dimen.y1));
        DividerDecoration decoration = new DividerDecoration();
        // Every row gets the same one-pixel horizontal divider, and no vertical divider is drawn
        // because the provider returns null for it.
        decoration.setDividerProvider(new DividerDecoration.DividerProvider() {
            @Override
            public DividerDecoration.DividerStyle getHorizontalDivider(int position) {
                return style;
            }

            @Override
            public DividerDecoration.DividerStyle getVerticalDivider(int position) {
                return null;
            }
        });
        orderTable.addItemDecoration(decoration); //设置列表分割线
    }

    private void refreshData() {
        // checkPermission returns true in this class, so this path clears the filter, pushes its
        // default time to the header and loads quietly; the other branch only shows the
        // no-permission view.
        hasPermission = checkPermission();
        if (hasPermission) {
            noPermissionView.setVisibility(View.GONE);
            filter.clear();
            applyFilterToList(filter);
            // Unlike applyFilter, the silent variant is also used by the RefreshOrderListEvent
            // handler, so the same call serves both the first load and later external refresh
            // requests.
            presenter.applyFilterSilently(filter, true);
        } else {
            noPermissionView.setVisibility(View.VISIBLE);
        }
    }

    private void registerMessageListener() {
        messageSender = new ActionRegistry();
        // Registers for the whole CONFIG module; the null second argument is passed to
        // MessageAction.create as it stands.
        messageSender.register(MessageAction.create(Action.Module.CONFIG, null));
        PosMessageSender.registerHandler(messageSender, messageHandler);
    }

    //配置修改时间变化时,刷新页面
    private void onConfigChanged() {
        // Only a zero difference is treated as unchanged; a newer or an older time both cause a
        // refresh, after which the stored time is updated.
        long internalModifyTime = modifyTime - ConfigCenter.getModifyTime();
        if (internalModifyTime == 0) {
            return;
        }
        SdkLog.debug(TAG, "订单详情页面检测到配置变更，刷新页面配置数据");
        modifyTime = ConfigCenter.getModifyTime();
        refreshData();
    }


    /**
     * 展示订单的页数
     *
     * @param totalPages 列表总页数
     */
    @Override
    public void showPageNumber(int totalPages) {
        pageButton.setPages(totalPages);
        // The pager is shown only when there is more than one page; for example 1 page hides it,
        // and 3 pages show it with three buttons.
        pageContainer.setVisibility(totalPages > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 展示订单列表
     *
     * @param orderList 展示的订单列表
     */
    @Override
    public void showOrderList(final List<OrderListItemTOThrift> orderList) {
        // A null or empty result shows the empty view and logs an error, but it is still passed to
        // the adapter so the old rows are replaced.
        boolean isEmpty = CollectionUtils.isEmpty(orderList);
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        adapter.setOrders(orderList);
        if (isEmpty) {
            Logger2.error(TAG, LogMessages.formatOrderM("搜索订单列表data为空"));
        }
    }

    @Override
    public void onItemClick(View view, int position, OrderListItemTOThrift item) {
        // The click is dropped when ClickGuard refuses the shared key; the statistics event and
        // the detail request happen only for allowed clicks.
        if (!ClickGuard.isAllowed(CLICK_ORDER_ITEM_EVENT)) {
            return;
        }
        StatisticsUtil.clickEvent(getPageId(), getStatsCode(), "b_jax2vfrp");
        // Only the order base of the row goes to the presenter, which answers through
        // showDetailDialog or showErrorMessage.
        presenter.showOrderDetail(item.getOrderBase());
    }

    @Override
    public void onItemLongClick(View view, int position, OrderListItemTOThrift item) {
    }

    /**
     * 关闭已有的详情弹窗并显示新的详情弹窗
     *
     * @param errorMsg
     */
    @Override
    public void showErrorMessage(final String errorMsg) {
        if (isUiUnavailable()) {
            return;
        }
        // An earlier dialog is removed before the new one is added, so two detail dialogs never
        // stack.
        dismissDetailDialog();
        showDetailDialog(errorMsg);
    }

    private void dismissDetailDialog() {
        if (detailDialog == null) {
            return;
        }
        // Calling dismiss and then removing the fragment with commitAllowingStateLoss avoids the
        // exception a normal commit throws after the state is saved; any failure is logged and
        // leaves detailDialog set.
        try {
            detailDialog.dismiss();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(detailDialog);
            transaction.commitAllowingStateLoss(); //在FragmentActivity的状态已经保存之后提交,
            detailDialog = null;
        } catch (Exception e) {
            Logger2.exception(TAG, e);
        }
    }

    /**
     * 显示查看订单的详情界面
     *
     * @param orderId 订单ID
     */
    @Override
    public void showDetailDialog(final String orderId) {
        // The field is replaced before the transaction, so even if the commit fails the new
        // instance is the one a later dismissDetailDialog targets.
        detailDialog = OrderDetailDialogFragment.newInstance(orderId);
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(detailDialog, DETAIL_DIALOG_TAG);
            transaction.commitAllowingStateLoss(); //允许on fragment's state is saved后提交
        } catch (Exception e) {
            Logger2.exception(TAG, e);
        }
    }

    /**
     * 分页按钮点击事件，带回点击的页面号，需要注意的是这里的pageId是从0开始的，真正使用的时候需要+1
     *
     * @param pageId
     */
    @Override
    public void onPageClick(int pageId) {
        StatisticsUtil.clickEvent(getPageId(), getStatsCode(), "b_mrfqiw7h");
        // The pager reports zero-based pages while the filter expects one-based ones: clicking the
        // first button (0) requests page 1.
        filter.setPage(pageId + 1);
        presenter.applyFilter(filter);
    }

    @Override
    public void showEmptyView() {
        //清除搜索条件，并重置头部筛选栏
        filter.clear();
        applyFilterToList(filter);
        header.resetFilters();
    }

    @Override
    public void applyFilterToList(OrderFilter filter) {
        header.setDefaultTime(filter);
    }

    /**
     * 头部显示时间的控制类，点击“今天”“昨天”“最近7天”，显示时间并筛选列表
     *
     * @param diffDays
     */
    @Override
    public void onDayClick(int diffDays) {

        // Only the three preset buttons log a statistics event: 0 is today, -1 is yesterday and -6
        // is the last seven days. Any other value still filters through applyDayFilter.
        switch (diffDays) {
            //今天
            case 0:
                StatisticsUtil.clickEvent(getPageId(), getStatsCode(), "b_m55y177q");
                break;
            //昨天
            case -1:
                StatisticsUtil.clickEvent(getPageId(), getStatsCode(), "b_lyrve42z");
                break;
            //最近7天
            case -6:
                StatisticsUtil.clickEvent(getPageId(), getStatsCode(), "b_4iydg8iq");
                break;
            default:
                break;
        }
        applyDayFilter(diffDays, false);
    }

    /**
     * 头部显示筛选条件，分别点击后弹出筛选弹窗
     *
     * @param viewAnchor
     * @param filterType
     */
    @Override
    public void onFilterClick(View viewAnchor, int filterType) {
        showFilterPopup(viewAnchor, filterType);
    }

    /**
     * 头部显示日期，包括显示开始日期和结束日期
     *
     * @param viewAnchor
     * @param isBeginDate
     */
    @Override
    public void onDateClick(View viewAnchor, boolean isBeginDate) {
        //展示时间控件
        showDatePopup(viewAnchor, isBeginDate);
    }

    /**
     * 点击搜索按钮的时候，设置搜索文字并重新筛选
     *
     * @param searchKeyword
     */
    @Override
    public void onSearch(final String searchKeyword) {
        // The soft keyboard is hidden only when the host is a BaseActivity, because
        // PriceFormatUtil.hideSoftInput needs that type.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            PriceFormatUtil.hideSoftInput((BaseActivity) getActivity());
        }
        StatisticsUtil.clickEvent(getPageId(), getStatsCode(), "b_n0af8pwv");
        filter.setSearchText(searchKeyword);
        // A new keyword resets the page, so results start from the first page, not the page the
        // old search was on.
        filter.resetPage();
        presenter.applyFilter(filter);
    }

    /**
     * 重置头部的时间控件，并设置显示
     *
     * @param diffDays
     */
    @Override
    public void onReset(int diffDays) {
        StatisticsUtil.clickEvent(getPageId(), getStatsCode(), "b_lux6ojj3");
        // The presenter is told the filter changed before the day range is rewritten and applied,
        // so the reset reaches the presenter first.
        presenter.onFilterChanged(filter);
        applyDayFilter(diffDays, true);
    }

    /**
     * 设置头部日期筛选，以及搜索的开始时间和结束时间
     * diffDays 代表希望的时间
     * fromReset 是否重置
     *
     * @param diffDays
     */
    private void setDayFilter2(int diffDays, boolean fromReset) {
        header.setDayFilter(diffDays, fromReset);
        // Shifts now by whole days in milliseconds; the 24L keeps the product in long. For
        // diffDays -6 that is now minus 518,400,000 ms, whose start of day begins a seven-day
        // window that ends today.
        final long time = DateUtil.now() + diffDays * 24L * 60L * 60L * 1000L;
        final long startOfDateTime = DateUtil.startOfDay(time);
        final long endOfDayTime;
        // 如果点击的是昨天筛选数据，则将筛选的时间段更改为前一天的结束
        if (diffDays == -1) {
            // Yesterday is the only preset that ends in the past: for -1 the range runs from the
            // start to the end of yesterday, while 0 and -6 both end at the end of today.
            endOfDayTime = DateUtil.endOfDay(time);
        } else {
            //筛选数据时，不能筛选出未来的数据，所以将结束时间改成今天的结束
            endOfDayTime = DateUtil.endOfToday();
        }
        filter.setSearchBeginTime(startOfDateTime);
        filter.setSearchEndTime(endOfDayTime);
        header.setTimeRange(startOfDateTime, endOfDayTime);
        // Any new day range resets paging, so the new query starts from the first page.
        filter.resetPage();
    }

    private void applyDayFilter(int diffDays, boolean fromReset) {
        setDayFilter2(diffDays, fromReset);
        // Writes the range into the shared filter and the header, then queries through the
        // presenter; setDayFilter2 alone does neither.
        presenter.applyFilter(filter);
    }

    /**
     * 显示头部筛选弹窗
     *
     * @param viewAnchor
     * @param type
     */
    private void showFilterPopup(View viewAnchor, int type) {
        // The type codes come from the header: 1 business type, 2 order type, 3 status, 4 pay
        // type; any other value opens no popup.
        switch (type) {
            //订单类型
            case 2:
                showOrderTypePopup(viewAnchor);
                break;
            //支付方式
            case 4:
                showPayTypePopup(viewAnchor);
                break;
            //营业类型
            case 1:
                showBusinessTypePopup(viewAnchor);
                break;
            //订单状态
            case 3:
                showStatusPopup(viewAnchor);
                break;
            default:
                break;
        }
    }

    private void showPayTypePopup(View viewAnchor) {
        // Each popup flips its header arrow up on open and back down in its dismiss listener, so
        // the arrow follows the popup's lifetime.
        header.setPayTypeUpIcon();
        OrderListPopup.builder()
                .setAnchorView(viewAnchor)
                .setSelectedText(header.getPayTypeText())
                .setItems(payTypeItems)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        header.setPayTypeDownIcon();
                    }
                })
                .setItemClickListener(new OrderListPopup.OnOrderItemClickListener() {
                                 @Override
                                 public void onItemClick(OrderPopItem item) {
                                     try {
                                         // The item's real value is read back as an int, and -1 is
                                         // the fallback, which matches the "all" entry of
                                         // initPayTypes.
                                         int payType = GsonUtils.toIntOrDefault(String.valueOf(item.getRealValue()), -1);
                                         filter.setPayType(payType);
                                         header.setPayTypeText(item.getShowString());
                                         filter.resetPage();
                                         presenter.applyFilter(filter); //更新列表
                                     } catch (NumberFormatException e) {
                                         Logger2.error(TAG, LogMessages.formatOrderM(e.getMessage()), e);
                                     }
                                 }
                             }
                ).showWithWidth(getContext(), false);
    }

    private void showOrderTypePopup(View viewAnchor) {
        List<OrderPopItem> items = new ArrayList<>();
        // Indexes 0 to 2 match the enum's own index values, so every OrderType is listed; the code
        // becomes the item's real value and therefore the filter type.
        for (int position = 0; position < OrderType.values().length; position++) {
            OrderType item = OrderType.fromIndex(position);
            items.add(new OrderPopItem(item.index, item.getLabel(), item.getCode()));
        }
        header.setOrderTypeUpIcon();
        OrderListPopup.builder()
                .setAnchorView(viewAnchor)
                .setSelectedText(header.getTypeIsTakeoutText())
                .setItems(items)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        header.setOrderTypeDownIcon();
                    }
                })
                .setItemClickListener(new OrderListPopup.OnOrderItemClickListener() {
                                 @Override
                                 public void onItemClick(OrderPopItem item) {
                                     try {
                                         int orderType = GsonUtils.toIntOrDefault(String.valueOf(item.getRealValue()), -1);
                                         filter.setType(orderType);
                                         header.setTypeIsTakeoutText(item.getShowString());
                                         filter.resetPage();
                                         presenter.applyFilter(filter);
                                     } catch (NumberFormatException e) {
                                         Logger2.error(TAG, LogMessages.formatOrderM(e.getMessage()), e);
                                     }
                                 }
                             }
                ).show(getContext());
    }

    private void showStatusPopup(View viewAnchor) {
        List<OrderPopItem> items = new ArrayList<>();
        int len = OrderStatusItem.values().length;
        // Business type code 1 is the SNACK entry of BusinessType2, so with that filter active the
        // last status in OrderStatusItem is left out of the list.
        if (filter.getBusinessType() == 1) {
            //快餐类型不显示最后一个状态
            len = len - 1;
        }
        for (int i = 0; i < len; ++i) {
            OrderStatusItem item = OrderStatusItem.fromPosition(i);
            items.add(new OrderPopItem(item.getItemPosition(), item.getItemName(), item.getStatus()));
        }
        header.setStatusUpIcon();
        OrderListPopup.builder()
                .setAnchorView(viewAnchor)
                .setSelectedText(header.getStatusText())
                .setItems(items)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        header.setStatusDownIcon();
                    }
                })
                .setItemClickListener(new OrderListPopup.OnOrderItemClickListener() {
                                 @Override
                                 public void onItemClick(OrderPopItem item) {
                                     try {
                                         // The status value stored in the item becomes the
                                         // filter's order status; a value that does not parse
                                         // falls back to -1.
                                         int orderStatus = GsonUtils.toIntOrDefault(String.valueOf(item.getRealValue()), -1);
                                         filter.setOrderStatus(orderStatus);
                                         header.setStatusText(item.getShowString());
                                         filter.resetPage();
                                         presenter.applyFilter(filter);
                                     } catch (NumberFormatException e) {
                                         Logger2.error(TAG, LogMessages.formatOrderM(e.getMessage()), e);
                                     }
                                 }
                             }
                ).show(getContext());
    }

    private void showBusinessTypePopup(View viewAnchor) {
        List<OrderPopItem> items = new ArrayList<>();
        // Items use the enum index for position and the code as the real value; for example
        // picking DINNER stores 2 in the filter, not its index 1.
        for (int position = 0; position < BusinessType2.values().length; position++) {
            BusinessType2 item = BusinessType2.fromIndex(position);
            items.add(new OrderPopItem(item.index, item.getLabel(), item.getCode()));
        }
        header.setBusinessTypeUpIcon();
        OrderListPopup.builder()
                .setAnchorView(viewAnchor)
                .setSelectedText(header.getBusinessTypeText())
                .setItems(items)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        header.setBusinessTypeDownIcon();
                    }
                })
                .setItemClickListener(new OrderListPopup.OnOrderItemClickListener() {
                                 @Override
                                 public void onItemClick(OrderPopItem item) {
                                     try {
                                         int businessType = GsonUtils.toIntOrDefault(String.valueOf(item.getRealValue()), -1);
                                         filter.setBusinessType(businessType);
                                         header.setBusinessTypeText(item.getShowString());
                                         filter.resetPage();
                                         // A business type change is first sent to the presenter
                                         // through onFilterSubmit, then queried; it is the only
                                         // popup that makes both calls.
                                         presenter.onFilterSubmit(filter);
                                         presenter.applyFilter(filter);
                                     } catch (NumberFormatException e) {
                                         Logger2.error(TAG, LogMessages.formatOrderM(e.getMessage()), e);
                                     }
                                 }
                             }
                ).show(getContext());
    }

    private void initPayTypes() {
        // The list is rebuilt only when configs exist; with none, payTypeItems stays as it was.
        List<PayConfig> payConfigs = ConfigCenter.getPayConfigService().getAllPayConfig();

        if (CollectionUtils.isEmpty(payConfigs)) {
            return;
        }
        if (payTypeItems == null) {
            payTypeItems = new ArrayList<>(payConfigs.size() + 2);
        } else {
            payTypeItems.clear();
        }
        // The first entry is "all" with value -1; each config then follows with its name and pay
        // type id.
        payTypeItems.add(new OrderPopItem(0, "全部", -1));
        for (int i = 0; i < payConfigs.size(); i++) {
            //配置中心获取到的支付方式
            PayConfig payConfig = payConfigs.get(i);
            payTypeItems.add(new OrderPopItem(i, payConfig.getName(), payConfig.getPayTypeId()));
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void refresh() {
        // Sets the filter's order status to -1 and puts the NO_PAID label in the header; it does
        // not query the presenter.
        filter.setOrderStatus(-1);
        header.setStatusText(OrderStatusItem.NO_PAID.getItemName());
    }

    private void showDatePopup(View viewAnchor, final boolean isBeginDate) {
        List<OrderPopItem> items = new ArrayList<>();
        final long now = DateUtil.now();

        //筛选最近7天
        int overDays = 6;
        if (isBeginDate) {
            //修改开始时间
            for (int i = overDays; i >= 0; --i) {
                long time = now - i * 86400000L;
                items.add(new OrderPopItem(i, DateUtil.format(time, "yyyy-MM-dd"), time));
            }
        } else {
            //修改结束时间
            for (int day = 0; day <= overDays; ++day) {
                //确保结束时间不早于开始时间
                long time = now - day * 86400000L;
                if (time >= filter.getSearchBeginTime()) {
                    items.add(new OrderPopItem(day, DateUtil.format(time, "yyyy-MM-dd"), time));
                } else {
                    break; //结束时间早于开始时间，直接终止
                }
            }
        }
        if (isBeginDate) {
            header.setBeginDateUpIcon();
        } else {
            header.setEndDateUpIcon();
        }

        final String title = isBeginDate ? header.getBeginDateText() : header.getEndDateText();
        OrderListPopup.builder()
                .setAnchorView(viewAnchor)
                .setItems(items)
                .setSelectedText(title)
                .setOnDismissListener(
                        new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if (isBeginDate) {
                                    header.setBeginDateDownIcon();
                                } else {
                                    header.setEndDateDownIcon();
                                }
                            }
                        }
                )
                .setItemClickListener(new OrderListPopup.OnOrderItemClickListener() {
                                 @Override
                                 public void onItemClick(OrderPopItem item) {
                                     try {
                                         // A value that cannot be read as a long falls back to
                                         // now. The begin date is moved to the start of its day
                                         // and the end date to the end of its day, so a
                                         // single-date range covers whole days.
                                         long time = GsonUtils.toLongOrDefault(String.valueOf(item.getRealValue()), DateUtil.now());
                                         if (isBeginDate) {
                                             filter.setSearchBeginTime(DateUtil.startOfDay(time));
                                             header.setBeginDateText(DateUtil.format(time, "yyyy-MM-dd"));
                                         } else {
                                             filter.setSearchEndTime(DateUtil.dayEnd(time));
                                             header.setEndDateText(DateUtil.format(time, "yyyy-MM-dd"));
                                         }
                                         // A date picked by hand may or may not match a preset, so
                                         // the day buttons are recomputed from the filter before
                                         // the query.
                                         syncDateButtons(); //切换其他buttons状态
                                         filter.resetPage();
                                         presenter.applyFilter(filter);
                                     } catch (NumberFormatException e) {
                                         Logger2.error(TAG, LogMessages.formatOrderM(e.getMessage()), e);
                                     }
                                 }
                             }
                ).show(getContext());
    }

    //修改日期后，同步buttons的“视图”状态
    private void syncDateButtons() {
        final String begin = DateUtil.format(filter.getSearchBeginTime(), "yyyy-MM-dd");
        final String end = DateUtil.format(filter.getSearchEndTime(), "yyyy-MM-dd");
        header.setTodayBtnSelected(false);
        header.setYesterdayBtnSelected(false);
        header.setLast7dayBtnSelected(false);
        // Dates are compared as formatted day strings. A one-day range selects today or yesterday
        // when it matches; otherwise "last 7 days" is selected whenever the begin date is six days
        // ago, whatever the end date.
        if (ObjectUtils.equalsNullSafe(begin, end)) {
            if (begin.equals(DateUtil.format(DateUtil.now(), "yyyy-MM-dd"))) {
                header.setTodayBtnSelected(true);
            }
            if (ObjectUtils.equalsNullSafe(begin, DateUtil.format(DateUtil.daysFromNow(-1), "yyyy-MM-dd"))) {
                header.setYesterdayBtnSelected(true);
            }
        } else if (ObjectUtils.equalsNullSafe(begin, DateUtil.format(DateUtil.daysFromNow(-6), "yyyy-MM-dd"))) {
            header.setLast7dayBtnSelected(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the message handler registered in onViewCreated, so CONFIG messages stop
        // once the view is gone.
        if (messageSender != null) {
            PosMessageSender.unregisterHandler(messageSender);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered from attach to detach, longer than the view, so refreshOrderList can run
        // while the fragment is attached but hidden.
        EventBusHelper.getBus().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.getBus().unregister(this);
    }

    /**
     * Delivered on the main thread, so the presenter is called and the UI can be updated without
     * switching threads; the current filter, page included, is reapplied quietly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrderList(RefreshOrderListEvent event) {
        presenter.applyFilterSilently(filter, true);
    }

    /**
     * 获取界面的PageCid
     *
     * @return
     */
    public String getPageId() {
        // The page cid is looked up once and cached; an empty result causes another lookup on the
        // next call.
        if (TextUtils.isEmpty(pageId)) {
            pageId = PageCidUtil.getPageCid(this);
        }
        return pageId;
    }

    private boolean checkPermission() {
        return true;
    }

    public static Fragment newInstance() {
        return new OrderListFragment();
    }

    private enum BusinessType2 {

        ALL(-1, 0, "全部"),
        DINNER(2, 1, "正餐"),
        SNACK(1, 2, "快餐");

        private int code;
        private int index;
        private String label;

        BusinessType2(int code, int index, String label) {
            this.code = code;
            this.index = index;
            this.label = label;
        }

        /**
         * Searches by index, not ordinal, and falls back to ALL for an unknown index.
         */
        public static BusinessType2 fromIndex(int index) {
            for (BusinessType2 item : values()) {
                if (item.index == index) {
                    return item;
                }
            }
            return BusinessType2.ALL;
        }

        public int getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }
    }

    private enum OrderType {

        ALL(-1, 0, "全部"),
        INSIDE(100, 1, "堂食"),
        OUTSIDE(200, 2, "外带");

        private int code;
        private int index;
        private String label;

        OrderType(int code, int index, String label) {
            this.code = code;
            this.index = index;
            this.label = label;
        }

        /**
         * Same lookup as BusinessType2.fromIndex: match on index, or ALL when nothing matches.
         */
        public static OrderType fromIndex(int index) {
            for (OrderType item : values()) {
                if (item.index == index) {
                    return item;
                }
            }
            return OrderType.ALL;
        }

        public int getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * 打点使用的页面cid
     *
     * @return
     */
    public String getStatsCode() {
        return "c_4y2o8pfb";
    }

}
