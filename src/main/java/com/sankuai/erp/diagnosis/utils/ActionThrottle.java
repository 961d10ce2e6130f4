/*
 * Rejects a repeated action that comes again within an interval of the last accepted call, using
 * process-wide static state.
 */
package com.sankuai.erp.diagnosis.utils;

/**
 * 操作节流
 */
public final class ActionThrottle {

    private static int lastAction = -1;

    private static long lastTime;

    private static long interval = 500L;

    /**
     * 是否节流
     * 比较上次调用此方法的动作类型
     * 如果与上次动作类型一致，且时间间隔小于阈值
     */
    public static boolean isThrottled() {
        return isThrottled(-1, interval);
    }

    /**
     * 是否节流，默认间隔时间
     *
     * @param action 动作类型
     */
    public static boolean isThrottled(int action) {
        return isThrottled(action, interval);
    }

    /**
     * 是否节流
     *
     * @param action   动作类型
     * @param interval 时间间隔
     */
    public static boolean isThrottled(int action, long interval) {
        long ct = System.currentTimeMillis();
        long dt = ct - lastTime;
        // Only accepted calls update lastTime, so the window counts from the last accepted call.
        // With action 3 at 1000 ms and again at 1300 ms and an interval of 500, the second call is
        // throttled, while a call at 1600 ms passes. The lastTime > 0 test lets the very first
        // call through.
        if (lastAction == action
                && lastTime > 0
                && dt < interval) {
            return true;
        }
        lastTime = ct;
        lastAction = action;
        return false;
    }

}
