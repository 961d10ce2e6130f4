/*
 * Abstract base for cashier-applied dish rules; it only passes its target and preference types on
 * to AbstractDishMatcherRule.
 */
package com.sankuai.sjst.ls.bo.campaign.rule;

/**
 * 菜品自定义优惠规则（收银员选择菜品后手动打折或赠送），不限菜品
 */
public abstract class AbstractDishCustomRule extends AbstractDishMatcherRule {

    AbstractDishCustomRule(int targetType, int preferenceType) {
        super(targetType, preferenceType);
    }
}
