/*
 * Picks a checkout strategy per request and delegates to it. Order-based calls choose by the
 * order's business type, looking the order up in DataCenter when only an id is given. The
 * quick-checkout calls always use the snack strategy whatever the order's type.
 */
package com.sankuai.erp.framework.business.export.impl.thrift;

import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.export.bean.CheckoutSuccessResult;
import com.sankuai.erp.framework.business.export.usercase.CheckoutService;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.sdk.common.ErpCallback;

/**
 * 描述: 结账功能实现类
 */

public class CheckoutCase implements CheckoutService {

    /**
     * A null order, missing base info, or a type that is neither dinner nor snack falls to
     * DefaultCheckoutStrategy, whose methods do nothing. A fresh strategy instance is created for
     * every call.
     */
    private CheckoutStrategy selectStrategy(final Order order) {

        BaseCheckoutStrategy strategy;

        if (null == order || order.getOrderBaseInfo() == null) {
            SLog.warn("CheckoutCase", "获取指定结账策略失败，使用默认策略");
            strategy = new DefaultCheckoutStrategy();
        } else if (order.getOrderBaseInfo().isDinner()) {
            strategy = new DinnerCheckoutStrategy();
        } else if (order.getOrderBaseInfo().isSnack()) {
            strategy = new SnackCheckoutStrategy();
        } else {
            strategy = new DefaultCheckoutStrategy();
        }

        return strategy;
    }

    @Override
    public void checkoutByCode(String orderId, ErpCallback<CheckoutSuccessResult> callback) {
        // If no order is found for the id, selectStrategy receives null and picks the default
        // strategy.
        CheckoutStrategy strategy = selectStrategy(DataCenter.getInstance().findOrder(orderId));
        strategy.checkoutById(orderId, callback);
    }

    @Override
    public void checkoutOrder(final Order order, final ErpCallback<CheckoutSuccessResult> callback) {
        CheckoutStrategy strategy = selectStrategy(order);
        strategy.checkoutOrder(order, callback);
    }

    @Override
    public void checkoutTable(final String orderId, final int payTypeId, ErpCallback<CheckoutSuccessResult> callback) {
        SnackCheckoutStrategy strategy = new SnackCheckoutStrategy();
        strategy.checkoutAndAddPay(orderId, payTypeId, callback);
    }

    @Override
    public void retryCheckout(final String orderId, final int payTypeId, ErpCallback<CheckoutSuccessResult> callback) {
        SnackCheckoutStrategy strategy = new SnackCheckoutStrategy();
        strategy.checkoutWithExistingPay(orderId, payTypeId, callback);
    }
}
