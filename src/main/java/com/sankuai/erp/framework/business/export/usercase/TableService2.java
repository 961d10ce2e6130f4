/*
 * Declares table queries that page results into an RxErpCallback<Table> by page number and size,
 * optionally filtered by area id. It also has a lock call with a Boolean callback, a synchronous
 * release, and a nullable lookup of table info by order number.
 */
package com.sankuai.erp.framework.business.export.usercase;

import com.sankuai.erp.framework.business.bean.OrderTableInfo;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;

public interface TableService2 {

    void queryTables(int pageNo, int pageSize, RxErpCallback<Table> rxErpCallback);

    void releaseTable(String tableId);

    void queryTablesByArea(String areaId, int pageNo, int pageSize, RxErpCallback<Table> rxErpCallback);

    void lockTable(String tableId, ErpCallback<Boolean> callback);

    /**
     * The nullability marker comes from JetBrains annotations, not the Android support library,
     * but it means the same: callers must handle a null result.
     */
    @org.jetbrains.annotations.Nullable
    OrderTableInfo getTableOrderInfo(String orderNo);

    void pageTables(int pageNo, int pageSize, RxErpCallback<Table> rxErpCallback);

}
