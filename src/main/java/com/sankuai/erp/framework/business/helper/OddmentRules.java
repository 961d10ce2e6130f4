/*
 * Holds rules for oddment settings; isCashOnlyOddment returns true only for the two cash-only
 * codes, rounding to jiao or to yuan, and false for all other codes.
 */
package com.sankuai.erp.framework.business.helper;

import com.sankuai.sjst.ls.common.constant.config.OddmentEnum;

/**
 * 抹零规则方法
 *
 */
public final class OddmentRules {

    /**
     * 判断该抹零类型是不是这种现金抹零类型
     */
    public static boolean isCashOnlyOddment(final int oddment) {
        return (oddment == OddmentEnum.ODDMENT_ROUND_TO_JIAO_ONLY_CASH.getCode()
                || oddment == OddmentEnum.ODDMENT_ROUND_TO_YUAN_ONLY_CASH.getCode());
    }

}
