/*
 * Base driver for built-in printer services: subclasses name the service and this class wraps it
 * in a BuiltInPrinterChannel. Status queries are off both in the watcher and before jobs, so the
 * watcher only rebinds a service that is not bound.
 */
package com.sankuai.erp.print.v2;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.driver.DriverConfig2;

/**
 * 一体机内置打印服务的驱动：任务编码后交给服务打印；服务不回状态，发送任务前不等状态查询
 */
public abstract class BuiltInPrinterDriver extends AndroidChannelDriver {

    public BuiltInPrinterDriver(String puid, DriverParams params, DriverConfig2 config, DriverType driverType,
                                DriverInstructionSet driverInstructionSet) {
        super(puid, params, config, driverType, driverInstructionSet);
    }

    /**
     * 在父类构造中调用，不能依赖子类字段
     */
    protected abstract BuiltInPrinterService getService();

    @Override
    protected AndroidChannel createChannel() {
        return new BuiltInPrinterChannel(getService());
    }

    @Override
    protected boolean isStatusQueryEnabled() {
        // Makes ChannelStatusWatcher skip its write-and-read query, since read on this channel
        // never returns bytes.
        return false;
    }

    @Override
    public boolean shouldCheckStatus() {
        // Jobs are sent without waiting for a status check.
        return false;
    }
}
