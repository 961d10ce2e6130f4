/*
 * Shows the dining-table floor: a strip of area tabs above a grid of table cards, with dialogs to
 * open, clear, add and edit tables and areas. Presenter calls load the data, and the presenter
 * calls back into showTableAreas and showTableList, which copy the results into areaList and
 * tables and rebuild the grid for selectedAreaId. Bus messages, lifecycle callbacks, the polling
 * handler and dialog outcomes all lead to dispatchUserVisible, reloadTables or clearSelection.
 * Each of these asks for a fresh load, and the last two also set the selection once it completes.
 * Polling is turned off while the page is paused, hidden or showing the merged-table popup, and
 * turned back on when those end.
 */
package com.sankuai.erp.component.table;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.component.bosshd.common.util.JsonUtil;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.messagesender.ActionRegistry;
import com.sankuai.erp.component.messagesender.MessageHandler;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.component.table.adapter.BaseTableAdapter;
import com.sankuai.erp.component.table.adapter.TableAreaAdapter;
import com.sankuai.erp.component.table.base.BaseFragment;
import com.sankuai.erp.component.table.bean.TableArea;
import com.sankuai.erp.component.table.listener.OnMergeTableChangedListener;
import com.sankuai.erp.component.table.listener.OnTableActionListener;
import com.sankuai.erp.component.table.listener.OnTableCountListener;
import com.sankuai.erp.component.table.listener.OnTableUpdateListener;
import com.sankuai.erp.component.table.util.GuideManager;
import com.sankuai.erp.component.table.util.ObjectEqualUtils;
import com.sankuai.erp.component.table.util.Preconditions;
import com.sankuai.erp.component.table.util.SpeedMeterTracker;
import com.sankuai.erp.component.table.vo.AreaVO;
import com.sankuai.erp.component.table.vo.TableVO;
import com.sankuai.erp.component.table.widget.MergeTablePopWindow;
import com.sankuai.erp.component.table.widget.TableAreaView;
import com.sankuai.erp.component.table.widget.TableBadgeDecoration;
import com.sankuai.erp.component.table.widget.TableRecyclerView;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.OrderOperationBo;
import com.sankuai.erp.framework.business.bean.OrderTableInfo;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.enums.TableStatusEnum;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.onlinepay.util.ClickThrottle;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.platform2.hostrouter.HostRouter;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.dialog.LoadingDialog2;
import com.sankuai.erp.widget.dialog.LeftClickListener;
import com.sankuai.erp.widget.dialog.MessageDialog;
import com.sankuai.erp.widget.dialog.NumberInputDialog;
import com.sankuai.erp.widget.dialog.RightClickListener;
import com.sankuai.erp.widget.view.CommonPageTitleLayout;
import com.sankuai.erp.widget.view.topbar.TopBarItemFactory;
import com.sankuai.erp.widget.view.topbar.TopBarItemTO;

import org.jetbrains.annotations.NotNull;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the click target for table cards and the popup, the badge provider
 * for the area tabs and the guide delegate for the grid, so most of its public methods are driven
 * by those collaborators.
 */
public class TableFragment extends BaseFragment implements BaseTableAdapter.OnItemClickListener2,
        TableContract.View2, OnTableCountListener, OnTableUpdateListener, OnTableActionListener {

    private static final String LOG_TAG = "TableFragment";

    // 错误码定义
    public static final int ERROR_CODE_TABLE_CANCEL = 112;
    /**
     * handleError ends without any dialog for this code and for ERROR_CODE_TABLE_CANCEL and
     * ERROR_CODE_TABLE_LOCKED.
     */
    public static final int ERROR_CODE_TABLE_BUSY = 111;
    public static final int ERROR_CODE_TABLE_LOCKED = 91005;

    /**
     * Bundle key under which getPageCid() is passed to the area and table edit dialogs.
     */
    public static final String PAGE_INFO_ARG_KEY = "pageInfo";
    static public final String CID_ARG_KEY = "cid";
    /**
     * Also used in initViews as the cap on pooled card views for view type 1001.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Created in initViews and set to null in onDestroyView, so every use checks for null;
     * setRefreshEnabled turns its periodic refresh on or off.
     */
    private TableRefreshHandler pollingHandler;
    /**
     * Created in initViews as a TablePresenter; setPresenter can replace it.
     */
    private TableContract.Presenter presenter;
    /**
     * Kept so that onDestroyView unregisters the same registry that registerMessageActions handed
     * to PosMessageSender.
     */
    private ActionRegistry messageSender;
    // UI组件
    private RelativeLayout rootLayout;
    private TableRecyclerView tableRecyclerView;
    private RelativeLayout noTablesLayout;
    private TableAreaView areaView;
    /**
     * Created the first time showTables runs; while it is showing, polling is off and table clicks
     * are resolved against its selection.
     */
    private MergeTablePopWindow tablePopup;
    private LoadingDialog2 loadingDialog;
    /**
     * Kept so that a second open request while this dialog is up is ignored, and so that
     * pauseTableWork can close it.
     */
    private NumberInputDialog customerCountDialog;
    /**
     * Each error dialog is dismissed and replaced by the next error of its kind, so at most one of
     * each kind is tracked here.
     */
    private MessageDialog errorRetryDialog;
    private MessageDialog errorDoneDialog;
    /**
     * Hidden by every showTableList call and never shown again in this class.
     */
    private View loadingView;
    // 辅助类对象
    private TableDiffCallback diffCallback;
    /**
     * Receives DiffUtil's updates and records the affected tables into changedTables.
     */
    private ListUpdateCallback updateCallback;
    private TableAreaAdapter areaAdapter;
    // 状态标识
    private boolean isFirstResume = true;
    /**
     * True until the first showTableList, which seeds the diff snapshot instead of diffing against
     * it.
     */
    private boolean isInitialLoad = true;
    /**
     * Areas as last shown: the loaded list, with an entry of id 1000000 added only when that list
     * is empty, and an entry of id 1000002 always appended last.
     */
    private List<TableArea> areaList = new ArrayList<>();
    /**
     * Every entry from the last load, including virtual entries with a non-zero virtual number;
     * the grid shows a filtered subset of it.
     */
    private List<Table> tables = new ArrayList<>();
    /**
     * Filled by TableUpdateCallback during updateTableDiff and cleared at the start of each diff.
     */
    private List<Table> changedTables = new ArrayList<>();
    /**
     * While this is 1000000, buildDisplayedTables includes the tables of every area;
     * indexOfSelectedArea falls back to it when the selected area disappears.
     */
    private int selectedAreaId = 1000000;
    /**
     * Captured when the fragment is constructed; config messages are ignored while ConfigCenter
     * still reports this same value.
     */
    private long lastModifyTime = ConfigCenter.getModifyTime();
    private GuideManager guideHelper = new GuideManager();
    private TextView guideTextView = null;
    /**
     * Drops every message while isInactive() is true, so nothing refreshes while the page cannot
     * show it; onResume and onVisible3 reload instead. A message with a null action is logged and
     * ignored, SELF messages go to handleSelfMessage and OTHER messages to handleOtherMessage.
     */
    private MessageHandler messageListener = new MessageHandler() {
        @Override
        public void onHandleMessage(PosMessage posMessage) {
            if (isInactive()) {
                return;
            }
            if (posMessage.getAction() == null) {
                SdkLog.error(LOG_TAG, LogMessages.formatDesktopV("- 接收到消息, posMessage.getAction is null"));
                return;
            }
            SdkLog.info(LOG_TAG, LogMessages.formatDesktopV(MessageFormat.format("- 接收到消息，Source：{0}，Module：{1}，Action：{2}，Object：{3}",
                    posMessage.getSource(), posMessage.getAction().getModule(),
                    posMessage.getAction().getAction(), posMessage.getObject())));
            PosMessage.Source source = posMessage.getSource();
            if (source == PosMessage.Source.SELF) {
                handleSelfMessage(posMessage);
            }
            if (source == PosMessage.Source.OTHER) {
                handleOtherMessage(posMessage);
            }
        }
    };

    @Override
    public void onItemClick(View view, int position, Object item) {
        onTableLongClick(view, position, (Table) item);
    }

    @Override
    public void onItemLongClick(View view, int position, Object item) {
        onTableClick(view, position, (Table) item);
    }


    /**
     * Maps an action from this device to a refresh. Table updates reload, and order updates or
     * discounts also reload but only while DataCenter holds an order with a non-empty id.
     * Transfers, selection changes and merges reload and then reselect the current order's table.
     * Cancellations reload and clear the selection. Config changes reload only if the config
     * modify time has moved.
     */
    private void handleSelfMessage(PosMessage message) {
        Order order = DataCenter.getInstance().getOrder();
        Enum action = message.getAction().getAction();
        if (action == Action.Table.UPDATE) {
            Logger2.trace(LOG_TAG, "Action.Table.UPDATE 更新桌台，刷新桌台数据");
            dispatchUserVisible(false);
        } else if (order != null && !TextUtils.isEmpty(order.getOrderId()) && (action == Action.Order.UPDATE || action == Action.Order.DISCOUNT)) {
            Logger2.trace(LOG_TAG, "Action.Order.UPDATE || Action.Order.DISCOUNT 更新桌台，刷新桌台数据");
            dispatchUserVisible(false);
        } else if (action == Action.Table.TRANSFER || action == Action.Table.SELECTED || action == Action.Table.TRANSFER_DISH) {
            Logger2.trace(LOG_TAG, "换桌、转菜、合单或者被合单，刷新桌台数据，刷新桌台选中状态，更新桌台，刷新桌台数据");
            reloadTables();
        } else if ((action == Action.Order.MERGE || action == Action.Order.BE_MERGED)) {
            Logger2.trace(LOG_TAG, "换桌、转菜、合单或者被合单，刷新桌台数据，刷新桌台选中状态，更新桌台，刷新桌台数据");
            reloadTables();
        } else if (action == Action.Order.CANCEL_ORDER || action == Action.Table.CLEAR_SELECTED) {
            Logger2.trace(LOG_TAG, "刷新桌台数据，取消桌台选中状态");
            clearSelection();
        } else if (action == Action.Config.UPDATE || action == Action.Config.TABLE) {
            Logger2.trace(LOG_TAG, "Action.Config.UPDATE || action == Action.Config.TABLE 刷新桌台数据，取消桌台选中状态");
            reloadIfConfigChanged();
        }
    }

    /**
     * Treats a config message as a repeat when ConfigCenter's modify time equals the last value
     * seen. Example: two Config.UPDATE messages for one change both read time T; the first stores
     * T and reloads with isFromConfigUpdate true, and the second returns early.
     */
    private void reloadIfConfigChanged() {
        long modifyTime = ConfigCenter.getModifyTime();
        if (lastModifyTime == modifyTime) {
            SdkLog.info(LOG_TAG, LogMessages.formatDesktopV("- 接收到同一消息，不处理"));
            return;
        }
        lastModifyTime = modifyTime;
        dispatchUserVisible(true);
    }

    /**
     * Handles messages from other devices, which must carry an OrderOperationBo; without one, or
     * without an action, the message is logged and dropped. Transfers and merges reload and
     * reselect, updates only reload, and config changes reload once per modify time, as in
     * reloadIfConfigChanged.
     */
    private void handleOtherMessage(PosMessage message) {
        MessageAction messageAction = message.getAction();
        OrderOperationBo orderOperationBo = extractOrderOperation(message);
        if (orderOperationBo == null || messageAction == null) {
            SdkLog.error(LOG_TAG, LogMessages.formatDesktopV(MessageFormat.format(" - 消息接收失败，orderOperationBo is {0}，messageAction is {1}",
                    orderOperationBo, messageAction)));
            return;
        }
        if (messageAction.getAction() == Action.Table.TRANSFER || messageAction.getAction() == Action.Order.MERGE) {
            reloadTables();
        } else if (messageAction.getAction() == Action.Table.UPDATE || messageAction.getAction() == Action.Order.UPDATE) {
            dispatchUserVisible(false);
        } else if (messageAction.getAction() == Action.Config.UPDATE || messageAction.getAction() == Action.Config.TABLE) {
            long modifyTime = ConfigCenter.getModifyTime();
            if (lastModifyTime == modifyTime) {
                SdkLog.info(LOG_TAG, LogMessages.formatDesktopV("OtherDevice - 接收到同一消息，不处理"));
                return;
            }
            lastModifyTime = modifyTime;
            dispatchUserVisible(true);
        }
        // A separate if rather than another else branch, so checkout and cancel clear the
        // selection regardless of the branch taken above.
        if (messageAction.getAction() == Action.Order.CHECK_OUT || messageAction.getAction() == Action.Order.CANCEL_ORDER) {
            clearSelection();
        }
    }

    /**
     * Loads through showConfirmDialog so that the selection is reapplied only after the load
     * succeeds, when tables already holds the fresh list. On failure, handleError gets the
     * subscription so that the retry dialog can run the load again.
     */
    private void reloadTables() {
        showConfirmDialog(new RxErpCallback<Boolean>() {
            @Override
            public void onSuccess(@NotNull Boolean result) {
                showOrderDetail(findCurrentTable());
            }

            @Override
            public void onError(@NotNull ApiException t, BaseErpRxTask.RxSubscription subscription) {
                handleError(t, t.getErrorMsg(), subscription);
            }
        });
    }

    /**
     * Finds the entry for the presenter's current order. It needs non-null order info, a non-zero
     * table id and a non-null order id, and then it matches both the table id and the order id, so
     * another order on the same table does not match. Every other case returns null, which
     * showOrderDetail treats as clearing the selection.
     */
    private Table findCurrentTable() {
        OrderTableInfo order = presenter.getOrderTableInfo();
        if (order == null) {
            SdkLog.error(LOG_TAG, LogMessages.formatDesktopV("- 加载桌台数据 - 当前订单桌台信息为null"));
            return null;
        }
        int tableId = order.getTableId();
        if (tableId == 0) {
            SdkLog.error(LOG_TAG, LogMessages.formatDesktopV("- 加载桌台数据 - 当前桌台ID为0"));
            return null;
        }
        String orderId = order.getOrderId();
        if (orderId == null) {
            SdkLog.error(LOG_TAG, LogMessages.formatDesktopV("- 加载桌台数据 - 当前订单ID为null"));
            return null;
        }
        if (CollectionUtils.isEmpty(tables)) {
            return null;
        }
        // Scans all entries, virtual ones included, and returns the first entry that matches.
        for (Table temp : tables) {
            if (temp.getTableId() == tableId && orderId.equals(temp.getOrderId())) {
                return temp;
            }
        }
        return null;
    }

    /**
     * Same load path as reloadTables, but it clears the selection in both the grid and the popup
     * once the load succeeds.
     */
    private void clearSelection() {
        showConfirmDialog(new RxErpCallback<Boolean>() {
            @Override
            public void onSuccess(@NotNull Boolean result) {
                showOrderDetail(null);
            }

            @Override
            public void onError(@NotNull ApiException t, BaseErpRxTask.RxSubscription subscription) {
                handleError(t, t.getErrorMsg(), subscription);
            }
        });
    }

    /**
     * Returns null for any payload that is not an OrderOperationBo, a null payload included, since
     * instanceof is false for null.
     */
    private OrderOperationBo extractOrderOperation(PosMessage posMessage) {
        Object object = posMessage.getObject();
        if (object instanceof OrderOperationBo) {
            return (OrderOperationBo) object;
        }
        return null;
    }

    /**
     * Builds a fresh registry of table, order and config actions and registers messageListener for
     * it. Called from loadData; onDestroyView unregisters the registry kept in messageSender.
     */
    private void registerMessageActions() {
        messageSender = new ActionRegistry();
        messageSender.register(MessageAction.create(Action.Module.TABLE, Action.Table.UPDATE));
        messageSender.register(MessageAction.create(Action.Module.TABLE, Action.Table.SELECTED));
        messageSender.register(MessageAction.create(Action.Module.TABLE, Action.Table.CLEAR_SELECTED));
        messageSender.register(MessageAction.create(Action.Module.TABLE, Action.Table.TRANSFER));
        messageSender.register(MessageAction.create(Action.Module.TABLE, Action.Table.TRANSFER_DISH));
        messageSender.register(MessageAction.create(Action.Module.ORDER, Action.Order.MERGE));
        messageSender.register(MessageAction.create(Action.Module.ORDER, Action.Order.BE_MERGED));
        messageSender.register(MessageAction.create(Action.Module.ORDER, Action.Order.CHECK_OUT));
        messageSender.register(MessageAction.create(Action.Module.ORDER, Action.Order.CANCEL_ORDER));
        messageSender.register(MessageAction.create(Action.Module.CONFIG, Action.Config.UPDATE));
        messageSender.register(MessageAction.create(Action.Module.CONFIG, Action.Config.TABLE));
        PosMessageSender.registerHandler(messageSender, messageListener);
    }

    /**
     * Attaches an empty arguments bundle; the fragment reads no arguments of its own.
     */
    public static TableFragment newInstance() {
        Bundle args = new Bundle();
        TableFragment fragment = new TableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.table_fragment_table;
    }


    /**
     * Binds views, helpers and listeners, and creates the presenter, so loadData needs initViews
     * to have run first. A null view is logged and leaves every field unset.
     */
    @Override
    protected void initViews(@Nullable View view) {
        SdkLog.info(LOG_TAG, LogMessages.formatDesktopV("initView"));
        if (view == null) {
            SdkLog.error(LOG_TAG, LogMessages.formatDesktopV("view is null"));
            return;
        }

        view.setClickable(true);
        rootLayout = view.findViewById(R.id.rl_table_root);
        tableRecyclerView = view.findViewById(R.id.rv_table);
        noTablesLayout = view.findViewById(R.id.rl_no_tables);
        areaView = view.findViewById(R.id.tab_area);
        loadingView = view.findViewById(R.id.fl_loading);
        guideTextView = view.findViewById(R.id.table_guide_ready);

        // Refresh callbacks are posted on the main looper and given this fragment.
        pollingHandler = new TableRefreshHandler(Looper.getMainLooper(), this);
        diffCallback = new TableDiffCallback();
        updateCallback = new TableUpdateCallback();

        // 桌台区域角标
        TableBadgeDecoration badgeDecoration = new TableBadgeDecoration(getContext());
        // The decoration asks this fragment for the badge numbers shown on the area tabs.
        badgeDecoration.setBadgeProvider(this);
        areaView.addItemDecoration(badgeDecoration);

        loadingDialog = new LoadingDialog2(getContext(), getString(R.string.table_loading));

        presenter = new TablePresenter(this);
        view.findViewById(R.id.tv_add_table)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses whichever area is selected at the moment of the click.
                        showAddTableDialog(selectedAreaId);
                    }
                });
        CommonPageTitleLayout pageTitleLayout = view.findViewById(R.id.common_topbar);
        pageTitleLayout.setCommonTopbarItem(new TopBarItemFactory() {
            @Override
            public List<TopBarItemTO> getItems() {
                List<TopBarItemTO> list = new ArrayList<>();
                list.add(TopBarItemTO.TOPBAR_ITEM_PRINTER);  // 打印机状态
                list.add(TopBarItemTO.TOPBAR_ITEM_ORDER);
                list.add(TopBarItemTO.TOPBAR_ITEM_HELPCENTER);  //  帮助中心
                list.add(TopBarItemTO.TOPBAR_ITEM_PERSONALCENTER);   //  个人中心
                return list;
            }
        });

        // For a merged card, counts the base entry plus every entry with the same table id and a
        // non-zero virtual number, and sums debt (null as 0) over the EATING entries among them.
        // Example: base 8 (virtual 0, EATING, debt 50) and one virtual 8 (EATING, debt 30) give
        // num 2 and debt 80.
        tableRecyclerView.setOnMergeTableChangedListener(new OnMergeTableChangedListener<Table>() {
            @Override
            public MergeTableData getMergeData(Table table) {
                int tableCount = 1;
                int unpaidCustomers = 0;
                for (int i = 0; i < tables.size(); i++) {
                    Table t = tables.get(i);
                    if (ObjectEqualUtils.isEqual(table.getTableId(), t.getTableId())) {
                        if (t.getVirtualNum() != 0) {
                            tableCount++;
                        }
                        if (ObjectEqualUtils.isEqual(t.getStatus(), TableStatusEnum.EATING)) {
                            unpaidCustomers = unpaidCustomers + BoxUtils.unboxOrDefault(t.getDebt(), 0);
                        }
                    }
                }
                return MergeTableData.builder()
                        .num(tableCount)
                        .debt(unpaidCustomers)
                        .build();
            }
        });
        tableRecyclerView.setGuideDelegate(this);
        tableRecyclerView.setOnTableClickListener(this);
        // 设置桌台最大缓存数
        tableRecyclerView.getRecycledViewPool().setMaxRecycledViews(
                1001,
                PAGE_SIZE);
        // Guides start once the views above exist.
        guideHelper.showGuides(this, guideTextView);
    }

    /**
     * Registers for bus messages before starting the first load, so changes that arrive during
     * that load are not missed.
     */
    @Override
    protected void loadData() {
        registerMessageActions();
        presenter.loadInitialTables();
    }

    /**
     * The first resume only turns polling on; every later resume also reloads, because
     * messageListener ignores messages while the page is inactive.
     */
    @Override
    public void onResume() {
        super.onResume();
        SdkLog.info(LOG_TAG, LogMessages.formatDesktopV("onResume"));
        if (!isFirstResume) {
            dispatchUserVisible(false);
        }
        isFirstResume = false;
        if (pollingHandler != null) {
            pollingHandler.setRefreshEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SdkLog.info(LOG_TAG, LogMessages.formatDesktopV("onPause"));
        if (pollingHandler != null) {
            pollingHandler.setRefreshEnabled(false);
        }
    }

    /**
     * Ends presenter work, stops and drops the polling handler, and unregisters from the message
     * bus; the null checks cover a view that was never fully set up.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SdkLog.info(LOG_TAG, LogMessages.formatDesktopV("onDestroyView"));

        if (presenter != null) {
            presenter.onDestroy();
        }
        if (pollingHandler != null) {
            pollingHandler.setRefreshEnabled(false);
            pollingHandler = null;
        }
        if (messageSender != null) {
            PosMessageSender.unregisterHandler(messageSender);
        }
    }

    /**
     * Rejects null through Preconditions and replaces the presenter created in initViews.
     */
    @Override
    public void setPresenter(@NotNull TableContract.Presenter presenter) {
        this.presenter = Preconditions.requireNonNull(presenter);
    }

    /**
     * Rebuilds areaList from areas. Example: an empty result gives [1000000 entry, 1000002 entry],
     * and three loaded areas give those three plus the 1000002 entry. The first call creates the
     * adapter and its click handling; later calls push the new list and reselect the previous area
     * by position.
     */
    @Override
    public void showTableAreas(List<TableArea> areas) {
        areaList.clear();
        areaList.addAll(areas);
        if (areaList.isEmpty()) {
            TableArea allAreas = TableArea.builder()
                    .tables((List) null)
                    .areaId(1000000)
                    .name(getString(R.string.table_area_all))
                    .build();
            areaList.add(allAreas);
        }
        TableArea addAreaInfo = TableArea.builder()
                .tables((List) null)
                .areaId(1000002)
                .name(getString(R.string.table_area_add))
                .build();
        areaList.add(addAreaInfo);

        if (areaAdapter == null) {
            areaAdapter = new TableAreaAdapter(getContext(), areaList);
            areaView.setAdapter(areaAdapter);
            areaView.setOnTableClickListener(new OnTableActionListener() {
                @Override
                public void onItemClick(View view, int position, Object item) {
                    handleAreaClick(view, position, (TableArea) item);
                }

                @Override
                public void onItemLongClick(View view, int position, Object item) {
                    handleAreaLongClick(view, position, (TableArea) item);
                }

                // The 1000002 entry opens the add-area dialog. Any other area becomes
                // selectedAreaId, and the grid is rebuilt for it and scrolled to the top. The
                // click statistic is logged only when the area actually changes.
                public void handleAreaClick(View v, int position, TableArea area) {
                    SdkLog.info(LOG_TAG, LogMessages.formatDesktopV(" - 点击桌台区域：id->" + area.getAreaId()));
                    if (area.getAreaId() == 1000002) {
                        showAddAreaDialog(area);
                    } else {
                        if (selectedAreaId != area.getAreaId()) {
                            StatisticsUtil.logClick(getPageCid(), getPageName(), "b_tl83jjva");
                        }
                        selectedAreaId = area.getAreaId();
                        tableRecyclerView.setData(buildDisplayedTables());
                        tableRecyclerView.scrollToPosition(0);
                        trackUnpaidTableShow();
                    }
                }

                // Long presses on the 1000000 and 1000002 entries are ignored, so only loaded
                // areas reach the edit dialog.
                public void handleAreaLongClick(View v, int position, TableArea area) {
                    SdkLog.info(LOG_TAG, LogMessages.formatDesktopV(" - 长按桌台区域：id->" + area.getAreaId()));
                    if (area.getAreaId() == 1000002 || area.getAreaId() == 1000000)
                        return;
                    // 桌台区域长按埋点
                    StatisticsUtil.logClick(getPageCid(), "c_8rkly6ry", "b_dbbcvj2z");
                    showAreaEditDialog(area);
                }
            });
        } else {
            // Computed before setData, so a vanished selection has already reset selectedAreaId to
            // 1000000 and the index to 0.
            int index = indexOfSelectedArea(areaList);
            areaAdapter.setData(areaList);
            areaAdapter.setSelectedPosition(index);
        }
    }

    /**
     * Logs an event when the selected tab has at least one EATING table, as counted by getIndex.
     */
    private void trackUnpaidTableShow() {
        if (areaView == null) return;
        if (getIndex(areaView.getCurrentSelectedPosition()) > 0) {
            EventTracker.track("c_8rkly6ry", "PAGE_BID_DINNER_TABLE_SHOW_TABLE_WITH_UNPAYED", "click");
        }
    }

    /**
     * Returns the position of the area whose id equals selectedAreaId. If none matches, it resets
     * selectedAreaId to 1000000 and returns 0; indexOf relies on TableArea equality to find the
     * element.
     */
    private int indexOfSelectedArea(List<TableArea> areas) {
        for (TableArea item : areas) {
            if (selectedAreaId == item.getAreaId()) {
                return areas.indexOf(item);
            }
        }
        selectedAreaId = 1000000;
        return 0;
    }

    /**
     * Opens the bosshd area-add dialog component with an empty bundle after the master check.
     */
    private void showAddAreaDialog(TableArea area) {
        StatisticsUtil.logClick(getPageCid(), "c_8rkly6ry", "b_ai8u9c64");
        if (checkMasterPermission()) {
            return;
        }
        DialogFragment dialogFragment = ComponentCenter.createV4DialogFragment(CcpData.builder()
                .componentName("com.sankuai.erp.component.bosshd").ccpName("BossHdAreaAddCCP").build());
        Bundle bundle = new Bundle();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getFragmentManager(), DialogFragment.class.getName());
    }

    /**
     * Returns true, after a toast, when the device is not the master POS; every caller stops when
     * this returns true.
     */
    private boolean checkMasterPermission() {
        if (!PosPreferences.isMasterPos(getContext().getApplicationContext())) {
            ToastUtils.show(R.string.table_boss_not_master);
            return true;
        }
        return false;
    }

    /**
     * canOperate is false while any table in the area is OPENING or EATING, which hasOpenTables
     * decides.
     */
    private void showAreaEditDialog(TableArea area) {
        if (checkMasterPermission()) {
            return;
        }
        DialogFragment dialogFragment = ComponentCenter.createV4DialogFragment(CcpData.builder()
                .componentName("com.sankuai.erp.component.bosshd").ccpName("BossHdTableAreaOpCCP").build());
        Bundle bundle = new Bundle();
        bundle.putString("areaName", area.getName());
        bundle.putInt("areaId", area.getAreaId());
        bundle.putString("cid", getPageName());
        bundle.putString(PAGE_INFO_ARG_KEY, getPageCid());
        bundle.putBoolean("canOperate", !hasOpenTables(area));
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getFragmentManager(), "areaEdit");
    }

    /**
     * Checks every entry of the area, virtual ones included; a null area or an area with no tables
     * gives false.
     */
    private boolean hasOpenTables(TableArea area) {
        if (area == null) {
            return false;
        }
        List<Table> tables = getTablesInArea(area);
        if (CollectionUtils.isEmpty(tables)) {
            return false;
        }
        for (Table table : tables) {
            if (table.getStatus() == TableStatusEnum.OPENING || table.getStatus() == TableStatusEnum.EATING) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike addTablesOfArea, this keeps virtual entries; it matches on area id only.
     */
    private List<Table> getTablesInArea(TableArea area) {
        List<Table> result = new ArrayList<>();
        for (Table table : tables) {
            if (table.getAreaId() == area.getAreaId()) {
                result.add(table);
            }
        }
        return result;
    }

    /**
     * Stores the new list, marks base tables whose virtual entries are eating, then updates the
     * diff snapshot. The first load sends the init event and only seeds the snapshot; later loads
     * send change events and diff. Then the grid is rebuilt for the selected area, the tab badges
     * are redrawn, and the empty-state layout appears when no tables arrived.
     */
    @Override
    public void showTableList(List<Table> tables) {
        this.tables.clear();
        this.tables.addAll(tables);
        groupTablesById(this.tables);

        // 初次加载 或者 收到桌台数据改变消息
        if (isInitialLoad) {
            presenter.sendTableInitEvent();
            // Passes a copy, so clearing tables on the next load does not alter the list handed to
            // the snapshot.
            diffCallback.updateData(new ArrayList<>(this.tables));
        } else {
            presenter.sendTableChangedEvents(changedTables);
            updateTableDiff(new ArrayList<>(this.tables));
        }
        isInitialLoad = false;
        tableRecyclerView.setData(buildDisplayedTables());
        if (areaView != null) {
            areaView.getRecyclerView().invalidate();
        }
        noTablesLayout.setVisibility(this.tables.size() > 0 ? View.GONE : View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Groups entries by table id, putting the entry with virtual number 0 at the front of its
     * group and the virtual entries after it in load order. Example: a load of [8 virtual 1, 8
     * virtual 0, 8 virtual 2] groups as [8v0, 8v1, 8v2].
     */
    private void groupTablesById(List<Table> tables) {
        SparseArray<List<Table>> groups = new SparseArray<>();
        for (Table table : tables) {
            List<Table> temp;
            if (groups.get(table.getTableId()) != null) {
                temp = groups.get(table.getTableId());
            } else {
                temp = new ArrayList<>();
                groups.put(table.getTableId(), temp);
            }
            if (table.getVirtualNum() == 0) {
                temp.add(0, table);
            } else {
                temp.add(table);
            }
        }
        markVirtualStatus(groups);
    }

    /**
     * For each group, sets the head's virtual status to EATING when any later entry in that group
     * is eating. Entries in other statuses leave the head unchanged, and a group with a single
     * entry is left as it is.
     */
    private void markVirtualStatus(SparseArray<List<Table>> tables) {
        for (int i = 0; i < tables.size(); i++) {
            List<Table> group = tables.valueAt(i);
            Table parent = group.get(0);
            for (int j = 1; j < group.size(); j++) {
                Table virtual = group.get(j);
                if (virtual.getStatus() != TableStatusEnum.OTHER) {
                    if (virtual.getStatus() == TableStatusEnum.EATING) {
                        parent.setVirtualStatus(virtual.getStatus());
                    }
                }
            }
        }
    }

    /**
     * Clears changedTables, then diffs the snapshot against the new list with move detection off.
     * DiffUtil therefore reports only inserts, removals and changes to updateCallback, which
     * refills changedTables. A null list leaves changedTables empty.
     */
    private void updateTableDiff(List<Table> tables) {
        changedTables.clear();
        if (tables != null) {
            diffCallback.updateData(tables);
            DiffUtil.calculateDiff(diffCallback, false).dispatchUpdatesTo(updateCallback);
        }
    }

    /**
     * Shows the popup listing the given tables at rootLayout, creating it on first use, and stops
     * polling while it is up; dismissPopup turns polling back on. Ignored while the page is
     * inactive.
     */
    @Override
    public void showTables(List<Table> tables) {
        if (isInactive()) {
            return;
        }
        if (tablePopup == null) {
            tablePopup = new MergeTablePopWindow(getContext(), this);
            tablePopup.setOnTableClickListener(this);
        }
        tablePopup.updateTables(tables);
        tablePopup.showAt(rootLayout);

        if (pollingHandler != null) {
            pollingHandler.setRefreshEnabled(false);
        }
    }

    /**
     * Both branches reload the tables; with openMenu, the dish-menu route is dispatched first.
     */
    @Override
    public void showTableOrder(Table table, boolean openMenu) {
        if (openMenu) {
            onOrderRefreshed();
            dispatchUserVisible(false);
        } else {
            dispatchUserVisible(false);
        }
    }

    @Override
    public void showMessage(@NonNull String text) {
        ToastUtils.show(text);
    }

    @Override
    public void showMessageRes(int resId) {
        ToastUtils.show(getString(resId));
    }

    /**
     * Toasts the clear-done message, clears the selection in the grid and the popup, then reloads.
     */
    @Override
    public void lazyLoad3() {
        ToastUtils.show(R.string.table_clear_done);
        showOrderDetail(null);
        dispatchUserVisible(false);
    }

    /**
     * Times the route dispatch to the dish menu, with SpeedMeterTracker start and end calls around
     * it.
     */
    @Override
    public void onOrderRefreshed() {
        SdkLog.info(LOG_TAG, LogMessages.formatDesktopV("- 跳转到正餐点菜状态"));
        SpeedMeterTracker.startGotoMenuTiming();
        HostRouter.getInstance().dispatch("/dinner/router_dish_menu");
        SpeedMeterTracker.endGotoMenuTiming();
    }

    @Override
    public void onOrderRefreshedQuietly() {
        SdkLog.info(LOG_TAG, LogMessages.formatDesktopN("- 跳转到正餐桌台选中状态"));
        HostRouter.getInstance().dispatch("/dinner/router_table_selected");
    }

    /**
     * True when the fragment is not visible, has no context, or userVisible is false; message and
     * dialog code uses it to skip work the page cannot show.
     */
    public boolean isInactive() {
        return !isVisible() || getContext() == null || !userVisible;
    }

    /**
     * Passes false, so on the master POS this shows no loading dialog.
     */
    @Override
    public void onShow2() {
        showLoading(false);
    }

    /**
     * Skips the dialog on the master POS unless the caller needs a response; otherwise it shows
     * the dialog once and ignores repeat calls while it is up.
     */
    @Override
    public void showLoading(boolean isNeedRespond) {
        if (!isNeedRespond && PosPreferences.isMasterPos(getContext().getApplicationContext())) {
            return;
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onHide() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Cancel, busy and locked codes end silently. Other failures show a dialog with msg and
     * replace any earlier dialog of the same kind. HTTP errors get a retry button that re-runs the
     * subscription; every other error gets a button that only closes the dialog.
     */
    @Override
    public <T> void handleError(Throwable throwable, String msg, BaseErpRxTask.RxSubscription<T> subscription) {
        SdkLog.error(LOG_TAG, LogMessages.formatDesktopV("- 是否重试？" + msg));
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            if (apiException.getErrorCode() == ERROR_CODE_TABLE_CANCEL || apiException.getErrorCode() == ERROR_CODE_TABLE_BUSY
                    || apiException.getErrorCode() == ERROR_CODE_TABLE_LOCKED) {
                SdkLog.info(LOG_TAG, LogMessages.formatDesktopV("- 桌台取消重试弹窗"));
                return;
            }
        }

        if (ExceptionCenter.isHttpError(throwable)) {
            if (errorRetryDialog != null) {
                errorRetryDialog.dismiss();
            }
            errorRetryDialog = MessageDialog.builder()
                    .message(msg)
                    .leftText(getString(R.string.table_error_retry))
                    .cancelable(true)
                    .leftClickListener(new LeftClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                            subscription.retry();
                        }
                    })
                    .build(getContext());
            errorRetryDialog.show();
        } else {
            if (errorDoneDialog != null) {
                errorDoneDialog.dismiss();
            }
            errorDoneDialog = MessageDialog.builder()
                    .message(msg)
                    .leftText(getString(R.string.table_error_done))
                    .cancelable(true)
                    .leftClickListener(new LeftClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build(getContext());
            errorDoneDialog.show();
        }
    }

    /**
     * Main reload entry point: passes isFromConfigUpdate to presenter.loadTables with no callback.
     * Does nothing before a presenter exists.
     */
    @Override
    public void dispatchUserVisible(boolean isFromConfigUpdate) {
        SdkLog.info(LOG_TAG, LogMessages.formatDesktopV("- 桌台数据刷新"));
        if (presenter == null) {
            return;
        }
        presenter.loadTables(isFromConfigUpdate, null);
    }

    /**
     * Starts a load with the given callback, which reloadTables and clearSelection use to act once
     * the load finishes. Does nothing before a presenter exists.
     */
    @Override
    public void showConfirmDialog(RxErpCallback<Boolean> callback) {
        SdkLog.info(LOG_TAG, LogMessages.formatDesktopV("- 桌台数据刷新"));
        if (presenter == null) {
            return;
        }
        presenter.loadTables(false, callback);
    }

    /**
     * Counts EATING entries, virtual ones included, for the area at the given tab position; no
     * areas or an out-of-range position give 0. Example: if tab 0 is the 1000000 entry, eating
     * entries from every area count.
     */
    @Override
    public int getIndex(int areaIndex) {
        if (CollectionUtils.isEmpty(areaList) || areaIndex < 0 || areaIndex >= areaList.size()) {
            return 0;
        }
        int unpaidCount = 0;
        TableArea area = areaList.get(areaIndex);
        for (Table table : tables) {
            if (isEatingInArea(table, area)) {
                unpaidCount++;
            }
        }
        return unpaidCount;
    }

    /**
     * The 1000000 entry matches every table; any other area matches by area id.
     */
    private boolean isEatingInArea(Table table, TableArea area) {
        int areaId = area.getAreaId();
        if (areaId == 1000000) {
            return table.getStatus() == TableStatusEnum.EATING;
        }
        return table.getAreaId() == area.getAreaId() && table.getStatus() == TableStatusEnum.EATING;
    }

    // 桌台点击事件
    public void onTableClick(View view, int position, Table table) {
        // Handles a tap: throttled, then clears the grid's selection. The placeholder with id
        // 2000000 opens the add-table dialog for its area. Any other table is acted on by status,
        // but only when handleTableSelection returns true.
        SdkLog.info(LOG_TAG, LogMessages.formatDesktopV("- 点击桌台 - 点击的桌台ID: " + GsonUtils.toJson(table)));
        if (!ClickThrottle.isClickAllowed()) {
            SdkLog.error(LOG_TAG, LogMessages.formatDesktopV("- 重复点击-已忽略！"));
            return;
        } else {
            tableRecyclerView.setCurrentSelectedTable(null);
        }
        // 点击添加桌台
        if (table.getTableId() == 2000000) {
            showAddTableDialog(table.getAreaId());
            return;
        }
        if (handleTableSelection(view, table)) {
            // Free tables open the customer-count dialog, opening tables refresh the order with
            // true, eating tables with false, and paid tables offer clearing; other statuses do
            // nothing.
            switch (table.getStatus()) {
                case FREE:
                    showOpenTableDialog(table);
                    break;
                case OPENING:
                    presenter.refreshOrder(table, true);
                    break;
                case EATING:
                    // 点击未结账桌台埋点
                    StatisticsUtil.logClick(getPageCid(), "c_8rkly6ry", "b_1svtw9vw");
                    presenter.refreshOrder(table, false);
                    break;
                case PAYED:
                    showClearTableDialog(table.getOrderId());
                    break;
                default:
                    break;
            }
        }
    }

    // 展示添加桌台弹窗
    private void showAddTableDialog(int areaId) {
        StatisticsUtil.logClick(getPageCid(), "c_8rkly6ry", "b_7ukubpe4");
        if (checkMasterPermission()) {
            return;
        }
        // An empty load leaves exactly the 1000000 and 1000002 entries, so there is no loaded area
        // to add into and a toast is shown instead.
        if (areaList.size() == 2 && areaList.get(0).getAreaId() == 1000000) {
            ToastUtils.show(R.string.table_add_table_empty_area);
            return;
        }
        DialogFragment dialogFragment = ComponentCenter.createV4DialogFragment(CcpData.builder()
                .componentName("com.sankuai.erp.component.bosshd").ccpName("BossHdTableAddCCP").build());
        Bundle bundle = new Bundle();
        // Sends the whole area list, including the 1000000 and 1000002 entries, as JSON together
        // with the chosen area id.
        bundle.putString("areaList", JsonUtil.toJson(AreaVO.convertAreaVOs(areaList)));
        bundle.putInt("areaId", areaId);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getFragmentManager(), DialogFragment.class.getName());
    }

    // 桌台长按事件
    public void onTableLongClick(View view, int position, Table table) {
        SdkLog.info(LOG_TAG, LogMessages.formatDesktopV("- 长按桌台 - 长按的桌台ID:" + table.getTableId() + ",name:" + table.getName() + ",status:" + table.getStatus()));
        // The 2000000 placeholder has no table behind it, so long presses on it are ignored.
        if (table.getTableId() == 2000000) {
            return;
        }
        // 桌台长按埋点
        StatisticsUtil.logClick(getPageCid(), "c_8rkly6ry", "b_0k5ilemi");
        showTableOpDialog(table);
    }

    /**
     * Opens the table edit dialog with the table and the area list as JSON; canOperate is true
     * only for a FREE table whose isApart() is false.
     */
    private void showTableOpDialog(Table table) {
        if (checkMasterPermission()) {
            return;
        }
        DialogFragment dialogFragment = ComponentCenter.createV4DialogFragment(CcpData.builder()
                .componentName("com.sankuai.erp.component.bosshd").ccpName("BossHdTableOpCCP").build());
        Bundle bundle = new Bundle();
        bundle.putString("table", JsonUtil.toJson(TableVO.generate(table)));
        bundle.putString("areaList", JsonUtil.toJson(AreaVO.convertAreaVOs(areaList)));
        bundle.putString("cid", getPageName());
        bundle.putString(PAGE_INFO_ARG_KEY, getPageCid());
        bundle.putBoolean("canOperate", table.getStatus() == TableStatusEnum.FREE && !table.isApart());
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getFragmentManager(), "tableEdit");
    }

    /**
     * For a normal table, marks it selected and syncs the popup: if the popup is open, its
     * selection follows and it closes, which also reloads and restarts polling. If isApart() is
     * true and no popup is open, it asks the presenter for that table id's entries and returns
     * false, so onTableClick takes no status action. With the popup open, the entry is selected
     * there and the popup closes.
     */
    private boolean handleTableSelection(View clickedView, Table table) {
        if (!table.isApart()) {
            clickedView.setSelected(true);
            table.setSelected(true);
            tableRecyclerView.setCurrentSelectedTable(table);
            if (isPopupShowing()) {
                updateTablePopup(table);
                dismissPopup();
            } else {
                updateTablePopup(null);
            }
            return true;
        } else {
            if (!isPopupShowing()) {
                presenter.loadTablesOfArea(table.getTableId());
                return false;
            } else {
                clickedView.setSelected(true);
                table.setSelected(true);
                showOrderDetail(table);
                dismissPopup();
                return true;
            }
        }
    }

    private boolean isPopupShowing() {
        return tablePopup != null && tablePopup.isShowing();
    }

    /**
     * Selects the table in the grid and the popup; null clears both. A non-null table is preceded
     * by null, so each setter goes from no selection to the table even when that table was already
     * selected.
     */
    @Override
    public void showOrderDetail(Table table) {
        if (tableRecyclerView != null) {
            if (table != null) {
                tableRecyclerView.setCurrentSelectedTable(null);
            }
            tableRecyclerView.setCurrentSelectedTable(table);
        }
        updateTablePopup(table);
    }

    /**
     * Same null-then-table order as showOrderDetail, for the popup only; does nothing before the
     * popup exists.
     */
    private void updateTablePopup(Table table) {
        if (tablePopup != null) {
            if (table != null) {
                tablePopup.selectTable(null);
            }
            tablePopup.selectTable(table);
        }
    }

    /**
     * Dispatches the table route before checking for an open dialog, so a repeated tap still
     * routes but does not stack a second dialog. The input starts at the table's seat count, and
     * confirming parses it with 1 as the fallback passed to parseIntOrDefault. Closing or toggling
     * clears the selection, and showing starts the customer-count guide.
     */
    private void showOpenTableDialog(final Table table) {
        SdkLog.info(LOG_TAG, LogMessages.formatDesktopV("- 显示开台 Dialog"));
        if (isInactive()) {
            return;
        }
        HostRouter.getInstance().dispatch("/dinner/router_table");
        if (customerCountDialog != null && customerCountDialog.isShowing()) {
            return;
        }
        StatisticsUtil.logClick(getPageCid(), getPageName(), "b_t67hmqoj");
        customerCountDialog = new NumberInputDialog.NumberInputBuilder()
                .setContext(getContext()).setDefaultValue(String.valueOf(table.getSeats()))
                .setShowRightButton(true).setShowLeftButton(false)
                .setHintText(getString(R.string.table_enter_customer_number))
                .setRightText(getString(R.string.table_open_dish_order))
                .setInputListener(new NumberInputDialog.InputListener() {
                    @Override
                    public boolean onInput(String string) {
                        StatisticsUtil.logClick(getPageCid(), "c_8rkly6ry", "b_zxcnkcdo");
                        return false;
                    }
                }).setConfirmListener(new NumberInputDialog.ConfirmListener() {
                    @Override
                    public boolean onRightClick(String string) {
                        StatisticsUtil.logClick(getPageCid(), "c_8rkly6ry", "b_oi26ixmt");
                        Integer customerCount = StringUtils2.parseIntOrDefault(string, 1);
                        presenter.openTable(table.getTableId(), customerCount, true);
                        return true;
                    }

                    @Override
                    public boolean onLeftClick(String string) {
                        return true;
                    }
                }).setToggleListener(new NumberInputDialog.ToggleListener() {
                    @Override
                    public void onToggle() {
                        showOrderDetail(null);
                    }
                }).build();
        customerCountDialog.addOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showOrderDetail(null);
            }
        });
        customerCountDialog.addOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //输入人数
                guideHelper.showEnterCustomerNumberGuide(TableFragment.this, customerCountDialog, table);
            }
        });
        if (!customerCountDialog.isShowing()) {
            customerCountDialog.show();
        }
    }

    @Override
    public void onItemClick(View view, Table table) {
        // Hands each card click to the guide helper for the card guide.
        guideHelper.showTableCardGuide(this, view, table);
    }

    /**
     * When the guide helper reports it dismissed completed guides, rebinds the first card so it is
     * redrawn; skipped when the adapter is empty.
     */
    @Override
    public void onLoadFailed() {
        if (guideHelper.dismissCompletedGuides()) {
            if (tableRecyclerView.getAdapter().getItemCount() > 0) {
                tableRecyclerView.getAdapter().notifyItemChanged(0);
            }
        }
    }

    /**
     * Cancel closes the dialog and clears the selection; confirm asks the presenter to load the
     * table map for the order id, then closes. The dismiss listener also clears the selection on
     * any close, unless the page is inactive by then.
     */
    private void showClearTableDialog(final String orderId) {
        SdkLog.info(LOG_TAG, LogMessages.formatDesktopV("- 显示清台 Dialog"));
        if (isInactive()) {
            return;
        }
        MessageDialog dialog = MessageDialog.builder()
                .title(getString(R.string.table_clear_dialog))
                .showRightButton(true).cancelable(true)
                .leftText(getString(R.string.table_clear_cancel))
                .rightText(getString(R.string.table_clear_confirm))
                .leftClickListener(new LeftClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        showOrderDetail(null);
                    }
                })
                .rightClickListener(new RightClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        presenter.loadTableMap(orderId);
                        dialog.dismiss();
                    }
                })
                .build(getContext());
        dialog.addOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (isInactive()) {
                    return;
                }
                dialogInterface.dismiss();
                showOrderDetail(null);
            }
        });
        dialog.show();
    }

    /**
     * On first hiding, closes the popup, stops polling, closes dialogs, then sets up the
     * print-button guide.
     */
    @Override
    protected void onFirstInvisible3() {
        SdkLog.info(LOG_TAG, LogMessages.formatDesktopV("- TableFragment 首次不可见"));
        pauseTableWork();
        guideHelper.setupPrintButton(this, guideTextView);
    }


    /**
     * On becoming visible, reloads with the selection cleared, restarts polling, tracks the
     * unpaid-tab event and sets up the print-button guide.
     */
    @Override
    protected void onVisible3() {
        SdkLog.info(LOG_TAG, LogMessages.formatDesktopV("- TableFragment 可见"));
        clearSelection();
        if (pollingHandler != null) {
            pollingHandler.setRefreshEnabled(true);
        }
        trackUnpaidTableShow();
        guideHelper.setupPrintButton(this, guideTextView);
    }

    @Override
    protected void onInvisible3() {
        SdkLog.info(LOG_TAG, LogMessages.formatDesktopV("- TableFragment 不可见"));
        pauseTableWork();
    }

    /**
     * Shared by first and later invisibility, so the hidden page keeps no popup, polling or open
     * dialogs.
     */
    private void pauseTableWork() {
        // The popup is closed first, as dismissPopup restarts polling.
        dismissPopup();
        if (pollingHandler != null) {
            pollingHandler.setRefreshEnabled(false);
        }
        dismissDialogs();
    }

    /**
     * Closes the loading and customer-count dialogs, then runs onHide and onDataLoaded to cover
     * the error dialogs; onHide's isShowing check makes the second loading dismissal a no-op.
     */
    private void dismissDialogs() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (customerCountDialog != null && customerCountDialog.isShowing()) {
            customerCountDialog.dismiss();
        }
        onHide();
        onDataLoaded();
    }

    /**
     * Closes whichever error dialogs are showing; dismissDialogs also calls it when the page is
     * hidden.
     */
    @Override
    public void onDataLoaded() {
        if (errorRetryDialog != null && errorRetryDialog.isShowing()) {
            errorRetryDialog.dismiss();
        }
        if (errorDoneDialog != null && errorDoneDialog.isShowing()) {
            errorDoneDialog.dismiss();
        }
    }

    /**
     * Closing the popup reloads the tables and restarts the polling that showTables stopped;
     * nothing happens before the popup exists.
     */
    private void dismissPopup() {
        if (tablePopup != null) {
            tablePopup.dismiss();
            refreshAndPoll();
        }
    }

    @Override
    public void onTableUpdate() {
        // Reloads and restarts polling whenever a table update is reported.
        refreshAndPoll();
    }

    /**
     * Reloads first, then turns polling on; after onDestroyView the handler is null and only the
     * reload runs.
     */
    private void refreshAndPoll() {
        dispatchUserVisible(false);
        if (pollingHandler != null) {
            pollingHandler.setRefreshEnabled(true);
        }
    }

    /**
     * Builds the grid in area order: every area's tables when selectedAreaId is 1000000, otherwise
     * only the selected area's, then a placeholder with id 2000000 and the selected area id.
     * Example: selected area 2 with T (virtual 0) and T' (virtual 1) gives [T, placeholder for
     * area 2]. Because of the placeholder, the list is never empty.
     */
    private List<Table> buildDisplayedTables() {
        List<Table> list = new ArrayList<>();
        // 当前区域 selectedAreaId 的桌台
        if (areaList.size() > 0) {
            for (int i = 0; i < areaList.size(); i++) {
                TableArea area = areaList.get(i);
                if (1000000 == selectedAreaId || area.getAreaId() == selectedAreaId) {
                    addTablesOfArea(list, area);
                }
            }
        }
        list.add(Table.builder().tableId(2000000)
                .areaId(selectedAreaId).build());
        return list;
    }

    /**
     * Adds only the base entries (virtual number 0) of the area, in the order of tables.
     */
    private void addTablesOfArea(List<Table> list, TableArea area) {
        for (Table table : tables) {
            if (table.getAreaId() == area.getAreaId() && table.getVirtualNum() == 0) {
                list.add(table);
            }
        }
    }

    @Override
    public String getPageName() {
        // Also used as the page id in statistics calls and in the edit dialog bundles.
        return "c_8rkly6ry";
    }

    /**
     * 桌台数据 DiffCallback，仅替换内容比较判定函数
     */
    private static class TableDiffCallback extends com.sankuai.erp.component.table.util.TableDiffCallback {

        /**
         * Items count as the same content when class, name, order id, status, customer count and
         * virtual number all match; a null new item never matches. Changes to any other field,
         * such as debt, are not reported.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return isSameContent(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }

        private boolean isSameContent(Table oldItem, Table newItem) {
            return newItem != null
                    && oldItem.getClass() == newItem.getClass()
                    && ObjectEqualUtils.isEqual(oldItem.getName(), newItem.getName())
                    && ObjectEqualUtils.isEqual(oldItem.getOrderId(), newItem.getOrderId())
                    && oldItem.getStatus() == newItem.getStatus()
                    && oldItem.getCustomerCount() == newItem.getCustomerCount()
                    && oldItem.getVirtualNum() == newItem.getVirtualNum();
        }
    }

    /**
     * Turns diff updates into changedTables entries by reading the table at each reported position
     * from the current tables list. Positions past its end are skipped, and a table already in
     * changedTables is not added again.
     */
    private class TableUpdateCallback implements ListUpdateCallback {
        @Override
        public void onInserted(int position, int count) {
            for (int i = 0; i < count; i++) {
                int target = position + i;
                if (target < tables.size() && !changedTables.contains(tables.get(target))) {
                    changedTables.add(tables.get(target));
                }
            }
        }

        @Override
        public void onRemoved(int position, int count) {
            for (int i = 0; i < count; i++) {
                int target = position + i;
                if (target < tables.size() && !changedTables.contains(tables.get(target))) {
                    changedTables.add(tables.get(target));
                }
            }
        }

        /**
         * Only logs; updateTableDiff turns move detection off, so DiffUtil reports no moves here.
         */
        @Override
        public void onMoved(int fromPosition, int toPosition) {
            SdkLog.info(LOG_TAG, LogMessages.formatDesktopV("- UpdateCallback#onMoved()"));
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            for (int i = 0; i < count; i++) {
                int target = position + i;
                if (target < tables.size() && !changedTables.contains(tables.get(target))) {
                    changedTables.add(tables.get(target));
                }
            }
        }
    }
}
