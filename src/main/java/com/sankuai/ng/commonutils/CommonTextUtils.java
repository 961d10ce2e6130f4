/*
 * Text helpers that need only the JDK: a null-or-zero-length check, and a stack trace rendered to
 * a String.
 */
package com.sankuai.ng.commonutils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 文本工具（不依赖 Android）。
 */
public final class CommonTextUtils {

    private CommonTextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        // A string of spaces has a length above 0, so it is not empty.
        return text == null || text.length() == 0;
    }

    /**
     * 异常的完整堆栈文本；null 返回空串。
     */
    public static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // printStackTrace also writes the cause chain, so nested exceptions appear in the returned
        // text.
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }
}
