/*
 * Subclasses put their work in doRun(); the final run() catches any Throwable, Errors included,
 * and logs it instead of letting it escape.
 */
package com.sankuai.erp.peripheral.monitor;

import android.util.Log;

/**
 * 上报任务：异常只记录，不会抛到上报线程
 */
abstract class SafeRunnable implements Runnable {

    private static final String TAG = "SafeRunnable";

    @Override
    public final void run() {
        try {
            doRun();
        } catch (Throwable e) {
            Log.e(TAG, "report error", e);
        }
    }

    protected abstract void doRun();
}
