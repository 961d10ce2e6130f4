/*
 * Exposes snack checkout under four paths. Each version calls OrderService.checkout with
 * BUSINESS_SNACK, the request's SnackCheckoutTO and the operator from OPHeader. v1 and v3 have
 * identical bodies, as do v2 and v4, so the paths differ only in whether the order result is
 * returned or replaced by true.
 */
package com.sankuai.sjst.api.checkout;

import com.google.inject.Provider;
import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.ls.to.checkout.OrderResultTO;
import com.sankuai.sjst.ls.to.checkout.SnackCheckoutTO;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.to.operation.OPHeader;

import javax.inject.Inject;

/**
 * 快餐结账，v1/v3 返回是否成功，v2/v4 返回订单结果
 */
@RequestMapping(path = "/api")
public class SnackSettleBillController {

    @Inject
    OrderService orderService;

    /**
     * OPHeader is resolved through get() on each call, so the operator is read at request time.
     */
    @Inject
    Provider<OPHeader> opHeader;

    @RequestMapping(method = RequestMethod.POST, name = "快餐结账", path = "/v1/pos/order/snackCheckout")
    public Boolean v1(SnackCheckoutTO snackCheckoutTO) {
        // The checkout result is ignored, and the method answers true unless checkout throws.
        orderService.checkout(OrderService.BUSINESS_SNACK, snackCheckoutTO, opHeader.get().getOperator());
        return true;
    }

    @RequestMapping(method = RequestMethod.POST, name = "快餐结账V2", path = "/v2/pos/order/snackCheckout")
    public OrderResultTO v2(SnackCheckoutTO snackCheckoutTO) {
        // The OrderResultTO is returned unchanged.
        return orderService.checkout(OrderService.BUSINESS_SNACK, snackCheckoutTO, opHeader.get().getOperator());
    }

    @RequestMapping(method = RequestMethod.POST, name = "快餐结账V3，会员下沉", path = "/v3/pos/order/snackCheckout")
    public Boolean v3(SnackCheckoutTO snackCheckoutTO) {
        // This body matches v1, so v3 behaves the same apart from its path and name.
        orderService.checkout(OrderService.BUSINESS_SNACK, snackCheckoutTO, opHeader.get().getOperator());
        return true;
    }

    @RequestMapping(method = RequestMethod.POST, name = "快餐结账V4", path = "/v4/pos/order/snackCheckout")
    public OrderResultTO v4(SnackCheckoutTO snackCheckoutTO) {
        // This body matches v2 line for line.
        return orderService.checkout(OrderService.BUSINESS_SNACK, snackCheckoutTO, opHeader.get().getOperator());
    }
}
