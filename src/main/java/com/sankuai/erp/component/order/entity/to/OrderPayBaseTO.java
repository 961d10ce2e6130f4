/*
 * Holds a payment's pay type id and group-buy coupon code, plus a nested shape for one coupon read
 * from the payment's JSON extra info.
 */
package com.sankuai.erp.component.order.entity.to;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 订单支付的基础信息
 */
@NoProGuard
@Data
public class OrderPayBaseTO {
    private int payTypeId;
    /**
     * 团购券码
     */
    private String couponCode;

    /**
     * 支付的附加信息(json)中的一张券
     */
    @NoProGuard
    @Data
    public static class CouponExtra {
        private String code;
        /**
         * 券的成交金额(分)
         */
        private long dealValue;
    }
}
