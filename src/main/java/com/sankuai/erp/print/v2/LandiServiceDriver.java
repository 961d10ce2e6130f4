/*
 * Driver for the Landi built-in printer that gives BuiltInPrinterDriver the shared LandiService
 * instance and sends each job through a LandiTransmitter.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.driver.Transmitter;

/**
 * 联迪一体机内置打印机驱动（经联迪打印服务）：整单交给服务打印，等服务回报结果
 */
public class LandiServiceDriver extends BuiltInPrinterDriver {

    public LandiServiceDriver(String puid, DriverParams params, DriverConfig2 config, DriverType driverType,
            DriverInstructionSet driverInstructionSet) {
        super(puid, params, config, driverType, driverInstructionSet);
    }

    @Override
    protected BuiltInPrinterService getService() {
        return LandiService.getService();
    }

    @Override
    protected Transmitter createJobTransmitter() {
        // Each call builds a new transmitter from the current print config and the inherited
        // queue, driver and network driver fields, passing this driver back in.
        return new LandiTransmitter(puid, driverConfigSource.getPrintConfig(), jobQueue, driver, networkDriver, this);
    }
}
