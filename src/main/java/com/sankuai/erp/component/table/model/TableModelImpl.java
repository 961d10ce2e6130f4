/*
 * Singleton implementation of the table data model that sends each operation to one backend.
 * Queries and table clearing run as asynchronous HTTP tasks through PosAsyncUtils. Each task maps
 * the transport objects in the ApiResponse to Table or TableInfo objects and copies code, error
 * and page info unchanged. Opening a table, reading the current order's table info and updating
 * table status go to use cases fetched from UseCaseRegistry. Each of the four async operations
 * logs its outcome, then forwards the result or ApiException to the caller's callback. A
 * successful full query also queues a table refresh message on the main thread.
 */
package com.sankuai.erp.component.table.model;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.component.table.api.TableService;
import com.sankuai.erp.component.table.bean.TableInfo;
import com.sankuai.erp.component.table.bean.TableOperationTO;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.UseCaseRegistry;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.OrderTableInfo;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.business.export.usercase.HoldOrderService;
import com.sankuai.erp.framework.business.export.usercase.TableService2;
import com.sankuai.erp.framework.enums.TableStatusEnum;
import com.sankuai.erp.framework.service.to.TableInfoTO;
import com.sankuai.erp.framework.service.to.TableTO;
import com.sankuai.erp.framework.util.BusUuidUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.sdk.lshttp.BasePosApiTask;
import com.sankuai.erp.sdk.lshttp.HttpCore;
import com.sankuai.erp.sdk.lshttp.PosAsyncUtils;

import io.reactivex.functions.Function;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class TableModelImpl implements TableModel {

    private static final String TAG = "TableModelImpl";
    /**
     * Key passed to BusUuidUtils for clear-table requests; clearTable reads the id under this key
     * with each request and regenerates it only after a success.
     */
    private static final int TABLE_LOCK_KEY = 503;

    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile TableModel instance;
    /**
     * Bound to the main looper, so refreshRunnable runs on the UI thread whichever thread the
     * success callback arrives on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private TableService tableService;
    private TableService2 tableUseCase;
    private HoldOrderService orderUseCase;

    /**
     * Private, so callers get the shared instance through getInstance; the HTTP service and both
     * use cases are resolved once here and reused by every call.
     */
    private TableModelImpl() {

        tableService = HttpCore.ins().getApi(TableService.class);
        tableUseCase = UseCaseRegistry.getUseCase(TableService2.class);
        orderUseCase = UseCaseRegistry.getUseCase(HoldOrderService.class);
    }

    /**
     * The unsynchronized first check avoids taking the lock once the instance exists; the second
     * check inside the lock stops two racing threads from both constructing one.
     */
    public static TableModel getInstance() {
        if (instance == null) {
            synchronized (TableModelImpl.class) {
                if (instance == null) {
                    instance = new TableModelImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void queryAllTables(@NotNull final RxErpCallback<TableInfo> callback) {

        PosAsyncUtils.asyncCall(new BasePosApiTask<TableInfo>() {
            @Override
            public Flowable<ApiResponse<TableInfo>> doApiCall() {
                // Converts the wire response into one carrying TableInfo: status code, error and
                // page info are copied as is, and data is wrapped only when present, so a response
                // without data reaches onSuccess or onError with its data left unset.
                return tableService.getAllTableDataInfo().map(new Function<ApiResponse<TableInfoTO>, ApiResponse<TableInfo>>() {
                    @Override
                    public ApiResponse<TableInfo> apply(ApiResponse<TableInfoTO> response) {
                        if (response == null) {
                            return null;
                        }

                        ApiResponse<TableInfo> tableResponse = new ApiResponse<>();
                        tableResponse.setCode(response.getCode());
                        tableResponse.setError(response.getError());
                        tableResponse.setPageInfo(response.getPageInfo());
                        TableInfoTO tableTO = response.getData();
                        if (tableTO != null) {
                            tableResponse.setData(new TableInfo(tableTO));
                        }
                        return tableResponse;
                    }
                });
            }

            @Override
            public void onSuccess(@NotNull TableInfo data) {
                SdkLog.info(TAG, LogMessages.formatDesktopM("- \u83b7\u53d6\u684c\u53f0\u6570\u636e - \u83b7\u53d6\u684c\u53f0\u6570\u636e\u6210\u529f"));
                // The refresh message is queued on the main thread, not sent here, so this method
                // does not fix its timing relative to callback.onSuccess.
                mainHandler.post(refreshRunnable);
                callback.onSuccess(data);
            }

            @Override
            public void onError(@NotNull ApiException e, BaseErpRxTask.RxSubscription subscription) {
                SdkLog.error(TAG, LogMessages.formatDesktopM("- \u83b7\u53d6\u684c\u53f0\u6570\u636e - \u83b7\u53d6\u684c\u53f0\u6570\u636e\u5931\u8d25: "), e);
                callback.onError(e, subscription);
            }
        });

    }

    @Override
    public void queryTables(final int tableId, @NotNull final RxErpCallback<List<Table>> callback) {

        PosAsyncUtils.asyncCall(new BasePosApiTask<List<Table>>() {
            @Override
            public Flowable<ApiResponse<List<Table>>> doApiCall() {
                // Each TableTO becomes a Table through Table.generate, keeping list order: for
                // example, data [a, b] yields [generate(a), generate(b)]. An empty list yields an
                // empty list, and null data leaves the result's data unset.
                return tableService.getTablesByTableId(tableId).map(new Function<ApiResponse<List<TableTO>>, ApiResponse<List<Table>>>() {
                    @Override
                    public ApiResponse<List<Table>> apply(ApiResponse<List<TableTO>> response) {
                        if (response == null) {
                            return null;
                        }
                        ApiResponse<List<Table>> tableResponse = new ApiResponse<>();
                        tableResponse.setCode(response.getCode());
                        tableResponse.setError(response.getError());
                        tableResponse.setPageInfo(response.getPageInfo());

                        List<TableTO> tableTOS = response.getData();
                        if (tableTOS != null) {
                            List<Table> tables = new ArrayList<>();
                            if (!CollectionUtils.isEmpty(tableTOS)) {
                                for (TableTO tableTO : tableTOS) {
                                    tables.add(Table.generate(tableTO));
                                }
                            }
                            tableResponse.setData(tables);
                        }
                        return tableResponse;
                    }
                });
            }

            @Override
            public void onSuccess(@NotNull List<Table> data) {
                SdkLog.info(TAG, LogMessages.formatDesktopM("- \u83b7\u53d6\u6307\u5b9a\u684c\u53f0\u4fe1\u606f - \u83b7\u53d6\u684c\u53f0\u4fe1\u606f\u6210\u529f" + ",\u684c\u53f0id\u662f: " + tableId));
                callback.onSuccess(data);
            }

            @Override
            public void onError(@NotNull ApiException e, BaseErpRxTask.RxSubscription subscription) {
                SdkLog.error(TAG, LogMessages.formatDesktopM("- \u83b7\u53d6\u6307\u5b9a\u684c\u53f0\u4fe1\u606f - \u83b7\u53d6\u684c\u53f0\u4fe1\u606f\u5931\u8d25" + ",\u684c\u53f0id\u662f: " + tableId), e);
                callback.onError(e, subscription);
            }
        });

    }

    @Override
    public void openTable(final int tableId, int num, @NotNull final RxErpCallback<Table> callback) {

        // Opening a table goes through the TableService2 use case instead of the HTTP service;
        // tableId and num pass through unchanged, and the result is only logged and forwarded.
        tableUseCase.queryTables(tableId, num, new RxErpCallback<Table>() {

            @Override
            public void onSuccess(@NotNull Table table) {
                SdkLog.info(TAG, LogMessages.formatDesktopM("- \u5f00\u53f0 - \u5f00\u53f0\u6210\u529f" + ",\u684c\u53f0id\u662f: " + tableId));
                callback.onSuccess(table);
            }

            @Override
            public void onError(@NotNull ApiException e, BaseErpRxTask.RxSubscription subscription) {
                SdkLog.error(TAG, LogMessages.formatDesktopM("- \u5f00\u53f0 - \u5f00\u53f0\u5931\u8d25" + ",\u684c\u53f0id\u662f: " + tableId), e);
                callback.onError(e, subscription);
            }
        });

    }

    @Override
    public void clearTable(final String orderId, @NotNull final RxErpCallback<Map<String, Table>> callback) {

        // Built once outside the task with only the order id set, and captured by doApiCall as the
        // request body.
        final TableOperationTO operation = new TableOperationTO();
        operation.setOrderId(orderId);
        PosAsyncUtils.asyncCall(new BasePosApiTask<Map<String, Table>>() {
            @Override
            public Flowable<ApiResponse<Map<String, Table>>> doApiCall() {
                // The current business id for TABLE_LOCK_KEY is sent along with the operation.
                return tableService.clearTable(operation, BusUuidUtils.getBusUuid(TABLE_LOCK_KEY))
                        .map(new Function<ApiResponse<Map<String, TableTO>>, ApiResponse<Map<String, Table>>>() {
                    @Override
                    public ApiResponse<Map<String, Table>> apply(ApiResponse<Map<String, TableTO>> response) {
                        if (response == null) {
                            return null;
                        }
                        ApiResponse<Map<String, Table>> tableResponse = new ApiResponse<>();
                        tableResponse.setCode(response.getCode());
                        tableResponse.setError(response.getError());
                        tableResponse.setPageInfo(response.getPageInfo());

                        Map<String, TableTO> tableTOS = response.getData();
                        if (tableTOS != null) {
                            // Sized to the input map, and each key is kept while its TableTO is
                            // converted with Table.generate: for example, {A: to1} becomes {A:
                            // generate(to1)}. An empty map yields an empty map, and null data
                            // leaves the data unset.
                            Map<String, Table> hashMap = new HashMap<>(tableTOS.size());
                            if (!CollectionUtils.isEmpty(tableTOS) && !CollectionUtils.isEmpty(tableTOS.keySet())) {
                                for (Map.Entry<String, TableTO> valueEntry : tableTOS.entrySet()) {
                                    hashMap.put(valueEntry.getKey(), Table.generate(tableTOS.get(valueEntry.getKey())));
                                }
                            }
                            tableResponse.setData(hashMap);
                        }
                        return tableResponse;
                    }
                });
            }

            @Override
            public void onSuccess(@NotNull Map<String, Table> data) {
                SdkLog.info(TAG, LogMessages.formatDesktopM("- \u6e05\u53f0 - \u6e05\u53f0\u6210\u529f" + ",\u8ba2\u5355id\u662f: " + orderId));
                // regenerate runs on success only; onError does not touch the id for this key.
                BusUuidUtils.regenerate(TABLE_LOCK_KEY);
                callback.onSuccess(data);
            }

            @Override
            public void onError(@NotNull ApiException e, BaseErpRxTask.RxSubscription subscription) {
                SdkLog.error(TAG, LogMessages.formatDesktopM("- \u6e05\u53f0 - \u6e05\u53f0\u5931\u8d25" + ",\u8ba2\u5355id\u662f: " + orderId), e);
                callback.onError(e, subscription);
            }
        });

    }

    @Override
    public OrderTableInfo getOrderTableInfo() {
        // Needs a current order, because the result of getCurrentOrder is dereferenced directly;
        // that order's id is then used to look up its table info in the table use case.
        String orderId = orderUseCase.getCurrentOrder().getOrderId();
        return tableUseCase.getTableOrderInfo(orderId);
    }

    @Override
    public void updateTableStatus(String orderId, TableStatusEnum status, ErpCallback<Order> callback) {

        // Only EATING fetches the hold order through getHoldOrder; any other status, for example
        // one that frees the table, deletes the hold through deleteHold. Both results reach the
        // same callback.
        if (status == TableStatusEnum.EATING) {
            orderUseCase.getHoldOrder(orderId, callback);
        } else {
            orderUseCase.deleteHold(orderId, callback);
        }
    }

    /**
     * Created with the instance, so it exists before any queryAllTables success posts it; this one
     * Runnable is reused for every refresh and sends a table-module REFRESH action.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            PosMessageSender.sendMessage(MessageAction.create(Action.Module.TABLE, Action.Table.REFRESH));
        }
    };
}
