/*
 * Reuses the network driver's job and status flow for local printers by supplying an
 * AndroidChannel as the network channel and a ChannelStatusWatcher as the transmitter. Both
 * factory methods run inside the superclass constructor, so subclasses must build the channel and
 * the status flag from constructor arguments only.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.core.driver.DriverWatcher;
import com.sankuai.erp.core.driver.network.DefaultNetworkDriver;
import com.sankuai.erp.core.driver.networkV2.NetworkChannel;

/**
 * 本机打印机驱动：收发与网络驱动相同（任务编码后写给打印机，按间隔查询状态），只是通道不同
 */
public abstract class AndroidChannelDriver extends DefaultNetworkDriver {

    public AndroidChannelDriver(String puid, DriverParams params, DriverConfig2 config, DriverType driverType,
                                DriverInstructionSet driverInstructionSet) {
        super(puid, params, config, driverType, driverInstructionSet);
    }

    /**
     * 在父类构造中调用，此时子类的字段还没有赋值，只能用 puid、params 与 driverConfigSource
     */
    protected abstract AndroidChannel createChannel();

    /**
     * The returned channel becomes networkDriver, which createTransmitter casts back to
     * AndroidChannel.
     */
    @Override
    protected NetworkChannel createNetworkDriver() {
        return createChannel();
    }

    @Override
    protected DriverWatcher createTransmitter() {
        // A missing print config gives 0, which ChannelStatusWatcher replaces with its 5000 ms
        // default.
        int interval = driverConfigSource.getPrintConfig() == null ? 0 : driverConfigSource.getPrintConfig().getMonitorInterval();
        return new ChannelStatusWatcher((AndroidChannel) networkDriver, driver, this, interval, isStatusQueryEnabled());
    }

    /**
     * 打印机能否回应状态查询；不能时只在断开时重连。在父类构造中调用，不能依赖子类字段
     */
    protected boolean isStatusQueryEnabled() {
        return true;
    }
}
