/*
 * Names the types of upgrade condition a member level can have. It also tests whether a level's
 * condition is the summed-amount type or the no-condition type.
 */
package com.sankuai.erp.module.vip.constant;

import com.sankuai.erp.module.vip.http.level.bean.result.VipLevelBean;

public class VipLevelConstants {

    public static final String NO_CONDITION = "noCondition";
    public static final String CASH = "cash";
    public static final String SUM_AMOUNT = "sumAmt";
    public static final String ASSET = "asset";
    public static final String ACTIVATE = "activate";

    /**
     * Null conditions give false, and so does a null type, because equals is called on the
     * constant rather than on the field.
     */
    public static boolean isSumOrNoCondition(VipLevelBean.UpgradeConditions upgradeConditions) {
        return upgradeConditions != null
                && (SUM_AMOUNT.equals(upgradeConditions.type)
                || NO_CONDITION.equals(upgradeConditions.type));
    }
}
