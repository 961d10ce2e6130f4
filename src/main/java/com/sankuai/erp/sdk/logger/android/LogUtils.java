/*
 * Log helpers that turn a throwable's full stack trace into text and test text for null or zero
 * length.
 */
package com.sankuai.erp.sdk.logger.android;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 日志工具
 */
class LogUtils {

    static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        // The trace is printed into an in-memory buffer, and flush pushes any pending characters
        // into it before it is read back.
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }

    static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
