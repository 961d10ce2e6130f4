/*
 * Built-in printer driver whose getService and createJobTransmitter bodies are the same as
 * LandiServiceDriver's, so both drivers print through the one shared LandiService instance and a
 * LandiTransmitter.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.driver.Transmitter;

/**
 * 联迪一体机内置打印机驱动（联迪打印 SDK，由配置开启）：整单打印，等回报结果。SDK 无法取得，与服务驱动一样交给 LandiService
 */
public class LandiSdkDriver extends BuiltInPrinterDriver {

    public LandiSdkDriver(String puid, DriverParams params, DriverConfig2 config, DriverType driverType,
            DriverInstructionSet driverInstructionSet) {
        super(puid, params, config, driverType, driverInstructionSet);
    }

    @Override
    protected BuiltInPrinterService getService() {
        return LandiService.getService();
    }

    @Override
    protected Transmitter createJobTransmitter() {
        // A new transmitter is built on each call from the current print config and the inherited
        // queue and driver fields, with this driver passed in last.
        return new LandiTransmitter(puid, driverConfigSource.getPrintConfig(), jobQueue, driver, networkDriver, this);
    }
}
