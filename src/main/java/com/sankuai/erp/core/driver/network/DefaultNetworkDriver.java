/*
 * Base class for the brand network drivers. It keeps the driver type and instruction set given at
 * construction. getDriverType returns that stored type directly instead of using the V2 fallback,
 * which resolves a null type from the puid.
 */
package com.sankuai.erp.core.driver.network;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.driver.networkV2.DefaultNetworkDriverV2;

/**
 * 按型号创建的网络打印机驱动，收发与通用网络驱动相同；指令集由型号在注册表中确定
 */
public class DefaultNetworkDriver extends DefaultNetworkDriverV2 {

    protected final DriverType driverType;
    protected final DriverInstructionSet driverInstructionSet;

    public DefaultNetworkDriver(String puid, DriverParams params, DriverConfig2 config, DriverType driverType,
                                DriverInstructionSet driverInstructionSet) {
        super(puid, params, config);
        this.driverType = driverType;
        this.driverInstructionSet = driverInstructionSet;
    }

    @Override
    public DriverType getDriverType() {
        return driverType;
    }
}
