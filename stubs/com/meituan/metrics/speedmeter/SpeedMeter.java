// Stand-in for the maker's metrics SDK (com.meituan.metrics), written from its callers.
// Steps and the report are written to the Android log (tag "SpeedMeter"); nothing is sent.
package com.meituan.metrics.speedmeter;

import android.util.Log;

/**
 * Measures how long a page or task takes: recordStep marks a point, report logs all steps.
 * A meter made with a timeout drops steps that come later than the timeout.
 */
public class SpeedMeter extends SpeedMeterTask {

    private static final String TAG = "SpeedMeter";

    private final long timeoutMs;

    private SpeedMeter(String name, long timeoutMs) {
        super(name);
        this.timeoutMs = timeoutMs;
    }

    public static SpeedMeter newMeter(String name) {
        return new SpeedMeter(name, -1);
    }

    public static SpeedMeter newMeter(Object page) {
        return new SpeedMeter(page == null ? "null" : page.getClass().getSimpleName(), -1);
    }

    public static SpeedMeter newMeter(String name, long timeoutMs) {
        return new SpeedMeter(name, timeoutMs);
    }

    public SpeedMeter recordStep(String step) {
        if (timeoutMs < 0 || android.os.SystemClock.elapsedRealtime() - startTime <= timeoutMs) {
            addStep(step);
        }
        return this;
    }

    /**
     * Marks a step only if it comes within timeoutMs of the start.
     */
    public SpeedMeter recordStep(String step, long timeoutMs) {
        if (android.os.SystemClock.elapsedRealtime() - startTime <= timeoutMs) {
            addStep(step);
        }
        return this;
    }

    public void report() {
        if (disabled) {
            return;
        }
        Log.i(TAG, name + " " + getSteps());
    }
}
