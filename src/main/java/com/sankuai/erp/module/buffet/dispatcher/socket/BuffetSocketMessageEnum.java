/*
 * Names the socket message types the buffet module sends and receives, pairing each wire type
 * string with a description and an include-myself flag; getByType maps an incoming type string
 * back to its constant.
 */
package com.sankuai.erp.module.buffet.dispatcher.socket;

/**
 * 简餐消息类型枚举
 *
 */
public enum BuffetSocketMessageEnum {
    WCT_NEW_ORDER_MESSAGE("WCT_NEW_ORDER_MESSAGE", "新订单", true),

    WCT_CONFIG_SUPPORT("WCT_CONFIG_SUPPORT", "需要更新配置", true),
    WCT_ORDER_SUCCESS("WCT_ORDER_SUCCESS", "接单成功", true),
    WCT_ORDER_FAIL("WCT_ORDER_FAIL", "接单失败", true),
    WCT_REFUSE_ORDER("WCT_REFUSE_ORDER", "拒单", true),
    WCT_CALL_WAITER_NEW("WCT_CALL_WAITER_NEW", "呼叫服务员", true),
    WCT_CALL_WAITER_CONFIRM("WCT_CALL_WAITER_CONFIRM", "处理服务铃", true),;

    private final String type;

    private final String description;

    /**
     * Set to true for every constant declared here.
     */
    private final boolean isIncludeMyself;

    BuffetSocketMessageEnum(String type, String description, boolean isIncludeMyself) {
        this.type = type;
        this.description = description;
        this.isIncludeMyself = isIncludeMyself;
    }

    /**
     * Scans every constant and compares type strings exactly and case-sensitively; it returns null
     * when nothing matches, a null argument included, so callers must check for null.
     */
    public static BuffetSocketMessageEnum getByType(String type) {
        for (BuffetSocketMessageEnum value : BuffetSocketMessageEnum.values()) {
            if (value.getType().equals(type)) {
                return value;
            }
        }
        return null;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public boolean isIncludeMyself() {
        return isIncludeMyself;
    }
}
