/*
 * Sets whether a campaign rule covers the whole order (1) or single dishes (2). The lookup by
 * scope never returns null.
 */
package com.sankuai.erp.framework.enums;

/**
 * 活动规则的作用范围
 */
public enum CampaignRuleScopeEnum {

    ORDER(1, "整单"),
    DISH(2, "菜品");

    private final int scope;
    private final String desc;

    CampaignRuleScopeEnum(int scope, String desc) {
        this.scope = scope;
        this.desc = desc;
    }

    public int getScope() {
        return scope;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * 按 scope 查找，未匹配时返回 ORDER
     */
    public static CampaignRuleScopeEnum getScope(int scope) {
        for (CampaignRuleScopeEnum value : values()) {
            if (value.scope == scope) {
                return value;
            }
        }
        // An unmatched scope such as 0 falls back to ORDER, so a bad value is treated as an
        // order-wide rule.
        return ORDER;
    }
}
