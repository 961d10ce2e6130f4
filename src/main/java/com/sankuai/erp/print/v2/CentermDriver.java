/*
 * Built-in printer driver for the older SDK, printing through CentermService's shared instance;
 * channel and status behaviour come from BuiltInPrinterDriver.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.driver.DriverConfig2;

/**
 * 升腾一体机内置打印机驱动（旧版打印 SDK）
 */
public class CentermDriver extends BuiltInPrinterDriver {

    public CentermDriver(String puid, DriverParams params, DriverConfig2 config, DriverType driverType,
            DriverInstructionSet driverInstructionSet) {
        super(puid, params, config, driverType, driverInstructionSet);
    }

    /**
     * Runs inside the superclass constructor, so it returns the static service and touches no
     * field of this class.
     */
    @Override
    protected BuiltInPrinterService getService() {
        return CentermService.getService();
    }
}
