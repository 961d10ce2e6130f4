/*
 * Message channels. Each carries the string sent in the protocol and a label, and there is no
 * lookup from string to constant.
 */
package com.sankuai.erp.framework.enums;

/**
 * 消息通道：Type--通信协议内容，Description--类型说明
 */
public enum ChannelEnum {

    ALL("ALL", "全部"),
    MASTER_POS("MASTER_POS", "主POS"),
    SLAVE_POS("SLAVE_POS", "副POS"),
    /**
     * The protocol string "WAITER_APP" differs from the constant name WAITER, so use getType()
     * rather than name() when building messages.
     */
    WAITER("WAITER_APP", "服务员app");

    private final String type;
    private final String description;

    ChannelEnum(String type, String description) {
        this.type = type;
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
