/*
 * Rebuilds a held snack order from a SnackHoldOrderTO. OrderConverter.toSnackOrder produces the
 * Order and its id and thread are logged. OrderCalculator then computes discounts and matches dish
 * and order campaigns on it. The source object is set once by the constructor.
 */
package com.sankuai.erp.framework.business.order;

import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.helper.OrderConverter;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldOrderTO;
import com.sankuai.erp.framework.util.SLog;

import java.text.MessageFormat;

/**
 * 挂单解析
 *
 */
public class SnackHoldOrderFactory implements OrderFactory {
    private static final String TAG = "OrderDefaultFactory";
    private SnackHoldOrderTO snackHoldOrder;

    public SnackHoldOrderFactory(SnackHoldOrderTO orderResultTO) {
        this.snackHoldOrder = orderResultTO;
    }

    @Override
    public Order createOrder() {
        // A null source gives a bare SNACK order with no conversion, calculation or campaign
        // matching.
        if (snackHoldOrder == null) {
            SLog.e(TAG, "snackHoldResult is null return default order");
            return new Order(BusinessTypeEnum.SNACK);
        }

        Order order = OrderConverter.toSnackOrder(snackHoldOrder);
        SLog.c(TAG, LogMessages.formatCashier(MessageFormat.format
                ("生成新的订单ID:{0}, thread:{1}", order.getOrderId(), Thread.currentThread().getName())));
        // 计算处理
        OrderCalculator.calculateOrder(order);
        return order;
    }
}
