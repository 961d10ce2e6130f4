/*
 * Lists four connection kinds; declaration order fixes each constant's ordinal().
 */
package com.sankuai.peripheral.info;

/**
 * 外设的连接方式。
 */
public enum ConnectType {
    SERIAL,
    USB,
    NETWORK,
    BLUETOOTH
}
