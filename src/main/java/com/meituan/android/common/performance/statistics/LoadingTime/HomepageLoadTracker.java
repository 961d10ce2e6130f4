/*
 * Turns the total gathered by LoadingTimeStats into this tracker's timestamps, so the inherited
 * report sends that total as the load duration.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

class HomepageLoadTracker extends PageLoadTracker {

    public HomepageLoadTracker(String pageName) {
        super(pageName);
    }

    public void applyCollectedTime() {
        long duration = LoadingTimeStats.collectLoadTime();
        if (duration <= 0) {
            return;
        }
        // A start of 1 rather than 0 passes report's not-started check; e.g. a total of 350 gives
        // end 351 and load 350, while active 0 minus 1 clamps to 0.
        startTime = 1;
        endTime = startTime + duration;
        lastActiveTime = 0;
    }
}
