/*
 * Formats messages with "{}" placeholders and writes them to the matching android.util.Log level.
 * A trailing Throwable argument is passed as the log's throwable, not as text. Every message's tag
 * carries the Print| prefix.
 */
package com.sankuai.print.log;

import android.util.Log;

/**
 * 把日志写到 android.util.Log，tag 统一加 "Print|" 前缀。
 */
final class AndroidLogger implements Logger {

    private final String tag;

    AndroidLogger(String tag) {
        this.tag = "Print|" + tag;
    }

    @Override
    public void debug(String message, Object... args) {
        Log.d(tag, format(message, args), throwableOf(args));
    }

    @Override
    public void info(String message, Object... args) {
        Log.i(tag, format(message, args), throwableOf(args));
    }

    @Override
    public void warn(String message, Object... args) {
        Log.w(tag, format(message, args), throwableOf(args));
    }

    @Override
    public void error(String message, Object... args) {
        Log.e(tag, format(message, args), throwableOf(args));
    }

    /**
     * Only the last argument is checked. A Throwable in any other position is formatted as text
     * instead.
     */
    private static Throwable throwableOf(Object[] args) {
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            return (Throwable) args[args.length - 1];
        }
        return null;
    }

    /**
     * 依次用参数替换 "{}"，多余的占位符原样保留。
     */
    static String format(String message, Object[] args) {
        // With no arguments no substitution happens, so any "{}" stays literal. A null message
        // becomes the text "null".
        if (message == null || args == null || args.length == 0) {
            return String.valueOf(message);
        }
        StringBuilder sb = new StringBuilder(message.length() + 32);
        int argIndex = 0;
        int start = 0;
        int index;
        while ((index = message.indexOf("{}", start)) >= 0) {
            sb.append(message, start, index);
            // A Throwable in last position is never substituted. For example, error("x {}", e)
            // prints "x {}" and attaches e's stack trace.
            if (argIndex < args.length && !(argIndex == args.length - 1 && args[argIndex] instanceof Throwable)) {
                sb.append(args[argIndex++]);
            } else {
                sb.append("{}");
            }
            // Skips the two placeholder characters. For example, message "a{}b" with args [1]
            // gives "a1b".
            start = index + 2;
        }
        sb.append(message.substring(start));
        return sb.toString();
    }
}
