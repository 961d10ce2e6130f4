package com.sankuai.erp.framework.service;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.service.to.MergeOrderTO;
import com.sankuai.erp.framework.service.to.MergeTableTO;
import com.sankuai.erp.framework.service.to.OpenTableTO;
import com.sankuai.erp.framework.service.to.TableInfoTO;
import com.sankuai.erp.component.table.bean.TableOperationTO;
import com.sankuai.erp.framework.service.to.TableTO;
import com.sankuai.erp.framework.service.to.TransferDishTO;
import com.sankuai.erp.framework.service.to.TransferTableTO;

import java.util.List;
import java.util.Map;

/**
 * @Description: 台位服务
 */
public interface TableService2 {

    /**
     * 台位并台
     *
     * @param mergeTableTO: MergeTableTO
     * @return: TableTO
     */
    TableTO mergeTable(@org.jetbrains.annotations.NotNull MergeTableTO mergeTableTO) throws ApiException;

    /**
     * 台位转台
     *
     * @param transferTableTO: TransferTableTO
     * @return: TableTO
     */
    TableTO transferTable(@org.jetbrains.annotations.NotNull TransferTableTO transferTableTO) throws ApiException;

    /**
     * 台位并单
     *
     * @param mergeOrderTO: MergeOrderTO
     * @return: Integer
     */
    Integer mergeOrder(@org.jetbrains.annotations.NotNull MergeOrderTO mergeOrderTO) throws ApiException;

    /**
     * 台位转菜
     *
     * @param transferDishTO: TransferDishTO
     * @return: Integer
     */
    Integer transferDish(TransferDishTO transferDishTO) throws ApiException;

    /**
     * @param tableId : 台位ID
     * @Description: 获取台位TableTO列表
     * @return: List<TableTO>
     */
    List<TableTO> getTablesByTableId(@org.jetbrains.annotations.NotNull int tableId) throws ApiException;

    /**
     * 打开台位
     *
     * @param openTableTO: openTableTO
     * @return: TableTO
     */
    TableTO openTable(@org.jetbrains.annotations.NotNull OpenTableTO openTableTO) throws ApiException;

    /**
     * 清台
     *
     * @param tableOperationTO: tableOperationTO
     * @return: Map<String, TableTO>
     */
    Map<String, TableTO> clearTable(@org.jetbrains.annotations.NotNull TableOperationTO tableOperationTO) throws ApiException;

    /**
     * 获取店铺全部台位
     * @return :TableInfoTO
     */
    TableInfoTO getAllTableDataInfo() throws ApiException;
}
