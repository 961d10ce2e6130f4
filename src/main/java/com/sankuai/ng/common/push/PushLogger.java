/*
 * Routes push-module log lines to a printer the host installs or, when none is set, to Android's
 * log under one fixed tag.
 */
package com.sankuai.ng.common.push;

import android.util.Log;

/**
 * 推送模块日志：有宿主的 LogPrinter 时交给它，否则写 Android 日志。级别 0~5 依次为 verbose、debug、info、warn、error、fatal。
 */
public final class PushLogger {

    public static final int VERBOSE = 0;
    public static final int DEBUG = 1;
    public static final int INFO = 2;
    public static final int WARN = 3;
    public static final int ERROR = 4;

    private static final String TAG = "Push";
    /**
     * This field is volatile so that a printer set on one thread is seen by the pull threads and
     * the callback threads.
     */
    private static volatile LogPrinter printer;

    private PushLogger() {
    }

    public static void setPrinter(LogPrinter logPrinter) {
        printer = logPrinter;
    }

    public static void info(String message) {
        print(INFO, message, null);
    }

    public static void error(String message, Throwable throwable) {
        print(ERROR, message, throwable);
    }

    private static void print(int level, String message, Throwable throwable) {
        // The field is read once so that the null check and the call use the same printer, even if
        // setPrinter runs at the same moment.
        LogPrinter current = printer;
        if (current != null) {
            current.print(level, TAG, message, throwable);
        } else if (level >= ERROR) {
            Log.e(TAG, message, throwable);
        } else {
            Log.i(TAG, message, throwable);
        }
    }

    public interface LogPrinter {
        void print(int level, String tag, String msg, Throwable throwable);
    }
}
