/*
 * Describes one payment of an order by id, pay type, paid amount, status and trade number, with an
 * optional nested coupon that carries only its code.
 */
package com.sankuai.erp.component.order.entity.to;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 订单的一笔支付
 */
@NoProGuard
@Data
public class OrderPayTO {
    private long id;
    private int payTypeId;
    private int payed;
    private int status;
    private String tradeNo;
    private Coupon coupon;

    /**
     * 支付使用的券
     */
    @NoProGuard
    @Data
    public static class Coupon {
        private String code;
    }
}
