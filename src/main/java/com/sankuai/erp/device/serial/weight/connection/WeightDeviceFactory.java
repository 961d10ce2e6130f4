/*
 * Declares how a scale device is obtained from a model or a type, with unsupported values
 * signalled by UnSupportWeightException.
 */
package com.sankuai.erp.device.serial.weight.connection;

import com.sankuai.erp.device.exception.UnSupportWeightException;
import com.sankuai.erp.device.serial.weight.WeightModelEnum;
import com.sankuai.erp.device.serial.weight.WeightTypeEnum;

public interface WeightDeviceFactory {

    /**
     * 根据设备型号获取设备
     */
    WeightDevice getDeviceByModel(WeightModelEnum weightModel) throws UnSupportWeightException;

    WeightDevice getDeviceByType(WeightTypeEnum weightType) throws UnSupportWeightException;
}
