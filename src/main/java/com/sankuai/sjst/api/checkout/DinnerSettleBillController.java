/*
 * Exposes dinner checkout under three paths. Each version calls OrderService.checkout with
 * BUSINESS_DINNER, the request's CheckoutTO and the operator taken from OPHeader, so the three
 * paths differ only in how the same result is handed back.
 */
package com.sankuai.sjst.api.checkout;

import com.google.inject.Provider;
import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.ls.to.Status;
import com.sankuai.sjst.ls.to.checkout.CheckoutRespThrift;
import com.sankuai.sjst.ls.to.checkout.CheckoutTO;
import com.sankuai.sjst.ls.to.checkout.OrderResultTO;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.to.operation.OPHeader;

import javax.inject.Inject;

/**
 * 正餐结账：v1 返回是否成功，v2 返回订单结果，v4 返回 Thrift 结构
 */
@RequestMapping(path = "/api")
public class DinnerSettleBillController {

    /**
     * Every version delegates to the one checkout method on this service.
     */
    @Inject
    OrderService orderService;

    /**
     * OPHeader is read through get() on each call, so the operator is looked up at request time
     * and not at injection.
     */
    @Inject
    Provider<OPHeader> opHeader;

    @RequestMapping(method = RequestMethod.POST, name = "正餐结账", path = "/v1/pos/order/dinnerCheckout")
    public Boolean v1(CheckoutTO checkoutTO) {
        // The checkout result is ignored; true is returned whenever no exception is thrown.
        orderService.checkout(OrderService.BUSINESS_DINNER, checkoutTO, opHeader.get().getOperator());
        return true;
    }

    @RequestMapping(method = RequestMethod.POST, name = "正餐结账V2", path = "/v2/pos/order/dinnerCheckout")
    public OrderResultTO v2(CheckoutTO checkoutTO) {
        // The OrderResultTO is returned as is, with no envelope added here.
        return orderService.checkout(OrderService.BUSINESS_DINNER, checkoutTO, opHeader.get().getOperator());
    }

    @RequestMapping(method = RequestMethod.POST, name = "正餐结账V4", path = "/v4/pos/order/dinnerCheckout")
    public CheckoutRespThrift v4(CheckoutTO checkoutTO) {
        // The wrapper is built before checkout runs, but it is returned only if checkout succeeds.
        CheckoutRespThrift resp = new CheckoutRespThrift();
        resp.result = orderService.checkout(OrderService.BUSINESS_DINNER, checkoutTO, opHeader.get().getOperator());
        // This line runs only after checkout returns, so the status is CODE_SUCCESS in every
        // response this method returns.
        resp.status = new Status(CheckoutRespThrift.CODE_SUCCESS, "success");
        return resp;
    }
}
