/*
 * USB printer driver whose only job is to choose the channel: LqkEncryptUsbChannel when that class
 * supports the puid, otherwise AndroidUsbChannel, with all other behaviour inherited from
 * AndroidChannelDriver.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.driver.DriverConfig2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * USB 打印机驱动
 */
public class UsbDriver extends AndroidChannelDriver {

    public UsbDriver(String puid, DriverParams params, DriverConfig2 config, DriverType driverType,
                     DriverInstructionSet driverInstructionSet) {
        super(puid, params, config, driverType, driverInstructionSet);
    }

    @Override
    protected AndroidChannel createChannel() {
        // 在父类构造中调用，取消标记随通道创建；需要加密校验的机型与设备用校验通道
        AtomicBoolean cancelled = new AtomicBoolean(false);
        // puid is the inherited field; isSupport alone decides which channel type this driver
        // uses.
        return LqkEncryptUsbChannel.isSupport(puid) ? new LqkEncryptUsbChannel(puid, cancelled)
                : new AndroidUsbChannel(puid, cancelled);
    }
}
