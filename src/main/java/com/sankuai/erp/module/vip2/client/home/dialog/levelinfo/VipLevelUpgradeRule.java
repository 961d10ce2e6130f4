/*
 * Maps the upgrade-rule codes 1 to 4 to Chinese descriptions and builds condition texts from money
 * thresholds. code2Desc returns an empty string for an unknown code, and VipLevelList treats that
 * as "no upgrade". formatUpgradeCondition switches on the raw code rather than on the constants.
 */
package com.sankuai.erp.module.vip2.client.home.dialog.levelinfo;

import com.sankuai.erp.module.vip2.util.FormatUtils;

public enum VipLevelUpgradeRule {
    STORE(1, "充值"),
    CONSUME(2, "消费"),
    STORE_OR_CONSUME(3, "充值或消费"),
    STORE_AND_CONSUME(4, "充值和消费");


    private int code;
    private String desc;

    VipLevelUpgradeRule(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * All three amounts are formatted first. Codes 1, 2 and 4 use only upgradeMoneyThreshold, code
     * 3 uses the separate recharge and consume amounts, and any other code returns an empty
     * string.
     */
    public static String formatUpgradeCondition(int levelUpgradeRule, long upgradeMoneyThreshold, long rechargeUpgradeMoneyThreshold, long consumeUpgradeMoneyThreshold) {
        String upgradeAmount = FormatUtils.formatYuanPlain(upgradeMoneyThreshold);
        String rechargeAmount = FormatUtils.formatYuanPlain(rechargeUpgradeMoneyThreshold);
        String consumeAmount = FormatUtils.formatYuanPlain(consumeUpgradeMoneyThreshold);

        switch (levelUpgradeRule) {
            case 1:
                return String.format("充值%1$s元", upgradeAmount);
            case 2:
                return String.format("消费%1$s元", upgradeAmount);
            case 3:
                return String.format("充值%1$s元或消费%2$s元", rechargeAmount, consumeAmount);
            case 4:
                return String.format("充值和消费%1$s元", upgradeAmount);
            default:
                return "";
        }
    }

    /**
     * 通过code获得升级规则描述
     */
    public static String code2Desc(int code) {
        // A linear scan; the first constant whose code matches wins.
        for (VipLevelUpgradeRule oneEnum : values()) {
            if (oneEnum != null && oneEnum.getCode() == code) {
                return oneEnum.getDesc();
            }
        }
        return "";
    }
}
