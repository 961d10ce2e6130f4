// Stand-in for the maker's metrics SDK (com.meituan.metrics), written from its callers.
package com.meituan.metrics.speedmeter;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A timed task: each step records the time since the task was made (elapsed realtime, ms).
 */
public class SpeedMeterTask {

    protected final String name;
    protected final long startTime;
    protected final Map<String, Long> steps = new LinkedHashMap<>();
    protected volatile boolean disabled;

    protected SpeedMeterTask(String name) {
        this.name = name;
        this.startTime = SystemClock.elapsedRealtime();
    }

    public String getName() {
        return name;
    }

    /**
     * Stops the task: later steps are dropped and nothing is reported.
     */
    public void disable() {
        disabled = true;
    }

    public synchronized SpeedMeterTask addStep(String step) {
        if (disabled) {
            return this;
        }
        steps.put(step, SystemClock.elapsedRealtime() - startTime);
        return this;
    }

    public synchronized Map<String, Long> getSteps() {
        return new LinkedHashMap<>(steps);
    }
}
