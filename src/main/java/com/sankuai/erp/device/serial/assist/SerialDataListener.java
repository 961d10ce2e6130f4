package com.sankuai.erp.device.serial.assist;

import com.sankuai.erp.device.serial.weight.domain.DeviceConfig;

/**
 * 串口数据监听器接口
 *
 * @param <T> 数据类型
 */
public interface SerialDataListener<T> {
    /**
     * 接收到串行口数据
     *
     * @param data 原始数据
     */
    void onData(T data);

    /**
     * 重量变化
     *
     * @param deviceConfig 重量回调数据
     */
    void onWeightChanged(DeviceConfig deviceConfig);
}
