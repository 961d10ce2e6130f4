/*
 * Lombok annotations give this holder of the member order discount rule, point rule,
 * full-reduction coupon rule, dish coupon rules and version its accessors, builder and
 * constructors.
 */
package com.sankuai.sjst.ls.bo.crm;

import com.sankuai.sjst.ls.bo.campaign.rule.OrderDiscountRule;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 订单计算所用的会员信息：会员折扣、积分、满减券、菜品券规则
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class VipInfo {
    private OrderDiscountRule vipOrderDiscountRule;
    private PointRule pointRule;
    private FullCouponRule fullCouponRule;
    private List<DishCouponRule> dishCouponRules;
    /**
     * 会员版本
     */
    private Integer version;
}
