/*
 * Flat receipt model. Apart from the int type and action, every field, amounts and balances
 * included, is a String, so amounts are kept as text rather than numbers. Lombok @Data generates
 * the accessors.
 */
package com.sankuai.erp.component.bean.vip;

import lombok.Data;

/**
 * 会员单据打印内容
 */
@Data
public class VipPrint {
    /**
     * 单据类型
     */
    private int type;
    private int action;
    private String poiName;
    private String deviceId;
    private String operator;
    private String time;
    private String name;
    private String userName;
    private String cardNumber;
    private String phoneNumber;
    private String storeRoom;
    private String payChannel;
    private String payMoney;
    private String storeMoney;
    private String presentMoney;
    private String presentScore;
    private String presentCoupon;
    private String balance;
    private String scoreBalance;
    private String coupon;
    private String activiteMoney;
    private String activiteTime;
}
