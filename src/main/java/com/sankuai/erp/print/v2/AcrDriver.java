/*
 * Built-in printer driver that prints through the shared service held by AcrService; channel,
 * status and job handling all come from BuiltInPrinterDriver.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.driver.DriverConfig2;

/**
 * ACR 一体机内置打印机驱动
 */
public class AcrDriver extends BuiltInPrinterDriver {

    public AcrDriver(String puid, DriverParams params, DriverConfig2 config, DriverType driverType,
            DriverInstructionSet driverInstructionSet) {
        super(puid, params, config, driverType, driverInstructionSet);
    }

    /**
     * Called from the superclass constructor through createChannel, so it returns the static
     * AcrService instance and reads no field of this class.
     */
    @Override
    protected BuiltInPrinterService getService() {
        return AcrService.getService();
    }
}
