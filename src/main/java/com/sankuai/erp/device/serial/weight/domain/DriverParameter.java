/*
 * Groups the size and timing settings for a serial scale driver in public, mutable fields. Both
 * constructors give every field the same fixed defaults. The only exceptions are the
 * caller-supplied read timeout and, in the second constructor, the first-connect notify count.
 */
package com.sankuai.erp.device.serial.weight.domain;

import com.sankuai.erp.device.serial.KeepThis;

/**
 * 串口电子称基本参数
 */
@KeepThis
public class DriverParameter
{
    /**
     * 底层缓冲区大小
     */
    public int bufferSize;
    /**
     * 存在连接错误时，发送状态变更命令的间隔时间
     */
    public int statusChangedInterval;
    /**
     * 重试读取次数
     */
    public int rereadCount;
    /**
     * 连续读取到相同数据时的间隔时间
     */
    public int equalDataInterval;

    /**
     * 循环监听每次循环休眠时间
     */
    public int monitorSleepInterval;
    /**
     * 首次连接时通知连接状态的循环次数
     */
    public int firstConnectStatusNotifyCount;
    /**
     * 读取操作超时时间
     */
    public int readTimeout;
    /**
     * 写操作超时时间
     */
    public int writeTimeout;
    /**
     * 读取操作超时倍数
     */
    public int readTimeoutMultiple;

    /**
     * Takes only the read timeout and uses 20 as the first-connect notify count; every other field
     * gets the fixed default set below.
     */
    public DriverParameter(int readTimeout)
    {
        this.readTimeout = readTimeout;
        this.bufferSize = 64;
        this.equalDataInterval = 500;
        this.firstConnectStatusNotifyCount = 20;
        // Integer arithmetic: 5000 / 3 truncates to 1666, not 1666.67.
        this.monitorSleepInterval = 1000 * 5 / 3;
        this.rereadCount = 2;
        this.statusChangedInterval = 5000;
        this.readTimeoutMultiple = 2;
        this.writeTimeout = 100;
    }

    /**
     * Same defaults as the one-argument constructor, but the first-connect notify count comes from
     * the caller and is stored as given, with no range check.
     */
    public DriverParameter(int readTimeout, int firstConnectStatusNotifyCount)
    {
        this.readTimeout = readTimeout;
        this.bufferSize = 64;
        this.equalDataInterval = 500;
        this.firstConnectStatusNotifyCount = firstConnectStatusNotifyCount;
        this.monitorSleepInterval = 1000 * 5 / 3;
        this.rereadCount = 2;
        this.statusChangedInterval = 5000;
        this.readTimeoutMultiple = 2;
        this.writeTimeout = 100;
    }

    @Override
    public String toString()
    {
        // Lists all nine fields by name and value.
        return "DriverParameter{" +
                "bufferSize=" + bufferSize +
                ", statusChangedInterval=" + statusChangedInterval +
                ", rereadCount=" + rereadCount +
                ", equalDataInterval=" + equalDataInterval +
                ", monitorSleepInterval=" + monitorSleepInterval +
                ", firstConnectStatusNotifyCount=" + firstConnectStatusNotifyCount +
                ", readTimeout=" + readTimeout +
                ", writeTimeout=" + writeTimeout +
                ", readTimeoutMultiple=" + readTimeoutMultiple +
                '}';
    }
}
