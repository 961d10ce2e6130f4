/*
 * Static wrapper around a server-calibrated clock. initTime must run once before getTime or
 * release, which throw RuntimeException otherwise. initTime triggers TimeSync once and then sets
 * the flag, and later calls return early.
 */
package com.sankuai.erp.android.tools;

import android.content.Context;

import com.meituan.android.time.ServerClock;
import com.meituan.android.time.TimeSync;

/**
 * 平台时间工具，底层封装{@link ServerClock}（服务端校准时间）
 *
 */
public class TimeTools {
    private static boolean initialized;

    private static void checkInitialized() {
        if (!initialized) {
            throw new RuntimeException("请在Application中初始化TimeTools.initTime()");
        }
    }

    public static void initTime(Context context) {
        if (initialized) {
            return;
        }
        // The flag is set only after sync returns, so if sync throws, initialization stays false
        // and the next call retries.
        TimeSync.sync(context);
        initialized = true;
    }

    /**
     * 释放底层时间组件
     */
    public static void release() {
        checkInitialized();
        // ServerClock 无需释放资源
    }

    /**
     * 获取当前时间的毫秒数
     */
    public static long getTime() {
        checkInitialized();
        return ServerClock.currentTimeMillis();
    }
}
