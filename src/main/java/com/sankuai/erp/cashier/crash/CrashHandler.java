/*
 * Installs one process-wide uncaught-exception handler. It passes each throwable through an
 * ordered list of CrashFilter steps, then on to the default handler that was in place at install
 * time. Filter-list edits and the filter pass hold the same object lock. A throwable that a filter
 * turns into null is swallowed.
 */
package com.sankuai.erp.cashier.crash;

import java.util.LinkedList;
import java.util.List;

/**
 * 全局异常处理：
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    // 单例实例
    private static final CrashHandler instance = new CrashHandler();

    // 原来的默认Crash处理器
    private Thread.UncaughtExceptionHandler defaultHandler;

    // crash访问链
    private List<CrashFilter> handlers = new LinkedList<>();

    private CrashHandler() {
    }

    public final static CrashHandler getInstance() {
        return instance;
    }

    public void install() {
        Thread.UncaughtExceptionHandler currentDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        // Takes effect at most once, because afterwards either defaultHandler is set or the
        // current default is already this instance, so the handler never chains to itself.
        if (defaultHandler == null && currentDefaultHandler != this) {
            // 保存原来的默认未捕获异常处理器
            defaultHandler = currentDefaultHandler;
            // 设置自定义的未捕获异常处理器为默认
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public synchronized void addFilter(CrashFilter filter) {
        if (filter != null) {
            handlers.add(filter);
        }
    }

    public synchronized void removeFilter(CrashFilter filter) {
        if (filter != null) {
            handlers.remove(filter);
        }
    }

    /**
     * Filters run in insertion order, each getting the previous one's output; after one returns
     * null the rest receive null, so every filter must accept null.
     */
    public synchronized Throwable applyFilters(Throwable throwable) {
        for (CrashFilter f : handlers) {
            if (f != null) {
                throwable = f.filter(throwable);
            }
        }

        return throwable;
    }

    @Override
    public void uncaughtException(Thread t, Throwable throwable) {
        Throwable newThrowable = applyFilters(throwable);
        // If the throwable was swallowed or no earlier handler existed, the exception ends here.
        if (newThrowable != null && defaultHandler != null) {
            defaultHandler.uncaughtException(t, newThrowable);
        }
    }
}
