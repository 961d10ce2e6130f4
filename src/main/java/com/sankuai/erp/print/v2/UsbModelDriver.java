/*
 * UsbDriver variant whose only change is that shouldCheckStatus returns false; channel choice and
 * everything else come from UsbDriver.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.driver.DriverConfig2;

/**
 * 一体机内置的 USB 打印机驱动：打印机随机器常在，发送任务前不等状态查询为正常
 */
public class UsbModelDriver extends UsbDriver {

    public UsbModelDriver(String puid, DriverParams params, DriverConfig2 config, DriverType driverType,
                          DriverInstructionSet driverInstructionSet) {
        super(puid, params, config, driverType, driverInstructionSet);
    }

    @Override
    public boolean shouldCheckStatus() {
        // Constant for every instance; no setting turns the check back on.
        return false;
    }
}
