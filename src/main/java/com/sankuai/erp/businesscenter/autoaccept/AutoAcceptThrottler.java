/*
 * Throttles refresh requests: a call is dropped when it comes within one second of the last
 * accepted call, and each accepted call runs the callback one second later on ThreadPool.
 */
package com.sankuai.erp.businesscenter.autoaccept;

import android.os.SystemClock;

import com.sankuai.erp.sdk.smartthreadpoll.ThreadPool;

import java.util.concurrent.TimeUnit;

/**
 * 限制刷新频率：间隔内的重复请求被忽略，回调延迟执行
 */

class AutoAcceptThrottler {

    private static final long INTERVAL_MS = 1000;

    private Callback2 callback;
    /** 上次触发回调的时间 */
    private long lastTriggerTime;

    public interface Callback2 {
        void onRefresh();
    }

    AutoAcceptThrottler(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Calls at 5000, 5800 and 6001 ms: 5000 passes and its callback fires at about 6000; 5800 is
     * 800 ms after it and is dropped; 6001 is 1001 ms after it and passes. A gap of exactly 1000
     * ms is also dropped.
     */
    void requestRefresh() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTriggerTime <= INTERVAL_MS) {
            return;
        }
        lastTriggerTime = now;
        ThreadPool.schedule(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onRefresh();
                }
            }
        }, INTERVAL_MS, TimeUnit.MILLISECONDS);
    }
}
