/*
 * Static log facade that forwards to one LogPrinter; the first non-null printer set stays, and
 * without one every call is silently dropped.
 */
package com.sankuai.peripheral.config;

class Log2 {
    private static LogPrinter printer;

    static void setPrinter(LogPrinter printer) {
        if (Log2.printer == null) {
            Log2.printer = printer;
        }
    }

    static void info(String tag, String msg) {
        if (printer != null) {
            printer.log(LogPrinter.LEVEL_INFO, tag, msg, null);
        }
    }

    static void error(String tag, String msg, Throwable error) {
        if (printer != null) {
            printer.log(LogPrinter.LEVEL_ERROR, tag, msg, error);
        }
    }
}
