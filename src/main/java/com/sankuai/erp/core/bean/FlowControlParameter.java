/*
 * Immutable flow-control settings. BaseTransmitter reads bufferSize as the bytes per packet,
 * transmitInterval as the pause between packets, and transmitReadTimeout as the write timeout.
 */
package com.sankuai.erp.core.bean;

/**
 * 流控参数：每次发送的字节数、发送间隔与读写超时（毫秒）
 */
public class FlowControlParameter {

    private final int bufferSize;
    private final int transmitInterval;
    private final int transmitReadTimeout;

    /**
     * Values are stored as given; nothing here checks that they are positive.
     */
    public FlowControlParameter(int bufferSize, int transmitInterval, int transmitReadTimeout) {
        this.bufferSize = bufferSize;
        this.transmitInterval = transmitInterval;
        this.transmitReadTimeout = transmitReadTimeout;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public int getTransmitInterval() {
        return transmitInterval;
    }

    public int getTransmitReadTimeout() {
        return transmitReadTimeout;
    }

    @Override
    public String toString() {
        return "FlowControlParameter{bufferSize=" + bufferSize + ", transmitInterval=" + transmitInterval
                + ", transmitReadTimeout=" + transmitReadTimeout + '}';
    }
}
