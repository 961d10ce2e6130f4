/*
 * Connects the table screen's view to the shared TableModel instance. It loads areas and tables,
 * opens tables, refreshes order status, and sends table events to the order component through
 * ComponentCenter. Every model callback checks isViewDetached before it touches the view, because
 * onDestroy clears the view reference while requests may still be in flight. The constructor
 * registers this presenter with the view straight away.
 */
package com.sankuai.erp.component.table;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.bean.table.TableChangedEvent;
import com.sankuai.erp.component.bean.table.TableChangedListEvent;
import com.sankuai.erp.component.bean.table.TableInitEvent;
import com.sankuai.erp.component.table.bean.TableArea;
import com.sankuai.erp.component.table.bean.TableInfo;
import com.sankuai.erp.component.table.model.TableModel;
import com.sankuai.erp.component.table.model.TableModelImpl;
import com.sankuai.erp.component.table.util.GuideManager;
import com.sankuai.erp.component.table.util.SpeedMeterTracker;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.OrderTableInfo;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.business.helper.OrderTableConverter;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;
import com.sankuai.erp.sdk.logger.SdkLog;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The type Table presenter.
 */
public class TablePresenter implements TableContract.Presenter {

    /**
     * The constant TAG.
     */
    private static final String TAG = "TablePresenter";

    /**
     * The Model.
     */
    private TableModel model;
    /**
     * The View.
     */
    private TableContract.View2 view;

    // 指定区域的Id
    private int loadedAreaId;

    /**
     * Instantiates a new Table presenter.
     *
     * @param view the view
     */
    TablePresenter(@NotNull TableContract.View2 view) {
        // The view is stored before setPresenter is called, so the view may call back into this
        // presenter at once.
        this.view = view;
        // 创建TableModel
        this.model = TableModelImpl.getInstance();

        // 显示Notice
        this.view.setPresenter(this);
    }

    @Override
    public void loadInitialTables() {
        SdkLog.info(TAG, LogMessages.formatDesktopP("- 首次加载桌台数据"));
        // The first load always shows the progress indicator and passes no completion callback.
        loadTables(true, null);
    }

    /**
     * Load tables.
     *
     * @param showProgress the show progress
     * @param callback     the callback
     */
    @Override
    public void loadTables(boolean showProgress, RxErpCallback<Boolean> callback) {
        // The progress indicator appears only when the view is attached and the caller asked for
        // it.
        if (!isViewDetached() && showProgress) {
            view.onShow2();
        }
        model.queryAllTables(new RxErpCallback<TableInfo>() {

            @Override
            public void onSuccess(@NotNull TableInfo tableInfo) {
                if (isViewDetached()) {
                    SdkLog.error(TAG, LogMessages.formatDesktopP("- 获取桌台数据 - onSuccess: view is null"));
                    return;
                }
                // On success the indicator is hidden only when it was shown; onError below hides
                // it in every case.
                if (showProgress) {
                    view.onHide();
                }
                // The view learns that loading has ended before the areas and tables are handed
                // over.
                view.onDataLoaded();

                // 加载餐桌区域数据，区域多于一个时在首位加入"全部"
                applyTableInfo(tableInfo);

                // 加载全部餐桌数据
                applyTables(tableInfo);

                // The caller's callback is notified only on success; an error is reported through
                // the view alone.
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onError(@NotNull ApiException e, BaseErpRxTask.RxSubscription RxSubscription) {
                if (isViewDetached()) {
                    SdkLog.error(TAG, LogMessages.formatDesktopP("- 获取桌台数据 - onError:view is null"));
                    return;
                }
                view.onHide();
                view.handleError(e, e.getErrorMsg(), RxSubscription);
            }
        });
    }

    private void applyTableInfo(TableInfo tableInfo) {
        if (isViewDetached()) {
            return;
        }
        List<TableArea> areaList = tableInfo.getTableAreas();
        if (CollectionUtils.isEmpty(areaList)) {
            SdkLog.error(TAG, LogMessages.formatDesktopP("- 获取桌台数据 - 桌台区域数据异常"));
        }
        // With two or more areas, an "All" entry with id 1000000 is put first, so areas A and B
        // become All, A, B. A single area, an empty list or a null list is passed on unchanged.
        if (areaList != null && areaList.size() > 1) {
            TableArea allArea = TableArea.builder()
                    .name("全部")
                    .areaId(1000000)
                    .build();
            List<TableArea> tableAreaList = new ArrayList<>(areaList.size() + 1);
            tableAreaList.add(allArea);
            tableAreaList.addAll(areaList);
            areaList = tableAreaList;
        }
        // 显示餐桌区域
        view.showTableAreas(areaList);
    }

    private void applyTables(TableInfo tableInfo) {
        if (isViewDetached()) {
            return;
        }
        List<Table> tables = tableInfo.getTables();
        // An empty table list is only logged, and it is still handed to the view.
        if (CollectionUtils.isEmpty(tables)) {
            SdkLog.error(TAG, LogMessages.formatDesktopP("- 获取桌台数据 - 桌台数据异常"));
        }
        view.showTableList(tables);
    }

    /**
     * Load tables of area.
     *
     * @param areaId the area id
     */
    @Override
    public void loadTablesOfArea(int areaId) {
        if (isViewDetached()) {
            return;
        }
        model.queryTables(areaId, new RxErpCallback<List<Table>>() {

            @Override
            public void onSuccess(@NotNull List<Table> tableList) {
                if (isViewDetached()) {
                    return;
                }
                // An empty result shows a message and returns without calling showTables, so the
                // tables already on screen stay there.
                if (CollectionUtils.isEmpty(tableList)) {
                    SdkLog.error(TAG, LogMessages.formatDesktopP("- 加载指定桌台数据 - 加载指定桌台数据为空: ") + areaId);
                    view.showMessageRes(R.string.table_empty_data);
                    return;
                }
                // 显示餐桌
                view.showTables(tableList);
            }

            @Override
            public void onError(@NotNull ApiException e, BaseErpRxTask.RxSubscription RxSubscription) {
                if (isViewDetached()) {
                    return;
                }
                view.handleError(e, e.getErrorMsg(), RxSubscription);
            }
        });
    }

    /**
     * Open table.
     *
     * @param tableId           the table id
     * @param personCount       the person count
     * @param forCreateNewOrder the for create new order
     */
    @Override
    public void openTable(int tableId, int personCount, boolean forCreateNewOrder) {
        if (isViewDetached()) {
            return;

        }
        // 记录开台时间
        SpeedMeterTracker.startOpenTableTiming();
        view.showLoading(true);
        model.openTable(tableId, personCount, new RxErpCallback<Table>() {

            @Override
            public void onSuccess(@NotNull Table table) {

                //save table guide
                GuideManager.saveGuideTable(table.getTableId(), table.getOrderId());

                if (isViewDetached()) {
                    return;
                }
                view.onHide();
                // 显示订单
                view.showTableOrder(table, forCreateNewOrder);

                // 记录开台时间
                SpeedMeterTracker.endOpenTableTiming();
            }

            @Override
            public void onError(@NotNull ApiException e, BaseErpRxTask.RxSubscription RxSubscription) {
                if (isViewDetached()) {
                    return;
                }
                view.onHide();
                view.handleError(e, e.getErrorMsg(), RxSubscription);
                // On failure, the view hides the loading indicator, handles the error and is then
                // told that loading failed.
                view.onLoadFailed();
            }
        });
    }

    /**
     * Load table map.
     *
     * @param areaId the area id
     */
    @Override
    public void loadTableMap(final String areaId) {
        if (isViewDetached()) {
            return;
        }
        // Clears the tables of the given area through the model, and on success asks the view to
        // run lazyLoad3.
        model.clearTable(areaId, new RxErpCallback<Map<String, Table>>() {

            @Override
            public void onSuccess(@NotNull Map<String, Table> map) {
                if (isViewDetached()) {
                    return;
                }
                view.lazyLoad3();
            }

            @Override
            public void onError(@NotNull ApiException e, BaseErpRxTask.RxSubscription RxSubscription) {
                if (isViewDetached()) {
                    return;
                }
                view.handleError(e, e.getErrorMsg(), RxSubscription);
            }
        });
    }

    /**
     * Refresh order.
     *
     * @param table  the table
     * @param animate the animate
     */
    @Override
    public void refreshOrder(final Table table, final boolean animate) {
        SdkLog.info(TAG, LogMessages.formatDesktopP("- 刷新订单数据，订单ID是：" + table.getOrderId()));
        // Without an order id nothing is requested, and no loading indicator is shown.
        if (table.getOrderId() == null) {
            SdkLog.error(TAG, LogMessages.formatDesktopP("- 刷新订单数据，订单ID为空"));
            return;
        }

        view.showLoading(true);
        model.updateTableStatus(table.getOrderId(), table.getStatus(), new ErpCallback<Order>() {
            @Override
            public void onSuccess(@NotNull Order order) {

                // The order is turned into JSON off the calling path, only so that it can be
                // logged.
                GsonUtils.toJsonAsync(order, new GsonUtils.Callback2<String>() {
                    @Override
                    public void onSuccess(String result) {
                        SdkLog.info(TAG, LogMessages.formatDesktopP("onSuccess order is " + result));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        SdkLog.info(TAG, LogMessages.formatDesktopP("onError is " + e.toString()));
                    }
                });

                SdkLog.info(TAG, LogMessages.formatDesktopP("- 刷新订单数据成功"));
                if (isViewDetached()) {
                    return;
                }
                view.onHide();

                // 将桌台的信息写入订单信息
                order.setOrderTableInfo(OrderTableConverter.fromTable(table));

                // animate picks between the animated refresh and the quiet refresh on the view.
                if (animate) {
                    view.onOrderRefreshed();
                } else {
                    view.onOrderRefreshedQuietly();
                }
            }

            @Override
            public void onError(@NotNull ApiException e) {
                SdkLog.error(TAG, LogMessages.formatDesktopP("- 刷新订单数据失败"));
                if (isViewDetached()) {
                    return;
                }
                view.onHide();

                // A null error message is not shown, but onLoadFailed is always called.
                if (e.getErrorMsg() != null) {
                    view.showMessage(e.getErrorMsg());
                }
                view.onLoadFailed();
            }
        });
    }

    /**
     * Send table init event.
     */
    @Override
    public void sendTableInitEvent() {
        SdkLog.info(TAG, LogMessages.formatDesktopP("- 给订单组件发送桌台初始化事件"));
        ComponentCenter.send(CcpData.builder()
                .group("group_component_order")
                .action("action_table_init")
                .data(new TableInitEvent())
                .build());
    }

    /**
     * Send table changed events.
     *
     * @param tables the tables
     */
    @Override
    public void sendTableChangedEvents(List<Table> tables) {
        // A null or empty list sends nothing.
        if (CollectionUtils.isEmpty(tables)) {
            return;
        }

        SdkLog.info(TAG, LogMessages.formatDesktopP("- 给订单组件发送桌台更新事件 - 数据size: " + tables.size()));
        // Exactly one table is sent as a single action_table_changed event. Two or more are
        // combined into one action_table_changed_list event.
        if (tables.size() == 1) {
            sendTableChangedEvent(tables);
            return;
        }

        sendTableChangedListEvent(tables);
    }

    /**
     * Send table changed event.
     *
     * @param tables the tables
     */
    private void sendTableChangedEvent(List<Table> tables) {
        TableChangedEvent event = new TableChangedEvent();
        event.setOrderId(tables.get(0).getOrderId());
        // Only the first table's order id and status are sent; the list holds one table on this
        // path.
        event.setStatus(tables.get(0).getStatus().getStatus());

        ComponentCenter.send(CcpData.builder()
                .group("group_component_order")
                .action("action_table_changed")
                .data(event)
                .build());
    }

    /**
     * Send table changed list event.
     *
     * @param tables the tables
     */
    private void sendTableChangedListEvent(List<Table> tables) {
        List<TableChangedEvent> changedEventList = new ArrayList<>(tables.size());
        TableChangedListEvent listEvent = new TableChangedListEvent();
        for (Table table : tables) {
            // Each table becomes one event built from its status code and order id, in the same
            // order as the list.
            changedEventList.add(new TableChangedEvent(table.getStatus().getStatus(), table.getOrderId()));
        }
        listEvent.setChangedEvents(changedEventList);

        ComponentCenter.send(CcpData.builder()
                .group("group_component_order")
                .action("action_table_changed_list")
                .data(listEvent)
                .build());
    }

    /**
     * 释放引用.
     */
    @Override
    public void onDestroy() {
        // Dropping the view makes isViewDetached true, so any request that finishes later skips
        // all view calls.
        this.view = null;
        SdkLog.info(TAG, LogMessages.formatDesktopP(" - onDestroy done"));
    }

    /**
     * Gets order table info.
     *
     * @return the order table info
     */
    @Override
    public OrderTableInfo getOrderTableInfo() {
        // Passes the call straight to the model.
        return model.getOrderTableInfo();
    }

    /**
     * The view counts as detached when it has been released by onDestroy or reports that it is
     * detached itself.
     */
    private boolean isViewDetached() {
        return view == null || view.isDetached();
    }

}
