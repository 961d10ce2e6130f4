/*
 * Each constant carries its bit rate in value. The underscore prefix only makes the numeric names
 * legal identifiers.
 */
package com.sankuai.peripheral.manage.constant;

/**
 * 串口波特率。
 */
public enum BaudRate {
    _1200(1200),
    _2400(2400),
    _4800(4800),
    _9600(9600),
    _19200(19200),
    _38400(38400),
    _57600(57600),
    _115200(115200);

    public final int value;

    BaudRate(int value) {
        this.value = value;
    }
}
