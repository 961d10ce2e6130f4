/*
 * Sends config-center logs to Android's Log. LEVEL_ERROR uses Log.e, any other level uses Log.i,
 * and the throwable is passed along.
 */
package com.sankuai.peripheral.config;

import android.util.Log;

/**
 * 配置中心的日志输出到 Android 日志。
 */
class ConfigLogger implements LogPrinter {

    @Override
    public void log(int level, String tag, String message, Throwable throwable) {
        if (level == LEVEL_ERROR) {
            Log.e(tag, message, throwable);
        } else {
            Log.i(tag, message, throwable);
        }
    }
}
