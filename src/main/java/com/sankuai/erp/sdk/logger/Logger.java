/*
 * Forwards debug messages, with or without a throwable, to SdkLog's debug methods unchanged.
 */
package com.sankuai.erp.sdk.logger;

/**
 * 调试日志的简写，交给 SdkLog
 */
public class Logger {

    public static void d(String tag, String message) {
        SdkLog.debug(tag, message);
    }

    public static void d(String tag, String message, Throwable throwable) {
        SdkLog.debug(tag, message, throwable);
    }
}
