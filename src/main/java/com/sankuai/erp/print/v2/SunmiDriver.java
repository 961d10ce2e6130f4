/*
 * Built-in printer driver for Sunmi devices that gives BuiltInPrinterDriver the shared
 * SunmiService instance; unlike the Landi drivers, it keeps the parent's job transmitter.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.driver.DriverConfig2;

/**
 * 商米一体机内置打印机驱动
 */
public class SunmiDriver extends BuiltInPrinterDriver {

    public SunmiDriver(String puid, DriverParams params, DriverConfig2 config, DriverType driverType,
            DriverInstructionSet driverInstructionSet) {
        super(puid, params, config, driverType, driverInstructionSet);
    }

    @Override
    protected BuiltInPrinterService getService() {
        return SunmiService.getService();
    }
}
