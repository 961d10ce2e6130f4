package com.sankuai.erp.android.tools;

import android.content.Context;

import com.meituan.android.time.d;

/**
 * 平台时间工具，底层封装{@link d}
 *
 */
public class TimeTools {
    private static boolean initialized;

    /**
     * Every accessor throws until initTime has run once.
     */
    private static void checkInitialized() {
        if (!initialized) {
            throw new RuntimeException("请在Application中初始化TimeTools.initTime()");
        }
    }

    public static void initTime(Context context) {
        if (initialized) {
            return;
        }
        d.a(context);
        // release does not clear this flag, so a later initTime call does nothing.
        initialized = true;
    }

    /**
     * 释放底层时间组件
     */
    public static void release() {
        checkInitialized();
        d.b().c();
    }

    /**
     * 获取当前时间的毫秒数
     */
    public static long getTime() {
        checkInitialized();
        return d.a();
    }
}
