/*
 * Names the groups of devices a message can be addressed to, pairing each wire string carried in
 * Message.targetType with a display description. getByType maps a received string back to its
 * constant.
 */
package com.sankuai.erp.kit.socketio;

/**
 * 通道枚举，
 * Type--通信协议内容
 * Description--类型说明
 */
public enum ChannelEnum {
    /**
     * 全部
     */
    ALL("ALL", "全部"),
    /**
     * POS设备
     */
    POS("POS", "POS设备"),
    /**
     * 主POS
     */
    MASTER_POS("MASTER_POS", "主POS"),
    /**
     * 副POS
     */
    SLAVE_POS("SLAVE_POS", "副POS"),
    /**
     * 服务员app
     */
    WAITER_APP("WAITER_APP", "服务员app"),
    /**
     * 副pos和服务员app
     */
    SLAVE_AND_WAITER("SLAVE_AND_WAITER", "副pos和服务员app"),;

    /**
     * 通信协议内容
     */
    private final String type;
    /**
     * 类型说明
     */
    private final String description;

    ChannelEnum(String type, String description) {
        this.type = type;
        this.description = description;
    }

    public static ChannelEnum getByType(String type) {
        for (ChannelEnum channelEnum : values()) {
            // Exact, case-sensitive match on the wire string, so "pos" or a null type matches
            // nothing and yields null.
            if (channelEnum.getType().equals(type)) {
                return channelEnum;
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
}
