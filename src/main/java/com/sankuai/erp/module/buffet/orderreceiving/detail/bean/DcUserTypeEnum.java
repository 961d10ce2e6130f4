/*
 * Maps customer source codes 1 to 4 to display names, with a reverse lookup from code to name.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.bean;

/**
 * 下单顾客来源
 */
public enum DcUserTypeEnum {
    WEIXIN(1, "微信"),
    ALIPAY(2, "支付宝"),
    MEITUAN(3, "美团"),
    DIANPING(4, "大众点评");

    private final int type;
    private final String value;

    DcUserTypeEnum(int type, String value) {
        this.type = type;
        this.value = value;
    }

    /**
     * 来源名称, 未知来源返回空串
     */
    public static String getValue(int type) {
        // Linear scan over all constants; e.g. 3 returns MEITUAN's name, while 0 or 5 falls
        // through to the empty string.
        for (DcUserTypeEnum userType : values()) {
            if (userType.type == type) {
                return userType.value;
            }
        }
        return "";
    }
}
