/*
 * Holds four timing values that connection code reads through getters, fixed at construction. The
 * constructor stores them unchecked, so zero or negative values pass through as given.
 */
package com.sankuai.erp.core.bean;

/**
 * 连接参数（毫秒）：连接超时、状态轮询间隔、任务发送间隔与反馈查询超时
 */
public class ConnectionParameter {

    private final int connectTimeout;
    private final int monitorInterval;
    private final int transmitJobInterval;
    private final int queryFeedBackTimeout;

    /**
     * Argument order matches field order: connect, monitor, transmit job, query feedback; swapping
     * two ints still compiles.
     */
    public ConnectionParameter(int connectTimeout, int monitorInterval, int transmitJobInterval, int queryFeedBackTimeout) {
        this.connectTimeout = connectTimeout;
        this.monitorInterval = monitorInterval;
        this.transmitJobInterval = transmitJobInterval;
        this.queryFeedBackTimeout = queryFeedBackTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getMonitorInterval() {
        return monitorInterval;
    }

    public int getTransmitJobInterval() {
        return transmitJobInterval;
    }

    public int getQueryFeedBackTimeout() {
        return queryFeedBackTimeout;
    }

    @Override
    public String toString() {
        // Prints all four raw numbers for logs.
        return "ConnectionParameter{connectTimeout=" + connectTimeout + ", monitorInterval=" + monitorInterval
                + ", transmitJobInterval=" + transmitJobInterval + ", queryFeedBackTimeout=" + queryFeedBackTimeout + '}';
    }
}
