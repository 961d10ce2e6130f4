/*
 * Declares order calculation over an OrderCalculateParam, with failures reported as ApiException;
 * the default calculate method dispatches to one of two abstract methods by a boolean, so
 * implementers supply only the abstract ones.
 */
package com.sankuai.erp.framework.service;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.sjst.ls.bo.calculate.OrderCalculateParam;
import com.sankuai.sjst.ls.bo.calculate.OrderCalculateResult;

/**
 * 订单计算
 *
 */
public interface OrderCalculateService {

    /**
     * The path calculate takes when simulation is false.
     */
    OrderCalculateResult calculateOrder(final OrderCalculateParam orderCalculateParam) throws ApiException;

    /**
     * A variant of calculateOrder that also takes isChangePayType. previewOrderCalculation takes
     * the same param type.
     */
    OrderCalculateResult calculateOrderWithFlag(final OrderCalculateParam orderCalculateParam, final boolean isChangePayType) throws ApiException;

    /**
     * The path calculate takes when simulation is true.
     */
    OrderCalculateResult previewOrderCalculation(final OrderCalculateParam orderCalculateParam) throws ApiException;

    /**
     * 计算订单；simulation 为 true 时只做预览计算（结果不落单）
     */
    default OrderCalculateResult calculate(final OrderCalculateParam orderCalculateParam, final boolean simulation) throws ApiException {
        // calculateOrderWithFlag is never reached from here, so overriding it does not change what
        // calculate returns.
        return simulation ? previewOrderCalculation(orderCalculateParam) : calculateOrder(orderCalculateParam);
    }
}
