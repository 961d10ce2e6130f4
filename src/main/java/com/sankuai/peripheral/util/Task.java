/*
 * Subclasses put their work in doRun. Because run is final, the catch-all around it cannot be
 * bypassed, and each failure is logged with the subclass's simple name.
 */
package com.sankuai.peripheral.util;

import android.util.Log;

/**
 * 外设线程上的任务：doRun 抛出的异常被记录，不会终止执行线程。
 */
public abstract class Task implements Runnable {

    private static final String TAG = "PeripheralTask";

    @Override
    public final void run() {
        try {
            doRun();
        } catch (Throwable t) {
            Log.e(TAG, getClass().getSimpleName() + " failed", t);
        }
    }

    protected abstract void doRun();
}
