/*
 * Mutable Lombok bean with a no-arg constructor describing one member coupon; money fields are int
 * fen, so a 12.50 yuan face value is stored as 1250.
 */
package com.sankuai.erp.framework.service.calculate.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 会员券优惠参数：券id、券类型、标题、减免金额（分）与流水号
 */
@Data
@NoArgsConstructor
public class VipCouponParam implements Serializable {

    private String couponId;

    /**
     * 券类型，见 CouponTypeEnum
     */
    private int couponType;

    private String title;

    /**
     * 券面额（分）
     */
    private int amount;

    /**
     * 实际减免金额（分）
     */
    private int realPriceReduce;

    /**
     * 菜品券对应的 sku
     */
    private int skuId;

    private String tradeNo;

    private int point;

    /**
     * 优惠状态，见 CampaignStatusEnum
     */
    private int status;
}
