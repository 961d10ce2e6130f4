/*
 * Read-only holder for the mandatory dish configuration: no setter or constructor assigns the
 * field.
 */
package com.sankuai.sjst.platform.to.envdata;

/**
 * 经营设置
 */
public class BusinessSettingTO {

    /**
     * 开台必点菜
     */
    private MandatoryDishConfigTO mandatoryDishConfig;

    public MandatoryDishConfigTO getMandatoryDishConfig() {
        return mandatoryDishConfig;
    }
}
