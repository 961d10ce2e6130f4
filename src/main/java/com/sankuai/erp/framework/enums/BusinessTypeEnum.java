/*
 * Business types with int codes -1, 1 and 2. The two lookups differ on a miss: the list-based
 * getType falls back to SNACK, while valueOf(int) returns null.
 */
package com.sankuai.erp.framework.enums;

import java.util.List;

/**
 * 业务类型
 */
public enum BusinessTypeEnum {

    ALL(-1, "全部"),
    SNACK(1, "快餐"),
    DINNER(2, "正餐");

    private final int type;
    private final String desc;

    BusinessTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    /**
     * 由门店开通的业务类型（去重后的 type 列表）得出经营模式：快餐与正餐都有时为 ALL，否则为出现的那一种；
     * 列表为空或无可识别的类型时为 SNACK
     */
    public static BusinessTypeEnum getType(List<Integer> businessTypes) {
        if (businessTypes == null || businessTypes.isEmpty()) {
            return SNACK;
        }
        boolean snack = businessTypes.contains(SNACK.type);
        boolean dinner = businessTypes.contains(DINNER.type);
        // A -1 entry alone is enough for ALL. For example, [1, 2] and [-1] both give ALL, [2, 5]
        // gives DINNER, and [5] gives SNACK because neither code is found.
        if (businessTypes.contains(ALL.type) || (snack && dinner)) {
            return ALL;
        }
        return dinner ? DINNER : SNACK;
    }

    public static BusinessTypeEnum valueOf(int type) {
        for (BusinessTypeEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        // An unknown code such as 0 yields null here, unlike getType(List), so callers must check
        // the result before using it.
        return null;
    }

    public String getDesc() {
        return desc;
    }
}
