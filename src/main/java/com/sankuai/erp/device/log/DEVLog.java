/*
 * Static logging facade that prefixes every tag with a fixed SDK label and forwards each call to
 * one replaceable Logger2, which starts as DefaultLogger.
 */
package com.sankuai.erp.device.log;

import com.sankuai.erp.device.serial.KeepThis;

@KeepThis
public class DEVLog {
    private static Logger2 sLogger = new DefaultLogger();

    private DEVLog() {
    }

    /**
     * Replaces the shared sink used by every later DEVLog call.
     */
    public static void setLogger(Logger2 logger) {
        sLogger = logger;
    }

    public static void v(String tag, String msg) {
        sLogger.verbose(formatTag(tag), msg);
    }

    public static void i(String tag, String msg) {
        sLogger.info(formatTag(tag), msg);
    }

    public static void d(String tag, String msg) {
        sLogger.debug(formatTag(tag), msg);
    }

    public static void w(String tag, String msg) {
        sLogger.warn(formatTag(tag), msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        sLogger.warn(formatTag(tag), msg, tr);
    }

    public static void e(String tag, String msg) {
        sLogger.error(formatTag(tag), msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        sLogger.error(formatTag(tag), msg, tr);
    }

    /**
     * Prepends the fixed SDK label, so a tag such as "Serial" is passed on with that label and " :
     * " in front of it.
     */
    private static String formatTag(String tag) {
        return "[Escale 1.6.6-youth] : " + tag;
    }
}
