/*
 * Output sink for Log2, which passes one of these two levels.
 */
package com.sankuai.peripheral.config;

interface LogPrinter {
    int LEVEL_INFO = 1;
    int LEVEL_ERROR = 2;

    void log(int level, String tag, String message, Throwable throwable);
}
