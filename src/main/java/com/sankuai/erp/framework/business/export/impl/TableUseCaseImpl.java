/*
 * Runs the table operations of the dine-in order flow: opening a table, transferring an order to
 * another table, merging tables, clearing an order's tables, and reading or updating the table
 * info on the current order. Open, transfer and merge each run an async HTTP call, turn the
 * server's TableTO reply into a Table through convertTableResponse, and report to an optional
 * callback. Each of these three sends a bus uuid fetched under its own key and regenerates it only
 * after a success. Open and merge replace the shared DataCenter order through applyTableOrder,
 * which then loads the mandatory-dish config in the background, filters it and adds the matching
 * dishes to the order. Transfer keeps the existing order and only updates its version and table.
 */
package com.sankuai.erp.framework.business.export.impl;

import android.support.annotation.UiThread;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.messagesender.message.PosMessage;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.OrderTableInfo;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.business.export.bean.DishEditor;
import com.sankuai.erp.framework.business.export.usercase.DishSpecService;
import com.sankuai.erp.framework.business.export.usercase.TableService2;
import com.sankuai.erp.framework.business.order.TableOrderFactory;
import com.sankuai.erp.framework.business.shopping.DishManagerImpl;
import com.sankuai.erp.framework.business.shopping.StockHelper;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.http.TableApi;
import com.sankuai.erp.framework.service.to.MergeTableTO;
import com.sankuai.erp.framework.service.to.OpenTableTO;
import com.sankuai.erp.component.table.bean.TableOperationTO;
import com.sankuai.erp.framework.service.to.TableTO;
import com.sankuai.erp.framework.service.to.TransferTableTO;
import com.sankuai.erp.framework.service.to.mandatorydish.CalculatedBy;
import com.sankuai.erp.framework.service.to.mandatorydish.MandatoryDishConfigResObj;
import com.sankuai.erp.framework.service.to.mandatorydish.MandatoryDishConfigTO;
import com.sankuai.erp.framework.service.to.mandatorydish.Scenario;
import com.sankuai.erp.framework.service.to.mandatorydish.Type;
import com.sankuai.erp.framework.util.BusUuidUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.OrderMonitor;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;
import com.sankuai.erp.sdk.lshttp.BasePosApiTask;
import com.sankuai.erp.sdk.lshttp.HttpCore;
import com.sankuai.erp.sdk.lshttp.PosAsyncUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;
import org.reactivestreams.Publisher;

import java.math.BigDecimal;
import java.util.List;

/**
 * 桌台相关用例
 */
public class TableUseCaseImpl implements TableService2 {

    /**
     * Opens a table for tableId with the given customer count. On success the new order is
     * installed in DataCenter before the callback runs, so the callback already sees it; the
     * callback may be null.
     */
    @Override
    public void queryTables(int tableId, int customer, final RxErpCallback<Table> callback) {
        final OpenTableTO openTO = OpenTableTO.builder()
                .tableId(tableId)
                .customer(customer)
                .build();

        // 正常开台
        PosAsyncUtils.asyncCall(new BasePosApiTask<Table>() {
            @Override
            public void onSuccess(@NotNull Table table) {
                onTableLoaded(table);
            }

            @Override
            public Flowable<ApiResponse<Table>> doApiCall() {
                // The uuid fetched under key 500 is regenerated only in onTableLoaded, so a
                // request repeated after a failure carries the same uuid as the failed one.
                return HttpCore
                        .ins()
                        .getApi(TableApi.class)
                        .rxOpenTable(openTO, BusUuidUtils.getBusUuid(500))
                        .compose(convertTableResponse());
            }

            private void onTableLoaded(@NotNull Table table) {
                // Regenerating first means the next open request gets a fresh uuid even if
                // building the order below throws.
                BusUuidUtils.regenerate(500);
                applyTableOrder(table);

                if (callback != null) {
                    callback.onSuccess(table);
                }
            }

            @Override
            public void onError(@NotNull ApiException e, BaseErpRxTask.RxSubscription subscription) {
                // No uuid is regenerated on failure, and the shared order is left untouched.
                if (callback != null) {
                    callback.onError(e, subscription);
                }
            }
        });
    }

    /**
     * Moves the order orderId, at version orderVersion, to targetTableId. Unlike opening or
     * merging, this keeps the current order object and only patches it from the reply.
     */
    @Override
    public void queryTablesByArea(String orderId, int orderVersion, int targetTableId, final RxErpCallback<Table> callback) {
        final TransferTableTO transferTO = TransferTableTO.builder()
                .orderId(orderId)
                .orderVersion(orderVersion)
                .targetTableId(targetTableId)
                .build();

        // 转台
        PosAsyncUtils.asyncCall(new BasePosApiTask<Table>() {
            @Override
            public void onSuccess(@NotNull Table table) {
                onTableLoaded(table);
            }

            @Override
            public Flowable<ApiResponse<Table>> doApiCall() {
                return HttpCore
                        .ins()
                        .getApi(TableApi.class)
                        .rxTransferTable(transferTO, BusUuidUtils.getBusUuid(501))
                        .compose(convertTableResponse());
            }

            private void onTableLoaded(@NotNull Table table) {
                BusUuidUtils.regenerate(501);

                int orderVersion = table.getOrderVersion();
                // Only a positive version from the server replaces the local one; a reply with 0
                // leaves the order version as it was.
                if (orderVersion > 0) {
                    DataCenter.getInstance().getOrder().setOrderVersion(orderVersion);
                }

                // The returned table is attached to the existing order instead of building a new
                // order from it.
                saveTable(table);

                // Listeners get the TRANSFER message before the caller's callback, and the monitor
                // log is written last, after the callback has returned.
                PosMessageSender.dispatchPosMessage(PosMessage.create(MessageAction.create(Action.Module.TABLE, Action.Table.TRANSFER)));

                if (callback != null) {
                    callback.onSuccess(table);
                }
                // The log uses the orderId passed in, not an id read from the reply.
                OrderMonitor.logTransferTable(orderId, table, true, null);
            }

            @Override
            public void onError(@NotNull ApiException e, BaseErpRxTask.RxSubscription subscription) {
                if (callback != null) {
                    callback.onError(e, subscription);
                }
                // A failed transfer is logged with no table and the exception.
                OrderMonitor.logTransferTable(orderId, null, false, e);
            }
        });
    }

    @Override
    public void lockTable(String orderId, ErpCallback<Boolean> callback) {
        // The clear request runs in the background and its Boolean result is delivered to
        // callback.
        RxAsyncUtils.asyncCall(new BaseErpCallable<Boolean>() {
            @Override
            public Boolean doInBackground() throws ApiException {
                TableOperationTO to = new TableOperationTO();
                to.setOrderId(orderId);

                // The result is true when the server answers the tables it cleared for this order id,
                // and false when it answers none.
                return !CollectionUtils.isEmpty(ServiceLocator.getTableService().clearTable(to));
            }
        }, callback);
    }

    /**
     * Merges tables for tableId with the given customer count. Success order: uuid regenerated and
     * the order rebuilt, MERGE message sent, caller notified, then the merge logged with the order
     * id taken from the returned table.
     */
    @Override
    public void pageTables(int tableId, int customer, final RxErpCallback<Table> callback) {
        // 并台
        final MergeTableTO mergeTO = MergeTableTO.builder()
                .tableId(tableId)
                .customer(customer)
                .build();

        PosAsyncUtils.asyncCall(new BasePosApiTask<Table>() {
            @Override
            public void onSuccess(@NotNull Table table) {
                onTableLoaded(table);
                PosMessageSender.dispatchPosMessage(PosMessage.create(MessageAction.create(Action.Module.TABLE, Action.Table.MERGE)));
                if (callback != null) {
                    callback.onSuccess(table);
                }
                OrderMonitor.logMergeTable(table.getOrderId(), table, true, null);
            }

            @Override
            public Flowable<ApiResponse<Table>> doApiCall() {
                return HttpCore
                        .ins()
                        .getApi(TableApi.class)
                        .rxMergeTable(mergeTO, BusUuidUtils.getBusUuid(502))
                        .compose(convertTableResponse());
            }

            private void onTableLoaded(@NotNull Table table) {
                // Unlike opening, the success callback is called in onSuccess rather than here,
                // after the MERGE message has been sent.
                BusUuidUtils.regenerate(502);
                applyTableOrder(table);
            }

            @Override
            public void onError(@NotNull ApiException e, BaseErpRxTask.RxSubscription subscription) {
                if (callback != null) {
                    callback.onError(e, subscription);
                }
                // A failure has no returned table, so the log falls back to the order id in the
                // current order's table info, or null when that info is absent.
                OrderTableInfo tableInfo = getCurrentOrderTableInfo();
                OrderMonitor.logMergeTable(tableInfo != null ? tableInfo.getOrderId() : null, null, false, e);
            }
        });
    }

    @Override
    public void releaseTable(String tableNo) {
        // Only the table number is changed; when the current order already has table info, all its
        // other fields are kept.
        OrderTableInfo orderTableInfo = getCurrentOrderTableInfo();
        if (orderTableInfo == null) {
            // With no table info yet, an empty one is created so the table number can still be
            // stored on the order.
            orderTableInfo = new OrderTableInfo();
        }

        orderTableInfo.setTableNo(tableNo);
        DataCenter.getInstance().getOrder().setOrderTableInfo(orderTableInfo);
    }

    @Override
    public OrderTableInfo getTableOrderInfo(String orderId) {
        // The result is a new, empty info unless orderId matches the current order, so the info of
        // the current order is never returned for another order id. On a match it is the live
        // object from the order and may be null.
        OrderTableInfo orderTableInfo = new OrderTableInfo();
        String currentOrderId = DataCenter.getCurrentOrderId();

        if (StringUtils2.contentEquals(orderId, currentOrderId)) {
            orderTableInfo = getCurrentOrderTableInfo();
        }

        return orderTableInfo;
    }

    private OrderTableInfo getCurrentOrderTableInfo() {
        return DataCenter.getInstance().getOrder().getOrderTableInfo();
    }

    /**
     * 桌台数据解析
     */
    private static FlowableTransformer<ApiResponse<TableTO>, ApiResponse<Table>> convertTableResponse() {
        return new FlowableTransformer<ApiResponse<TableTO>, ApiResponse<Table>>() {
            @Override
            public Publisher<ApiResponse<Table>> apply(Flowable<ApiResponse<TableTO>> to) {
                return to.map(new Function<ApiResponse<TableTO>, ApiResponse<Table>>() {
                    @Override
                    public ApiResponse<Table> apply(ApiResponse<TableTO> apiResponse) throws Exception {
                        // A null reply maps to null instead of a converted response.
                        if (apiResponse == null) {
                            return null;
                        }

                        TableTO tableTO = apiResponse.getData();

                        // Code, error and page info are copied as-is, so an error reply keeps its
                        // code and message after conversion.
                        ApiResponse<Table> result = new ApiResponse<>();
                        result.setCode(apiResponse.getCode());
                        result.setError(apiResponse.getError());
                        result.setPageInfo(apiResponse.getPageInfo());

                        // The data stays null when the reply has no TableTO; only a present
                        // TableTO is turned into a Table.
                        if (tableTO != null) {
                            Table table = Table.generate(tableTO);
                            result.setData(table);
                        }

                        return result;
                    }
                });
            }
        };
    }

    /**
     * 应用桌台数据，创建并设置订单
     */
    @UiThread
    private void applyTableOrder(final Table table) {
        // 创建订单
        final Order order = new TableOrderFactory(table).createOrder();

        // 重置 DataCenter 中的 order
        DataCenter dataCenter = DataCenter.getInstance();
        // The previous order is reset for the DINNER business type, and the order built from the
        // table then becomes the current one.
        dataCenter.resetOrder(BusinessTypeEnum.DINNER);
        dataCenter.setOrder(order);

        // Stock is refreshed once the new order is in place, before listeners hear of the update.
        StockHelper.refreshStock(false);

        // 订单更新通知
        PosMessageSender.dispatchPosMessage(PosMessage.create(MessageAction.create(Action.Module.ORDER, Action.Order.UPDATE)));

        // 监控
        final String logId = OrderMonitor.logOpenTable(order);

        // 获取必点菜数据
        RxAsyncUtils.asyncCall(new BaseErpCallable<MandatoryDishConfigResObj>() {
            @Override
            public MandatoryDishConfigResObj doInBackground() throws ApiException {
                // The config request runs off the calling thread; the new order is already current
                // and announced before it finishes.
                return fetchMandatoryDishConfig();
            }

            public MandatoryDishConfigResObj fetchMandatoryDishConfig() throws ApiException {
                return ServiceLocator.getDishOperateService().getDishMandatoryConfig();
            }
        }, new ErpCallback<MandatoryDishConfigResObj>() {
            @Override
            public void onSuccess(@NotNull MandatoryDishConfigResObj mandatoryDishConfigResObj) {
                onConfigLoaded(mandatoryDishConfigResObj);
            }

            private void onConfigLoaded(@NotNull MandatoryDishConfigResObj mandatoryDishConfigResObj) {
                // Dishes are added to whatever order is current in DataCenter when the config
                // arrives, not to the captured order, which is used only for logging.
                applyMandatoryDishes(mandatoryDishConfigResObj.items);
                OrderMonitor.logMandatoryDish(mandatoryDishConfigResObj, logId, order);
            }

            @Override
            public void onError(@NotNull ApiException e) {
                // If the config cannot be loaded, the table stays open with no mandatory dishes,
                // and only the error is logged.
                Logger2.error(e.getErrorMsg());
                OrderMonitor.logMandatoryDishError(e, logId, order);
            }
        });
    }

    /**
     * 根据必点菜配置，应用必点菜
     */
    private void applyMandatoryDishes(List<MandatoryDishConfigTO> dishes) {
        // 过滤下无效必点菜
        filterEnabledDishes(dishes);

        // Filtering removes entries from the list itself, so an empty list here means no usable
        // dish remained.
        if (CollectionUtils.isEmpty(dishes)) {
            return;
        }

        // One customer count from the current order's table info is used for every dish in the
        // loop.
        final int customerCount = getCurrentOrderTableInfo().getCustomerCount();

        for (MandatoryDishConfigTO dish : dishes) {
            if (shouldSkipDish(dish, customerCount)) {
                continue;
            }

            // Dishes of any other type are passed over without being added.
            if (dish.type == Type.CUSTOMIZED) {
                // 添加为自定义临时菜
                addCustomizedDish(dish, customerCount);
            } else if (dish.type == Type.BINDING_DISH) {
                // 添加为关联商品
                addBindingDish(dish, customerCount);
            }
        }
    }

    /**
     * 添加为自定义临时菜
     *
     * @param dish          必点菜
     * @param customerCount 桌台人数
     */
    private void addCustomizedDish(MandatoryDishConfigTO dish, int customerCount) {
        // A null dish adds nothing.
        if (dish == null) {
            return;
        }

        DishEditor dishEditor = DishManagerImpl.getInstance().createTempDish();
        dishEditor.setName(dish.name);

        // Count example: amount 2 with PER_TABLE gives 2; amount 2 with PER_PERSON and 4 customers
        // gives 2 * 4 = 8. Any other calculatedBy leaves the editor's count unset.
        if (dish.calculatedBy == CalculatedBy.PER_TABLE) {
            dishEditor.setCount(new BigDecimal(dish.amount));
        } else if (dish.calculatedBy == CalculatedBy.PER_PERSON) {
            dishEditor.setCount(new BigDecimal(dish.amount * customerCount));
        }

        dishEditor.setPrice(dish.price);
        // The dish is marked mandatory, then added as a temporary dish through the DishSpecService
        // use case.
        dishEditor.setMandatoryDish(true);

        UseCaseRegistry.getUseCase(DishSpecService.class).addTempDish(dishEditor);
    }

    /**
     * 添加为关联商品
     *
     * @param dish          必点菜
     * @param customerCount 桌台人数
     */
    private void addBindingDish(MandatoryDishConfigTO dish, int customerCount) {
        if (dish == null) {
            return;
        }

        // The count stays 0 when calculatedBy is neither PER_TABLE nor PER_PERSON; otherwise it is
        // worked out as in addCustomizedDish, e.g. 3 per person with 5 customers gives 15.
        int count = 0;
        if (dish.calculatedBy == CalculatedBy.PER_TABLE) {
            count = dish.amount;
        } else if (dish.calculatedBy == CalculatedBy.PER_PERSON) {
            count = dish.amount * customerCount;
        }

        try {
            UseCaseRegistry.getUseCase(DishSpecService.class)
                    .getItemByIdQtyUnit(Integer.parseInt(dish.spuId),
                            Integer.parseInt(dish.skuId),
                            count);
        } catch (Throwable e) {
            // The dish ids are parsed as ints, so a non-numeric spuId or skuId throws here; it is
            // caught and logged, and the loop in applyMandatoryDishes goes on with the next dish.
            Logger2.error(e);
        }
    }

    /**
     * 过滤无效必点菜
     */
    private void filterEnabledDishes(List<MandatoryDishConfigTO> dishes) {
        if (CollectionUtils.isEmpty(dishes)) {
            return;
        }

        // Walking from the end means a removal shifts only entries that have already been checked.
        for (int i = dishes.size() - 1; i >= 0; i--) {
            MandatoryDishConfigTO dish = dishes.get(i);

            // A dish is kept only if it is enabled and lists POS among its scenarios. For example,
            // scenarios [other, POS] keep it, while null or empty scenarios remove it.
            if (!dish.enabled) {
                dishes.remove(dish);
            } else {
                final Scenario[] scenarios = dish.scenarios;
                if (scenarios == null || scenarios.length == 0) {
                    dishes.remove(dish);
                } else {
                    boolean posEnable = false;
                    for (Scenario scenario : scenarios) {
                        if (scenario == Scenario.POS) {
                            posEnable = true;
                            break;
                        }
                    }

                    if (!posEnable) {
                        dishes.remove(dish);
                    }
                }
            }
        }
    }

    private boolean shouldSkipDish(MandatoryDishConfigTO dish, int customerCount) {
        // A null dish is skipped here as well as in the add methods.
        if (dish == null) {
            return true;
        }

        // 数量为 0 时不处理
        if (dish.amount == 0) {
            // An amount of 0 would add a dish with count 0, so the dish is skipped.
            return true;
        }

        // 人数为 0 时不处理
        return dish.calculatedBy == CalculatedBy.PER_PERSON && customerCount == 0;
    }

    /**
     * 保存桌台信息到 order 中
     */
    private void saveTable(Table table) {
        // Stores the table on the current order through DataCenter; the transfer flow uses it in
        // place of rebuilding the order.
        DataCenter.getInstance().setOrderTable(table);
    }

}
