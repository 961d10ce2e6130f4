/*
 * Keeps one process-wide debug flag, which the mode methods switch, and checks whether the caller
 * runs on the main looper's thread.
 */
package com.sankuai.erp.sdk.http2;

import android.os.Looper;

/**
 * 线程与调试模式工具；调试模式下错误信息带出错误码
 */
public class ThreadUtils {

    /**
     * Volatile, so a mode switch made on one thread is seen by readers on other threads.
     */
    private static volatile boolean debug;

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void enableDebugMode() {
        debug = true;
    }

    public static void enableReleaseMode() {
        debug = false;
    }

    public static boolean isDebug() {
        return debug;
    }
}
