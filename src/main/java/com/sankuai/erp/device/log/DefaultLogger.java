/*
 * Logger2 implementation that writes every level to standard output; most lines start with a
 * millisecond timestamp, and a throwable's stack trace is printed after its message.
 */
package com.sankuai.erp.device.log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 默认的日志输出类
 */
public class DefaultLogger implements Logger2 {
    /**
     * 日志时间格式
     */
    private static final DateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ", Locale.CHINA);

    /**
     * SimpleDateFormat keeps mutable state, so the shared instance is locked while it formats; the
     * pattern's trailing space plus the added space leave two spaces before the tag.
     */
    private static String formatNow() {
        synchronized (TIME_FORMAT) {
            return TIME_FORMAT.format(System.currentTimeMillis());
        }
    }

    /**
     * Verbose lines carry no timestamp.
     */
    @Override
    public void verbose(String tag, String msg) {
        System.out.println(tag + ": " + msg);
    }

    @Override
    public void info(String tag, String msg) {
        System.out.println(formatNow() + " " + tag + ": " + msg);
    }

    @Override
    public void debug(String tag, String msg) {
        System.out.println(formatNow() + " " + tag + ": " + msg);
    }

    @Override
    public void warn(String tag, String msg) {
        System.out.println(formatNow() + " " + tag + ": " + msg);
    }

    @Override
    public void warn(String tag, String msg, Throwable tr) {
        System.out.println(formatNow() + " " + tag + ": " + msg);
        tr.printStackTrace(System.out);
    }

    @Override
    public void error(String tag, String msg) {
        System.out.println(formatNow() + " " + tag + ": " + msg);
    }

    /**
     * Unlike the warn variant with a throwable, this prints without a timestamp, then the stack
     * trace.
     */
    @Override
    public void error(String tag, String msg, Throwable tr) {
        System.out.println(tag + ": " + msg);
        tr.printStackTrace(System.out);
    }
}
