/*
 * Plain value object for a member full-reduction coupon rule, with public fields; Lombok generates
 * a builder, both constructors and toString.
 */
package com.sankuai.sjst.ls.bo.crm;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 会员满减券规则：满 targetAmount 减 reduction（分）
 */
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class FullCouponRule {
    public String couponId;
    public int targetAmount;
    public int reduction;
    public String title;
    public boolean enable;
}
