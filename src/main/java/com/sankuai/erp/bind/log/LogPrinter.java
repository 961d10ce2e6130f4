/*
 * Defines the sink that BindLog forwards every call to; each severity takes a module tag and a
 * message, optionally with a throwable, and debug alone also accepts just a throwable.
 * DefaultLogPrinter is the default implementation, and BindLog.setPrinter swaps in another.
 */
package com.sankuai.erp.bind.log;

public interface LogPrinter {

    void debug(String module, String msg);

    void debug(String module, String msg, Throwable e);

    void debug(String module, Throwable ex);

    void verbose(String module, String msg);

    void verbose(String module, String msg, Throwable e);

    void info(String module, String msg);

    void info(String module, String msg, Throwable e);

    void warn(String module, String msg);

    void warn(String module, String msg, Throwable e);

    void error(String module, String msg);

    void error(String module, String msg, Throwable e);

    void notice(String module, String msg);

    void notice(String module, String msg, Throwable e);

    void fatal(String module, String msg);

    void fatal(String module, String msg, Throwable e);

}
