/*
 * Holds the data for the member receipt printed after a member payment succeeds: names, member
 * identity, stored-value balance in cents, points and a coupon description string.
 */
package com.sankuai.erp.component.vippay.bean.erp.response;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import lombok.Data;

/**
 * 会员支付成功后的账单信息，用于打印会员小票
 */
@Data
@NoProGuard
public class BillInfo {
    private String poiName;
    private String operatorName;
    private String memberNo;
    private String mobile;
    private String customerName;
    /**
     * 储值余额(分)
     */
    private long asset;
    /**
     * 积分余额
     */
    private long point;
    /**
     * 券的描述
     */
    private String coupons;
}
