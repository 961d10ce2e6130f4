/*
 * Builds an OrderTableInfo from either a Table or an OrderTableTO, copying order id, table id,
 * seats, customer count and create time. Both methods derive the table number by the same rule
 * from the name and virtual number, and neither checks its argument for null.
 */
package com.sankuai.erp.framework.business.helper;

import com.sankuai.erp.framework.business.bean.OrderTableInfo;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.service.to.OrderTableTO;

/**
 * 订单桌台转换助手类
 *
 */

public class OrderTableConverter {

    /**
     * Throwing here blocks instantiation, even through reflection.
     */
    private OrderTableConverter() {
        throw new UnsupportedOperationException();
    }

    public static OrderTableInfo fromTable(final Table table) {
        OrderTableInfo orderTable = new OrderTableInfo();
        orderTable.setOrderId(table.getOrderId());
        orderTable.setTableId(table.getTableId());
        orderTable.setSeats(table.getSeats());
        orderTable.setCustomerCount(table.getCustomerCount());
        orderTable.setCreateTime(table.getCreateTime());


        String num = table.getName();
        // A virtual number of 0 leaves the plain name; otherwise it is appended, so name A3 with
        // virtual number 2 gives "A3 - 2".
        orderTable.setTableNo(table.getVirtualNum() != 0 ? num + " - " + table.getVirtualNum() :
                num);

        return orderTable;
    }

    public static OrderTableInfo fromTO(OrderTableTO orderTableTO) {
        OrderTableInfo orderTable = new OrderTableInfo();
        orderTable.setOrderId(orderTableTO.getOrderId());
        orderTable.setTableId(orderTableTO.getTableId());
        orderTable.setSeats(orderTableTO.getSeats());
        orderTable.setCustomerCount(orderTableTO.getCustomerCount());
        orderTable.setCreateTime(orderTableTO.getCreateTime());


        String num = orderTableTO.getName();
        // Same rule as fromTable: a virtual number of 0 keeps the bare name, any other value is
        // appended after " - ".
        orderTable.setTableNo(orderTableTO.getVirtualNum() != 0 ? num + " - " + orderTableTO
                .getVirtualNum() : num);

        return orderTable;
    }
}
