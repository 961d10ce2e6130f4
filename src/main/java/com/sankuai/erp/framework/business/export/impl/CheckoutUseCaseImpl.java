/*
 * Routes each checkout request to a strategy object picked from the order's business type: dinner
 * orders get the dinner strategy, snack orders the snack strategy, and every other case, including
 * a null order or one without base info, gets the empty strategy. Checkout by code first resolves
 * the order through the shared DataCenter, then picks the strategy from it. The two table-number
 * operations skip that choice and always use a new snack strategy, offline for checkoutTable and
 * online for retryCheckout. A new strategy is created on each call, so no state carries between
 * calls.
 */
package com.sankuai.erp.framework.business.export.impl;

import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.OrderBaseInfo;
import com.sankuai.erp.framework.business.export.bean.CheckoutSuccessResult;
import com.sankuai.erp.framework.business.export.impl.strategy.BaseCheckoutStrategy;
import com.sankuai.erp.framework.business.export.impl.strategy.CheckoutHandler;
import com.sankuai.erp.framework.business.export.impl.strategy.DinnerCheckoutStrategy;
import com.sankuai.erp.framework.business.export.impl.strategy.EmptyCheckoutStrategy;
import com.sankuai.erp.framework.business.export.impl.strategy.SnackCheckoutStrategy;
import com.sankuai.erp.framework.business.export.usercase.CheckoutService;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.sdk.common.ErpCallback;

public class CheckoutUseCaseImpl implements CheckoutService {

    // Picks the strategy by the order's business type; without base info the default one is used.
    private CheckoutHandler selectStrategy(Order order) {
        BaseCheckoutStrategy strategy;
        if (order == null || order.getOrderBaseInfo() == null) {
            SLog.d("CheckoutCase", "获取指定结账策略失败，使用默认策略");
            strategy = new EmptyCheckoutStrategy();
        } else {
            OrderBaseInfo base = order.getOrderBaseInfo();
            // isDinner is tested before isSnack, so an order that reports both is handled by the
            // dinner strategy.
            if (base.isDinner()) {
                strategy = new DinnerCheckoutStrategy();
            } else if (base.isSnack()) {
                strategy = new SnackCheckoutStrategy();
            } else {
                strategy = new EmptyCheckoutStrategy();
            }
        }
        return strategy;
    }


    @Override
    public void checkoutByCode(String orderCode, ErpCallback<CheckoutSuccessResult> callback) {
        Order o = DataCenter.getInstance().findOrder(orderCode);
        // The order found in DataCenter only decides which strategy runs; the strategy is given
        // the raw code, not that order.
        selectStrategy(o).checkout(orderCode, callback);
    }

    @Override
    public void checkoutOrder(Order order, ErpCallback<CheckoutSuccessResult> callback) {
        // Here the caller's order is used both to choose the strategy and as the argument to
        // checkout.
        selectStrategy(order).checkout(order, callback);
    }

    @Override
    public void checkoutTable(String orderId, int tableNo, ErpCallback<CheckoutSuccessResult> callback) {
        new SnackCheckoutStrategy().checkoutOffline(orderId, tableNo, callback);
    }

    @Override
    public void retryCheckout(String orderId, int tableNo, ErpCallback<CheckoutSuccessResult> callback) {
        new SnackCheckoutStrategy().checkoutOnline(orderId, tableNo, callback);
    }


}
