/*
 * Declares what a scale connection offers: registering callbacks, connecting by model or by type
 * over a given connection type with a content string, checking and ending the connection, and
 * reporting device information.
 */
package com.sankuai.erp.device.serial.weight.connection;

import com.sankuai.erp.device.callback.ErrorCallback;
import com.sankuai.erp.device.callback.WeightCallback;
import com.sankuai.erp.device.serial.weight.ConnectTypeEnum;
import com.sankuai.erp.device.serial.weight.WeightModelEnum;
import com.sankuai.erp.device.serial.weight.WeightTypeEnum;
import com.sankuai.erp.device.serial.weight.domain.DeviceConfig;

/**
 * 设备接口定义
 *
 */
public interface WeightDevice {

    /**
     * 设置读取电子秤数据的连接回调
     */
    void setConnectCallback(WeightCallback connectCallback);

    /**
     * 设置读取电子秤设备错误回调
     */
    void setDataCallback(ErrorCallback dataCallback);

    /**
     * 连接
     */
    void connectByModel(WeightModelEnum weightModel, ConnectTypeEnum connectType, String content);

    /**
     * Counterpart of connectByModel that selects the scale by WeightTypeEnum instead of by model.
     */
    void connectByType(WeightTypeEnum weightType, ConnectTypeEnum connectType, String content);

    /**
     * isConnected
     *
     * @return 是否连接
     */
    boolean isConnected();

    /**
     * 断开连接
     */
    void disconnect();

    /**
     * 移除回调
     */
    void removeDataCallback(ErrorCallback dataCallback );

    /**
     * 获取设备信息
     */
    DeviceConfig getDeviceInfo();
}
