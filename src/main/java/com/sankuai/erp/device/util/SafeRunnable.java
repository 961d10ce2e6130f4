/*
 * run() calls the subclass's execute() and logs any Throwable, so nothing propagates to the
 * calling thread.
 */
package com.sankuai.erp.device.util;

import com.sankuai.erp.device.log.DEVLog;

public abstract class SafeRunnable implements Runnable {
    private static final String TAG = "SafeRunnable";

    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable e) {
            DEVLog.e("run()", "", e);
        }
    }

    protected abstract void execute();
}
