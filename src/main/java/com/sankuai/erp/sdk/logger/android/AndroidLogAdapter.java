/*
 * Prints records through the orhanobut logger's PrettyFormatStrategy, set to show 5 method frames
 * after skipping 2. It appends the throwable's stack trace to the message and substitutes a
 * placeholder text when nothing is left to print. Records are never filtered here.
 */
package com.sankuai.erp.sdk.logger.android;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.sankuai.erp.sdk.logger.adapter.LogAdapter;
import com.sankuai.erp.sdk.logger.adapter.LogPriority;

public class AndroidLogAdapter implements LogAdapter {
    private static final int STACK_TRACE_LAYERS = 5;
    private static final int METHOD_COUNT = 2;
    private static FormatStrategy printer = PrettyFormatStrategy.newBuilder().methodCount(STACK_TRACE_LAYERS).methodOffset(METHOD_COUNT).build();

    @Override
    public void log(LogPriority priority, String tag, String msg, Throwable throwable) {
        // Example: message "fail" with an exception becomes "fail : " followed by its stack trace;
        // with no message the trace alone is used.
        if (throwable != null && msg != null) {
            msg = msg + " : " + LogUtils.getStackTraceString(throwable);
        }
        if (throwable != null && msg == null) {
            msg = LogUtils.getStackTraceString(throwable);
        }
        // A placeholder is printed instead of an empty line for an empty or null message.
        if (LogUtils.isEmpty(msg)) {
            msg = "Empty/NULL log message";
        }
        printer.log(priority.getPriority(), tag, msg);
    }

    @Override
    public boolean isLoggable(LogPriority priority, String tag) {
        return true;
    }
}
