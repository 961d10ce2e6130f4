package com.sankuai.erp.cashier.onlinebuffet.component.socket;

/**
 * SOCKET组件信息对应
 */
public class SocketComponentNames {
    /**
     * SOCKET使用的组件名
     */
    public static final String GROUP_NAME = "group_socket_io";
}
