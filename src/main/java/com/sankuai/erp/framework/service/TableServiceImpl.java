/*
 * Carries out table operations by passing each request to one TableApi, fetched from ApiFactory
 * when the single enum instance is created, and unwrapping the reply with
 * ResponseCenter.executeCall. Six of the eight methods attach a BusUuidUtils id under their own
 * number and regenerate it only after the call returns, so a call that throws leaves that id in
 * place. getAllTableDataInfo and getTablesByTableId attach no id. Input checks vary by method,
 * from none in clearTable to an order id plus a dish list in transferDish.
 */
package com.sankuai.erp.framework.service;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.framework.service.http.ApiFactory;
import com.sankuai.erp.framework.service.http.TableApi;
import com.sankuai.erp.framework.service.to.MergeOrderTO;
import com.sankuai.erp.framework.service.to.MergeTableTO;
import com.sankuai.erp.framework.service.to.OpenTableTO;
import com.sankuai.erp.framework.service.to.TableInfoTO;
import com.sankuai.erp.component.table.bean.TableOperationTO;
import com.sankuai.erp.framework.service.to.TableTO;
import com.sankuai.erp.framework.service.to.TransferDishTO;
import com.sankuai.erp.framework.service.to.TransferTableTO;
import com.sankuai.erp.framework.util.BusUuidUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.ObjectUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.sdk.lshttp.ResponseCenter;

import java.util.List;
import java.util.Map;

enum TableServiceImpl implements TableService2 {
    /**
     * 单例
     */
    INSTANCE;

    /**
     * Resolved once when INSTANCE is initialised and reused by every method below.
     */
    private TableApi tableApi = ApiFactory.ins().getTableApi();

    @Override
    public Integer transferDish(TransferDishTO transferDishTO) throws ApiException {
        // The request needs an order id and at least one dish; a rejected request reads no
        // business id.
        if (ObjectUtils.isEmpty(transferDishTO) || StringUtils2.isEmpty(transferDishTO.getOrderId()) || CollectionUtils.isEmpty(transferDishTO.getDishList())) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("transferDishTO is null or orderId is null or dishList is empty"));
        }
        // Number 200 belongs to this operation alone; the other operations here use 304 and 500 to
        // 504.
        Integer result = ResponseCenter.executeCall(tableApi.transferDish(transferDishTO, BusUuidUtils.getBusUuid(200)));
        BusUuidUtils.regenerate(200);
        return result;
    }

    @Override
    public TableTO mergeTable(@org.jetbrains.annotations.NotNull MergeTableTO mergeTableTO) throws ApiException {
        // Only the request object itself is checked; its fields are sent to the server as they
        // are.
        if (ObjectUtils.isEmpty(mergeTableTO)) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("orderId is null or targetOrderId is null"));
        }

        TableTO tableTO = ResponseCenter.executeCall(tableApi.mergeTable(mergeTableTO, BusUuidUtils.getBusUuid(502)));
        BusUuidUtils.regenerate(502);
        return tableTO;
    }

    @Override
    public TableTO transferTable(@org.jetbrains.annotations.NotNull TransferTableTO transferTableTO) throws ApiException {
        // Only the source order id is required; the request's other fields are not checked here.
        if (ObjectUtils.isEmpty(transferTableTO) || StringUtils2.isEmpty(transferTableTO.getOrderId())) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("orderId is null or targetOrderId is null)"));
        }

        TableTO tableTO = ResponseCenter.executeCall(tableApi.transferTable(transferTableTO, BusUuidUtils.getBusUuid(501)));
        BusUuidUtils.regenerate(501);
        return tableTO;

    }

    @Override
    public Integer mergeOrder(@org.jetbrains.annotations.NotNull MergeOrderTO mergeOrderTO) throws ApiException {
        if (ObjectUtils.isEmpty(mergeOrderTO) || StringUtils2.isEmpty(mergeOrderTO.getOrderId()) || StringUtils2.isEmpty(mergeOrderTO.getTargetOrderId())) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("orderId is null or targetOrderId is null)"));
        }
        // The request is split into orderId, orderVersion and targetOrderId; both ids must be
        // non-blank, while orderVersion is passed without a check.
        Integer mergeNode = ResponseCenter.executeCall(tableApi.mergeOrder(mergeOrderTO.getOrderId(), mergeOrderTO.getOrderVersion(), mergeOrderTO.getTargetOrderId(), BusUuidUtils.getBusUuid(304)));
        BusUuidUtils.regenerate(304);
        return mergeNode;
    }

    @Override
    public TableTO openTable(@org.jetbrains.annotations.NotNull OpenTableTO openTableTO) throws ApiException {
        // As with mergeTable, only the request object is checked before the call under number 500.
        if (ObjectUtils.isEmpty(openTableTO)) {
            throw ExceptionCenter.handleException(new IllegalArgumentException("openTableTO is illegal)"));
        }

        TableTO tableTO = ResponseCenter.executeCall(tableApi.openTable(openTableTO, BusUuidUtils.getBusUuid(500)));
        BusUuidUtils.regenerate(500);
        return tableTO;
    }

    @Override
    public Map<String, TableTO> clearTable(@org.jetbrains.annotations.NotNull TableOperationTO tableOperationTO) throws ApiException {
        // No check runs before this call, and the map of String to TableTO is returned as
        // executeCall produces it.
        Map<String, TableTO> tableTOMap = ResponseCenter.executeCall(tableApi.clearTable(tableOperationTO, BusUuidUtils.getBusUuid(504)));
        BusUuidUtils.regenerate(504);
        return tableTOMap;
    }

    @Override
    public TableInfoTO getAllTableDataInfo() throws ApiException {
        // A plain lookup that reads and regenerates no business id.
        return ResponseCenter.executeCall(tableApi.getAllTableDataInfo());
    }

    /**
     * @param tableId : 台位ID
     * @Description: 获取台位TableTO列表
     * @return: List<TableTO>
     */
    @Override
    public List<TableTO> getTablesByTableId(@org.jetbrains.annotations.NotNull int tableId) throws ApiException {
        // tableId is sent as given, with no range check and no business id attached.
        return ResponseCenter.executeCall(tableApi.getTablesByTableId(tableId));
    }
}
