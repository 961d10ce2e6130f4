/*
 * Holds one payment of an order as a Lombok @Data bean with generated accessors, equals, hashCode
 * and toString; the nested Coupon records the coupon code and deal value the payment used.
 */
package com.sankuai.sjst.ls.to.order;

import lombok.Data;

/**
 * 订单的一笔支付（计算引擎用）
 */
@Data
public class OrderPayTO {
    private Long id;
    private Long dbId;
    private String orderId;
    private Integer payTypeId;
    private String payTypeName;
    private Integer payed;
    private Integer status;
    private Boolean online;
    private String tradeNo;
    private Integer debtIndividual;
    private Integer type;
    private Coupon coupon;
    /**
     * 不自动清除（如已发起的线上支付）
     */
    private boolean disableAutoClear;

    /**
     * Treats a null online flag as false, so callers get a plain boolean without unboxing null.
     */
    public boolean isOnline() {
        return online != null && online;
    }

    /**
     * 支付使用的团购券
     */
    @Data
    public static class Coupon {
        private String code;
        private int dealValue;
    }
}
