/*
 * Callback that receives the key of each throttled call.
 */
package com.sankuai.erp.koalaex;

/**
 * Throttle回调
 */
public interface ThrottleListener {
    void onThrottled(String key);
}
