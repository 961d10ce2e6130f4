/*
 * value holds the codes 0 to 4, one per parity mode in declaration order.
 */
package com.sankuai.peripheral.manage.constant;

/**
 * 串口校验方式。
 */
public enum Parity {
    NONE(0),
    ODD(1),
    EVEN(2),
    MARK(3),
    SPACE(4);

    public final int value;

    Parity(int value) {
        this.value = value;
    }
}
