/*
 * Immutable serial-port settings with value equality over all five fields, so equal settings act
 * as the same key in hash-based collections.
 */
package com.sankuai.erp.core.bean;

/**
 * 串口参数：波特率、数据位、停止位、校验位与流控方式
 */
public class SerialDeviceParams {

    public final int baudRate;
    public final int byteSize;
    public final int stopBits;
    public final int parity;
    public final int flowControlType;

    public SerialDeviceParams(int baudRate, int byteSize, int stopBits, int parity, int flowControlType) {
        this.baudRate = baudRate;
        this.byteSize = byteSize;
        this.stopBits = stopBits;
        this.parity = parity;
        this.flowControlType = flowControlType;
    }

    /**
     * 9600 波特、8 数据位、1 停止位、无校验、无流控
     */
    public static SerialDeviceParams defaultParams() {
        return new SerialDeviceParams(9600, 8, 1, 0, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because the test is instanceof, a subclass instance compares equal to a base instance
        // that has the same five values.
        if (!(o instanceof SerialDeviceParams)) {
            return false;
        }
        SerialDeviceParams that = (SerialDeviceParams) o;
        return baudRate == that.baudRate && byteSize == that.byteSize && stopBits == that.stopBits
                && parity == that.parity && flowControlType == that.flowControlType;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the multiplier 31 and lets int overflow wrap. For defaultParams
        // (9600, 8, 1, 0, 0) the step 286001319 * 31 = 8866040889 wraps to 276106297, which is the
        // result.
        return ((((baudRate * 31) + byteSize) * 31 + stopBits) * 31 + parity) * 31 + flowControlType;
    }

    @Override
    public String toString() {
        return "SerialDeviceParams{baudRate=" + baudRate + ", byteSize=" + byteSize + ", stopBits=" + stopBits
                + ", parity=" + parity + ", flowControlType=" + flowControlType + '}';
    }
}
