package com.sankuai.erp.device.serial.weight.connection;

import com.sankuai.erp.device.DataPacket;
import com.sankuai.erp.device.DeviceWrapper;

public interface Channel {
    /**
     * 读取数据
     *
     * @param buffer  缓冲区
     * @param offset  缓冲区偏移
     * @param length  读取长度
     * @param timeout 超时
     * @return 读取的实际数量
     */
    int readBytes(byte[] buffer, int offset, int length, int timeout);

    /**
     * 读取指定长度的数据包
     *
     * @param readTimeout 读取超时
     * @param writeTimeout 写入超时
     * @return 指定长度的数据包
     */
    DataPacket readPacket(byte[] buffer, int readTimeout, int writeTimeout);

    /**
     * 读取指定长度的数据包
     *
     * @param buffer        缓冲区
     * @param offset        偏移
     * @param len           长度
     * @param readTimeout   读取超时
     * @param writeTimeout  写入超时
     * @return 指定长度的数据包
     */
    DataPacket readPacketWithTimeout(byte[] buffer, int offset, int len, int readTimeout, int writeTimeout);

    void close();

    /**
     * The device may be null; reads must then fail without throwing.
     */
    void attachDevice(DeviceWrapper device);

    /**
     * Callers release the previous device themselves before calling this.
     */
    void replaceDevice(DeviceWrapper device);
}
