/*
 * Single-instance order calculator that runs the calculation engine in-process. All three service
 * methods route through one helper, so preview and change-of-payment requests give exactly the
 * same result as a normal calculation. The helper rejects a null parameter and turns any runtime
 * failure from the engine into an ApiException, so callers handle a single exception type.
 */
package com.sankuai.erp.framework.service.calculate;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.service.OrderCalculateService;
import com.sankuai.sjst.ls.bo.calculate.OrderCalculateParam;
import com.sankuai.sjst.ls.bo.calculate.OrderCalculateResult;
import com.sankuai.sjst.ls.order.calculate.CalculateManager;

/**
 * 默认的订单计算：在本机用计算引擎（{@link CalculateManager}）计算订单优惠与金额
 */
public enum DefaultDishHandler implements OrderCalculateService {

    INSTANCE;

    @Override
    public OrderCalculateResult calculateOrder(OrderCalculateParam orderCalculateParam) throws ApiException {
        return calculateLocally(orderCalculateParam);
    }

    /**
     * 切换支付方式不影响本地计算，结果与 calculateOrder 相同
     */
    @Override
    public OrderCalculateResult calculateOrderWithFlag(OrderCalculateParam orderCalculateParam, boolean isChangePayType) throws ApiException {
        return calculateLocally(orderCalculateParam);
    }

    @Override
    public OrderCalculateResult previewOrderCalculation(OrderCalculateParam orderCalculateParam) throws ApiException {
        return calculateLocally(orderCalculateParam);
    }

    private OrderCalculateResult calculateLocally(OrderCalculateParam param) throws ApiException {
        // Checked before the engine is called, so a null argument gets its own message rather than
        // the generic failure message.
        if (param == null) {
            throw ApiException.builder().errorMsg("订单计算参数为空");
        }
        try {
            return CalculateManager.calculate(param);
        } catch (RuntimeException e) {
            throw ApiException.builder(e).errorMsg("订单计算失败");
        }
    }
}
