/*
 * Data for a cart skill button; Lombok generates accessors, equals, hashCode and a builder.
 */
package com.sankuai.erp.shoppingcart.bean;

import android.support.annotation.DrawableRes;

import lombok.Builder;
import lombok.Data;

/**
 * 购物车技能按钮的数据
 */
@Data
@Builder
public class CartSkillItem {
    private String title;
    private String content;
    @DrawableRes
    private int icon;

}
