/*
 * Mutable holder pairing a weight string and stable flag with a connection type and a weight type.
 */
package com.sankuai.erp.device.serial.weight.domain;

import com.sankuai.erp.device.serial.weight.ConnectTypeEnum;
import com.sankuai.erp.device.serial.weight.WeightTypeEnum;

public class DeviceConfig
{
    public String weightValue;
    public ConnectTypeEnum connectType;
    public boolean stable;
    public WeightTypeEnum weightType;
}
