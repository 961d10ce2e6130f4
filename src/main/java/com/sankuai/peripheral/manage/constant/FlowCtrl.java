/*
 * value gives the numeric code: 0 for off, 1 for RTS/CTS and 2 for XON/XOFF.
 */
package com.sankuai.peripheral.manage.constant;

/**
 * 串口流控。
 */
public enum FlowCtrl {
    OFF(0),
    RTS_CTS(1),
    XON_XOFF(2);

    public final int value;

    FlowCtrl(int value) {
        this.value = value;
    }
}
