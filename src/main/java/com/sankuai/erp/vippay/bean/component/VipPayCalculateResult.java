package com.sankuai.erp.vippay.bean.component;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Data;

/**
 * 会员优惠试算结果，金额单位分
 */
@Data
@Builder
@NoProGuard
public class VipPayCalculateResult {
    /**
     * 折扣优惠
     */
    private int discountReductionPrice;
    /**
     * 会员价优惠
     */
    private int memberReductionPrice;
    /**
     * 积分抵扣金额
     */
    private int pointInputReduction;
    /**
     * 最大积分抵用
     */
    private int pointLimit;
    /**
     * 建议使用积分
     */
    private int pointAdvise;
    /**
     * 建议使用积分抵扣
     */
    private int pointAdviseReduction;
    /**
     * 实收金额
     */
    private int payable;
    /**
     * 应收金额，也是券抵扣的计算基数
     */
    private int receivable;
    /**
     * 找零
     */
    private int changeOddment;
    /**
     * 推荐使用的满减券
     */
    private String fullCouponId;
    /**
     * 使用的菜品券
     */
    private List<String> couponIds;
    /**
     * 菜品券抵用
     */
    private int couponReduction;
    /**
     * 满减券抵用
     */
    private int fullCouponReduction;
    /**
     * 各个菜品券sku的优惠数目
     */
    private Map<Integer, Integer> dishCouponCounts;
}
