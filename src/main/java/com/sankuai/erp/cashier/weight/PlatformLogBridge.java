/*
 * Adapts the device module's Logger2 interface onto the platform's static Logger2, so device code
 * can log through the platform logger; each call forwards its tag and message unchanged.
 */
package com.sankuai.erp.cashier.weight;

import com.sankuai.erp.device.log.Logger2;

/**
 * platform log bridge
 **/
public class PlatformLogBridge implements Logger2 {

    /**
     * verbose, info and debug all go to Logger2.trace, so these three levels cannot be told
     * apart in the platform log.
     */
    @Override
    public void verbose(String tag, String msg) {
        com.sankuai.erp.platform.component.log.Logger2.trace(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        com.sankuai.erp.platform.component.log.Logger2.trace(tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        com.sankuai.erp.platform.component.log.Logger2.trace(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        // Warnings and errors keep their own levels, and the overloads that take a Throwable pass
        // it through so stack traces reach the platform log.
        com.sankuai.erp.platform.component.log.Logger2.warn(tag, msg);
    }

    @Override
    public void warn(String tag, String msg, Throwable throwable) {
        com.sankuai.erp.platform.component.log.Logger2.warn(tag, msg, throwable);
    }

    @Override
    public void error(String tag, String msg) {
        com.sankuai.erp.platform.component.log.Logger2.error(tag, msg);
    }

    @Override
    public void error(String tag, String msg, Throwable throwable) {
        com.sankuai.erp.platform.component.log.Logger2.error(tag, msg, throwable);
    }
}
