package com.sankuai.erp.module.vip.constant;

/**
 * Plain string tags rather than an enum, so values must match exactly, including case.
 */
public class ConsumptionType {
    /**
     * the consumption is comes from a pay
     */
    public static final String PAY = "pay";
    /**
     * the consumption is comes from the store asset
     */
    public static final String ASSET = "asset";

    /**
     * the consumption comes from free pay
     */
    public static final String FREE = "free";

    public static final String CONSUMPTION = "consumption";
}
