/*
 * Starts a dinner order for a table. The order takes the table's order id and version, carries the
 * table converted by OrderTableConverter, and gets order-level campaigns matched at amount 0. No
 * dishes are loaded and no calculation runs.
 */
package com.sankuai.erp.framework.business.order;

import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.business.campaign.CampaignMatchHelper;
import com.sankuai.erp.framework.business.helper.OrderTableConverter;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.platform.component.log.Logger2;

import java.text.MessageFormat;

/**
 * 由桌台信息生成订单
 *
 */
public class TableOrderFactory implements OrderFactory {
    private static final String TAG = "OrderTableFactory";
    /**
     * 桌台信息
     */
    private Table table;

    public TableOrderFactory(Table table) {
        this.table = table;
    }

    /**
     * 将桌台信息转换成空订单信息，然后将桌台信息挂到订单信息上
     */
    @Override
    public Order createOrder() {
        // The table must be non-null, since it is dereferenced with no check.
        Order order = new Order(BusinessTypeEnum.DINNER);
        order.setOrderId(table.getOrderId());
        order.setOrderVersion(table.getOrderVersion());
        order.setOrderTableInfo(OrderTableConverter.fromTable(table));
        Logger2.trace(TAG, LogMessages.formatCashier(MessageFormat.format
                ("生成新的订单ID:{0}, thread:{1}", order.getOrderId(), Thread.currentThread().getName())));
        // Matching runs after setOrderId, so it receives the table's order id.
        order.setOrderMatchedCampaigns(CampaignMatchHelper.matchOrderCampaigns(order.getOrderId(), 0));
        return order;
    }
}
