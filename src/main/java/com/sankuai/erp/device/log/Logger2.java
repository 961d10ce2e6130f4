/*
 * Logging sink contract with five levels; warn and error also have an overload that carries a
 * Throwable.
 */
package com.sankuai.erp.device.log;

public interface Logger2 {
    void verbose(String tag, String msg);

    void warn(String tag, String msg, Throwable tr);

    void info(String tag, String msg);

    void error(String tag, String msg, Throwable tr);

    void debug(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);
}
