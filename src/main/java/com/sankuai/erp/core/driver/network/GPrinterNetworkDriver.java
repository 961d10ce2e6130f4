/*
 * Passes all five constructor arguments straight to DefaultNetworkDriver; with nothing overridden,
 * its socket channel, encoder choice and status watcher come from DefaultNetworkDriverV2.
 */
package com.sankuai.erp.core.driver.network;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.driver.DriverConfig2;

/**
 * 佳博网络打印机驱动
 */
public class GPrinterNetworkDriver extends DefaultNetworkDriver {

    public GPrinterNetworkDriver(String puid, DriverParams params, DriverConfig2 config, DriverType driverType,
            DriverInstructionSet driverInstructionSet) {
        super(puid, params, config, driverType, driverInstructionSet);
    }
}
