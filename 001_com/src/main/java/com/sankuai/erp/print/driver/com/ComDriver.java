package com.sankuai.erp.print.driver.com;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.print.driver.serial.SerialDriver;

/**
 * COM 口打印机驱动：puid 为 COM 前缀加串口设备路径，收发与串口驱动相同
 */
public class ComDriver extends SerialDriver {

    public ComDriver(String puid, DriverParams params, DriverConfig2 config, DriverType driverType,
                     DriverInstructionSet driverInstructionSet) {
        super(puid, params, config, driverType, driverInstructionSet);
    }
}
