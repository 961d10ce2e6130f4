/*
 * Plain value object for a member dish-coupon rule, with public fields; Lombok generates a
 * builder, no-argument and all-argument constructors, and toString.
 */
package com.sankuai.sjst.ls.bo.crm;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 会员菜品券规则：指定菜品（skuId）减 reduction（分）
 */
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class DishCouponRule {
    public String couponId;
    public int skuId;
    public int reduction;
    public String title;
    public boolean enable;
}
