/*
 * value gives the data-bit count, which runs from 5 to 8.
 */
package com.sankuai.peripheral.manage.constant;

/**
 * 串口数据位。
 */
public enum DataBits {
    _5(5),
    _6(6),
    _7(7),
    _8(8);

    public final int value;

    DataBits(int value) {
        this.value = value;
    }
}
