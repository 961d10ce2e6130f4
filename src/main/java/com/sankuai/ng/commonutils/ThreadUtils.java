/*
 * Tells whether a thread id belongs to the main thread.
 */
package com.sankuai.ng.commonutils;

import android.os.Looper;

/**
 * 线程工具。
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    /**
     * 给定线程 id 是否是主线程。
     */
    public static boolean isMainThread(long threadId) {
        // Returns false when there is no main looper. To test the calling thread, pass
        // Thread.currentThread().getId().
        return Looper.getMainLooper() != null && Looper.getMainLooper().getThread().getId() == threadId;
    }
}
