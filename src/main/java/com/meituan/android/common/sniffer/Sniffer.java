/*
 * Static entry point for event capture. Once init has run, wiring ErrorReporter, ConfigLoader, a
 * SnifferReporter installed as the ReporterProxy delegate and its behavior tracker registered with
 * MonitorDispatcher, the reporting methods forward to that delegate under either the default
 * business or one the caller gives. Calls made before init are dropped.
 */
package com.meituan.android.common.sniffer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.meituan.android.common.sniffer.bean.Constants;
import com.meituan.android.common.sniffer.monitor.MonitorDispatcher;
import com.meituan.android.common.sniffer.monitor.MonitorHolder;

/**
 * 埋点事件核心类
 */
public final class Sniffer {
    private static volatile boolean initialized = false;
    private static boolean debugMode = false;

    private static Context appContext;

    private Sniffer() {
    }

    /**
     * 是否是测试模式
     */
    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        Sniffer.debugMode = debugMode;
    }

    /**
     * 获取初始化的Context
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * 是否已经初始化
     */
    static boolean isInitialized() {
        return initialized;
    }

    /**
     * 初始化相关信息
     */
    @WorkerThread
    public static void init(Context context, SnifferOptions options) {
        // Null arguments return before the flag is set, so a later call with valid arguments can
        // still initialize.
        if (context == null || options == null) {
            return;
        }
        // The lock and flag together let only the first caller run setup, even when several
        // threads call init at once.
        synchronized (Sniffer.class) {
            if (!initialized) {
                initialized = true;
                // Keeps the application context rather than the one passed in, so a passed
                // Activity is not retained.
                appContext = context.getApplicationContext();
                ErrorReporter.init(context, options);
                ConfigLoader.init(context);
                SnifferReporter delegate = new SnifferReporter(appContext);
                // The delegate is published only after ErrorReporter and ConfigLoader have been
                // initialized.
                ReporterProxy.delegate = delegate;
                MonitorDispatcher.registerMonitors(delegate.getBehaviorMonitor());
            }
        }
    }

    /**
     * 添加统计数据监听
     */
    public static void addListener(@NonNull String type, MonitorHolder holder) {
        MonitorDispatcher.putHolder(type, holder);
    }

    /**
     * Goes through delegate.smell, which checks only initialization, not the enabled flag or
     * exclusion rules.
     */
    @Deprecated
    public static void smell(@NonNull String id, String title) {
        if (ReporterProxy.delegate != null) {
            ReporterProxy.delegate.smell(Constants.DEFAULT_BUSINESS, id, title);
        }
    }

    /**
     * 默认元素事件捕获
     */
    @Deprecated
    public static void smellDefault(@NonNull String tag, String title) {
        smellWithParams(tag, title, null, null);
    }

    @Deprecated
    public static void smellWithDetail(@NonNull String tag, String title, String detail) {
        smellWithParams(tag, title, detail, null);
    }

    /**
     * detail and params become the first and second extras; args is not forwarded.
     */
    @Deprecated
    public static void smellWithParams(@NonNull String tag, String title, String detail, String params, Object... args) {
        if (ReporterProxy.delegate != null) {
            ReporterProxy.delegate.smellWithTwoExtras(Constants.DEFAULT_BUSINESS, tag, title, detail, params);
        }
    }

    /**
     * Routes to delegate.smell, so the event reaches reportEvent with useRobust false and without
     * the enabled and exclusion checks.
     */
    public static void report(@NonNull String biz, @NonNull String tag, String title) {
        if (ReporterProxy.delegate != null) {
            ReporterProxy.delegate.smell(biz, tag, title);
        }
    }

    /**
     * 带附加信息的上报事件
     */
    public static void reportWithExtra(@NonNull String biz, @NonNull String tag, String title, String paramMap1, String paramMap2) {
        // Goes through smellWithTwoExtras, so the enabled flag and exclusion rules apply.
        if (ReporterProxy.delegate != null)
            ReporterProxy.delegate.smellWithTwoExtras(biz, tag, title, paramMap1, paramMap2);
    }

}
