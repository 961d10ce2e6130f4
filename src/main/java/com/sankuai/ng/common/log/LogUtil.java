/*
 * Thin wrappers over android.util.Log at info, warn and error level. The logFailure and
 * logException variants pass messages and throwables through String.valueOf, so a null becomes the
 * text "null". info joins any number of message parts into one line.
 */
package com.sankuai.ng.common.log;

import android.util.Log;

import java.util.Arrays;

/**
 * NG 公共日志：写到 Android 日志。
 */
public final class LogUtil {

    private static final String DEFAULT_TAG = "NG";

    private LogUtil() {
    }

    public static void info(String tag, Object... messages) {
        Log.i(tag, join(messages));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logFailure(String message) {
        Log.e(DEFAULT_TAG, String.valueOf(message));
    }

    public static void logFailure(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void logException(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    /**
     * A lone argument that is itself an Object array is printed element by element, so info(tag,
     * (Object) new Object[]{1, 2}) logs "[1, 2]". Several arguments are joined with single spaces,
     * so ("a", null, 3) logs "a null 3". No arguments at all give an empty line.
     */
    private static String join(Object[] messages) {
        if (messages == null) {
            return "null";
        }
        if (messages.length == 1) {
            Object only = messages[0];
            return only instanceof Object[] ? Arrays.toString((Object[]) only) : String.valueOf(only);
        }
        StringBuilder sb = new StringBuilder();
        for (Object message : messages) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(message);
        }
        return sb.toString();
    }
}
