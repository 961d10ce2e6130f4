/*
 * Gathers homepage load intervals in static, synchronized state. Nested beginLoad and endLoad
 * calls are counted, and one interval, from the first begin to the end that brings the count back
 * to zero, is stored per nest. collectLoadTime closes any open interval at the current time, sums
 * the stored positive durations, then resets. Reset nulls the set, so every later begin, end or
 * collect returns early, and collect returns 0.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class LoadingTimeStats {

    private static final String DEFAULT_PAGE = "homepage";

    /**
     * Null after reset, which switches off all recording.
     */
    private static Set<Interval> intervals;

    private static String pageName;
    private static long startTime;
    private static long endTime;
    /**
     * Begins not yet matched by an end in the current nest.
     */
    private static long pendingCount;

    static {
        intervals = new HashSet<>();
    }

    public static void reset() {
        intervals.clear();
        intervals = null;
        pageName = null;
    }

    public synchronized static long collectLoadTime() {
        if (intervals == null) {
            return 0;
        }
        // Forces the open nest shut: setting the count to 1 lets one endLoad finish it; e.g.
        // begins at 1000 and 1200, collect at 1500, stores 1000 to 1500, 500 ms.
        if (startTime > 0) {
            pendingCount = 1;
            endLoad(System.currentTimeMillis());
        }
        long total = 0;
        for (Interval interval : intervals) {
            // Intervals with a missing or reversed stamp add nothing.
            if (interval.endTime > 0 && interval.startTime > 0) {
                long duration = interval.endTime - interval.startTime;
                if (duration > 0) {
                    total += duration;
                }
            }
        }
        // Collection happens once; afterwards the state is disabled.
        reset();
        return total;
    }

    public synchronized static void beginLoad(long time) {
        if (intervals == null) {
            return;
        }
        if (time <= 0) {
            return;
        }

        pendingCount += 1;
        // Only the first begin of a nest sets the start; later ones just raise the count.
        if (startTime > 0) {
            return;
        }
        startTime = time;
    }

    public synchronized static void endLoad(long time) {
        if (intervals == null) {
            return;
        }
        if (time <= 0) {
            return;
        }

        pendingCount -= 1;
        endTime = time;
        // An end with no open start throws away the counters instead of recording.
        if (startTime <= 0) {
            startTime = 0;
            endTime = 0;
            pendingCount = 0;
            return;
        }
        // Only the end matching the outermost begin records; e.g. begins at 100 and 150, ends at
        // 300 then 400, store 100 to 400.
        if (pendingCount == 0) {
            Interval interval = new Interval();
            interval.startTime = startTime;
            interval.endTime = endTime;
            intervals.add(interval);
            startTime = 0;
            endTime = 0;
            pendingCount = 0;
        }
    }

    /**
     * Falls back to the default name when none, or an empty one, was set.
     */
    public static String getPageName() {
        if (TextUtils.isEmpty(pageName)) {
            return DEFAULT_PAGE;
        }
        return pageName;
    }

    public static void setPageName(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        LoadingTimeStats.pageName = pageName;
    }

    /**
     * No equals override, so the set keeps each interval object, even ones with equal times.
     */
    private static class Interval {

        volatile long startTime;
        volatile long endTime;
    }
}
