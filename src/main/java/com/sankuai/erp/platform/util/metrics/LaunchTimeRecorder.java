/*
 * Times app launch on the elapsed-realtime clock using one static SpeedMeter, and keeps a
 * name-keyed cache of per-task meters. start must run first: it sets both timestamps and creates
 * the meter. Without it, the null meter's exception is swallowed. Steps and the report happen only
 * after setEnabled(true).
 */
package com.sankuai.erp.platform.util.metrics;

import android.os.SystemClock;

import com.meituan.metrics.speedmeter.SpeedMeter;
import com.sankuai.erp.platform.component.log.Logger2;

import java.util.HashMap;

/**
 * 负责记录应用启动时间的工具类
 *
 */
public final class LaunchTimeRecorder {

    private static long launchStartTime = 0;
    private static long lastStepTime = 0;

    private static SpeedMeter launchMeter;

    private static boolean enabled;

    private static final HashMap<String, SpeedMeter> meterCache = new HashMap<String, SpeedMeter>();

    private LaunchTimeRecorder() {
    }

    public static void start() {
       long current =  SystemClock.elapsedRealtime();
        launchStartTime = current;
        lastStepTime = current;
        launchMeter = SpeedMeter.newMeter("AppLaunchTimerRecorder");
    }

    public static void setEnabled(boolean enabled) {
        LaunchTimeRecorder.enabled = enabled;
    }

    public static void recordStep(String msg) {
        if (!enabled) {
            return;
        }
        long current = SystemClock.elapsedRealtime();
        try {
            launchMeter.recordStep(msg, 10000L);
            Logger2.debug("LaunchTime", "Step time " + (current - launchStartTime) + "(+"
                    + (current - lastStepTime) + ") ms: " + msg);
        } catch (Exception ignored) {
        }
        // Set outside the try, so a failed step still moves the baseline. Example: with a start at
        // 1000 ms and steps at 1200 and 1500, the log shows 200(+200) and 500(+300).
        lastStepTime = current;
    }

    public static void finish() {
        if (!enabled) {
            return;
        }
        long current = SystemClock.elapsedRealtime();
        try {
            launchMeter.report();
            Logger2.debug("LaunchTime", "Total time " + (current - launchStartTime) + " ms");
        } catch (Exception ignored) {
        }
    }

    public static SpeedMeter getMeter(String taskName) {
        return getOrCreateMeter(taskName, -1);
    }

    /**
     * A first locked read returns a cached meter. On a miss, a second read under the lock keeps
     * two threads from creating meters for one name. A timeoutMs of -1 selects the factory without
     * a timeout, and the first caller's timeout sticks for that name.
     */
    public static SpeedMeter getOrCreateMeter(String taskName, long timeoutMs) {

        SpeedMeter meter;
        synchronized (meterCache) {
            meter = meterCache.get(taskName);
        }
        if (meter != null) {
            return meter;
        }
        synchronized (meterCache) {
            meter = meterCache.get(taskName);
            if (meter != null) {
                return meter;
            }

            if (timeoutMs == -1) {
                meter = SpeedMeter.newMeter(taskName);
            } else {
                meter = SpeedMeter.newMeter(taskName, timeoutMs);
            }
            meterCache.put(taskName, meter);
            return meter;
        }

    }

}
