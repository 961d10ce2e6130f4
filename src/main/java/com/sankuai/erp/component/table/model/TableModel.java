package com.sankuai.erp.component.table.model;

import com.sankuai.erp.component.table.bean.TableInfo;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.OrderTableInfo;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.enums.TableStatusEnum;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * getOrderTableInfo answers synchronously. Every other operation reports through its callback, and
 * updateTableStatus uses a plain ErpCallback rather than an RxErpCallback.
 */
public interface TableModel {

    /**
     * 获取所有桌子
     * @param callback 回调函数
     */
    void queryAllTables(@NotNull RxErpCallback<TableInfo> callback);

    /**
     * 获取指定桌台的信息
     * @param tableId 桌台ID
     * @param callback 回调函数
     */
    void queryTables(int tableId, @NotNull RxErpCallback<List<Table>> callback);

    /**
     * 开台
     * @param tableId 桌台ID
     * @param num 开台人数
     * @param callback 回调函数
     */
    void openTable(int tableId, int num, @NotNull RxErpCallback<Table> callback);

    /**
     * 清台
     * @param orderId 订单ID
     * @param callback 回调函数
     */
    void clearTable(String orderId, @NotNull RxErpCallback<Map<String, Table>> callback);


    /**
     * 获取当前点餐桌台信息
     */
    OrderTableInfo getOrderTableInfo();

    /**
     * 更新下单的桌台状态
     */
    void updateTableStatus(String orderId, TableStatusEnum status, ErpCallback<Order> callback);
}
