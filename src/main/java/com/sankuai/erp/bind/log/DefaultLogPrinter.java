/*
 * Default LogPrinter that maps each level onto Logger2, shifting most of them: debug goes to
 * verbose, verbose to debug, warn to trace, error to warn, and notice and fatal both go to error.
 * Only the debug and verbose methods that take a message are gated by enabled; every other method
 * always logs.
 */
package com.sankuai.erp.bind.log;

import com.sankuai.erp.bind.net.AppConfigUtil;
import com.sankuai.erp.platform.component.log.Logger2;

public class DefaultLogPrinter implements LogPrinter {

    /**
     * Read once when the class loads, so a later change to what AppConfigUtil.isBeta returns does
     * not affect it.
     */
    private static boolean enabled = AppConfigUtil.isBeta();

    @Override
    public void debug(String module, String msg) {
        if (enabled) {
            Logger2.verbose(module, msg);
        }
    }

    @Override
    public void debug(String module, String msg, Throwable e) {
        if (enabled) {
            Logger2.verbose(module, msg, e);
        }

    }

    @Override
    public void verbose(String module, String msg) {
        if (enabled) {
            Logger2.debug(module, msg);
        }
    }

    @Override
    public void verbose(String module, String msg, Throwable e) {
        if (enabled) {
            Logger2.debug(module, msg, e);
        }
    }

    @Override
    public void info(String module, String msg) {
        Logger2.info(module, msg);
    }

    @Override
    public void info(String module, String msg, Throwable e) {
        Logger2.info(module, msg, e);
    }

    @Override
    public void warn(String module, String msg) {
        Logger2.trace(module, msg);
    }

    @Override
    public void warn(String module, String msg, Throwable e) {
        Logger2.trace(module, msg, e);
    }

    @Override
    public void error(String module, String msg) {
        Logger2.warn(module, msg);
    }

    @Override
    public void error(String module, String msg, Throwable e) {
        Logger2.warn(module, msg, e);
    }

    /**
     * Not gated by enabled, unlike the other debug overloads; it writes at Logger2.warn using e's
     * message, so e must be non-null.
     */
    @Override
    public void debug(String module, Throwable e) {
        Logger2.warn(module, e.getMessage(), e);
    }

    @Override
    public void notice(String module, String msg) {
        Logger2.error(module, msg);
    }

    @Override
    public void notice(String module, String msg, Throwable e) {
        Logger2.error(module, msg, e);
    }

    @Override
    public void fatal(String module, String msg) {
        Logger2.error(module, msg);
    }

    @Override
    public void fatal(String module, String msg, Throwable e) {
        Logger2.error(module, msg, e);
    }
}
