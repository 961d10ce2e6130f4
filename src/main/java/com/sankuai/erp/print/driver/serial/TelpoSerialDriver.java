/*
 * Serial driver variant that opens its channel at 115200 baud in place of the default and turns
 * off the status check before jobs are sent.
 */
package com.sankuai.erp.print.driver.serial;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.driver.DriverConfig2;

/**
 * 天波一体机内置的串口打印机：115200 波特率；打印机随机器常在，发送任务前不等状态查询为正常
 */
public class TelpoSerialDriver extends SerialDriver {

    private static final int TELPO_BAUD_RATE = 115200;

    public TelpoSerialDriver(String puid, DriverParams params, DriverConfig2 config, DriverType driverType,
                             DriverInstructionSet driverInstructionSet) {
        super(puid, params, config, driverType, driverInstructionSet);
    }

    @Override
    protected int getBaudRate() {
        return TELPO_BAUD_RATE;
    }

    @Override
    public boolean shouldCheckStatus() {
        // With false, the driver does not wait for the status check to report the printer as ready
        // before sending a job.
        return false;
    }
}
