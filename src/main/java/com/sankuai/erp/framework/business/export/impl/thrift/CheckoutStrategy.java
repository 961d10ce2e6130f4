package com.sankuai.erp.framework.business.export.impl.thrift;

import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.export.bean.CheckoutSuccessResult;
import com.sankuai.erp.sdk.common.ErpCallback;

/**
 * 描述: 结账接口
 */

public interface CheckoutStrategy {

    /**
     * 根据订单结账
     *
     * @param order    订单信息
     * @param callback 结账结果回调
     */
    void checkoutOrder(Order order, ErpCallback<CheckoutSuccessResult> callback);

    /**
     * 根据订单ID结账
     *
     * @param orderId  订单ID
     * @param callback 结账结果回调
     */
    void checkoutById(String orderId, ErpCallback<CheckoutSuccessResult> callback);
}
