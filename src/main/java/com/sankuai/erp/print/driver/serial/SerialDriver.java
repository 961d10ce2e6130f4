/*
 * Serial printer driver that builds its channel from the device file path taken from the puid and
 * from a baud rate that subclasses can change.
 */
package com.sankuai.erp.print.driver.serial;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.print.v2.AndroidChannel;
import com.sankuai.erp.print.v2.AndroidChannelDriver;

/**
 * 串口打印机驱动
 */
public class SerialDriver extends AndroidChannelDriver {

    /**
     * Used whenever a subclass does not override getBaudRate.
     */
    protected static final int DEFAULT_BAUD_RATE = 9600;

    public SerialDriver(String puid, DriverParams params, DriverConfig2 config, DriverType driverType,
                        DriverInstructionSet driverInstructionSet) {
        super(puid, params, config, driverType, driverInstructionSet);
    }

    @Override
    protected AndroidChannel createChannel() {
        // The path comes from the puid with its serial or COM prefix removed; a puid without
        // either prefix is used as the path as it is.
        return new SerialChannel(SerialPortUtils.getPortPath(puid), getBaudRate());
    }

    /**
     * 在父类构造中（createChannel）调用，不能依赖子类字段
     */
    protected int getBaudRate() {
        return DEFAULT_BAUD_RATE;
    }
}
