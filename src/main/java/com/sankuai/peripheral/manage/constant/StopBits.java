/*
 * value holds the stop-bit count, which is only 1 or 2.
 */
package com.sankuai.peripheral.manage.constant;

/**
 * 串口停止位。
 */
public enum StopBits {
    _1(1),
    _2(2);

    public final int value;

    StopBits(int value) {
        this.value = value;
    }
}
