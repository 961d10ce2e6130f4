/*
 * Closes a Closeable, ignoring a null argument and swallowing IOException.
 */
package com.sankuai.erp.core.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流，忽略异常
 */
public class CloseUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Only IOException is caught, so unchecked exceptions from close still reach the
            // caller.
            closeable.close();
        } catch (IOException ignored) {
            // 关闭失败无需处理
        }
    }
}
