/*
 * Keeps one process-wide Context in a volatile static field, so any thread sees the latest init.
 */
package com.sankuai.ng.common.utils;

import android.content.Context;

/**
 * 保存应用 Context，供没有 Context 的公共模块使用；须在应用启动时 init。
 */
public final class ContextUtils {

    private static volatile Context context;

    private ContextUtils() {
    }

    public static void init(Context appContext) {
        // The application context is preferred so that a shorter-lived context such as an Activity
        // is not held; a null argument throws NullPointerException.
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static Context getContext() {
        // Returns null until init runs.
        return context;
    }
}
