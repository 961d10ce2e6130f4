/*
 * Driver for the printer reached through the hardware service; AndroidChannelDriver supplies the
 * behaviour, and this class only picks the channel.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.driver.DriverConfig2;

/**
 * 硬件服务（星云硬件服务）内置打印机驱动
 */
public class MtServiceDriver extends AndroidChannelDriver {

    public MtServiceDriver(String puid, DriverParams params, DriverConfig2 config, DriverType driverType,
                           DriverInstructionSet driverInstructionSet) {
        super(puid, params, config, driverType, driverInstructionSet);
    }

    @Override
    protected AndroidChannel createChannel() {
        // Each call returns a fresh channel with no stored error.
        return new MtServiceChannel();
    }
}
