/*
 * Hosts implement one method that takes a LEVEL, a tag, a message and a throwable.
 */
package com.sankuai.peripheral.manage;

/**
 * 外设库的日志输出，由宿主通过 DeviceManager.setLogger 设置。
 */
public interface ILogger {

    void log(LEVEL level, String tag, String msg, Throwable e);

    enum LEVEL {
        DEBUG,
        INFO,
        WARN,
        ERROR
    }
}
