/*
 * Measures one page's load: reset stamps the start, the first draw stamps the end, and activity or
 * newly seen modules move the last-active stamp. finish reports the load and active durations,
 * both measured from the start, through the inherited TAG, then zeroes the stamps so a second
 * finish sends nothing until reset runs again. A tracker never reset keeps a start of 0 and
 * reports nothing.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

import android.text.TextUtils;

import com.meituan.android.common.performance.statistics.BaseStatistics;

import java.util.ArrayList;

class PageLoadTracker extends BaseStatistics implements LoadingTimeCallback {

    protected String pageName;

    /**
     * Zero means not started or already reported.
     */
    protected long startTime;

    protected long endTime;

    protected volatile long lastActiveTime;

    private ArrayList<String> pendingModules = new ArrayList<>();

    public PageLoadTracker(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void start() {
        super.start();
        TAG.setType("loadTime");
    }

    @Override
    public void reset() {
        startTime = System.currentTimeMillis();
        endTime = 0;
        lastActiveTime = 0;
    }

    @Override
    public void finish() {
        report();
    }

    public void markFirstDraw() {
        // Only the first draw after a reset counts.
        if (endTime == 0) {
            endTime = System.currentTimeMillis();
            // The first draw also counts as the latest activity.
            lastActiveTime = endTime;
        }
    }

    public void markActive() {
        lastActiveTime = System.currentTimeMillis();
    }

    public void addModule(String module) {
        if (TextUtils.isEmpty(module)) {
            return;
        }
        // A repeated module name is ignored and does not move the activity stamp.
        if (!containsModule(module)) {
            pendingModules.add(module);
            lastActiveTime = System.currentTimeMillis();
        }
    }

    private boolean containsModule(String module) {
        for (Object item : pendingModules) {
            if (module.equals(item)) {
                return true;
            }
        }
        return false;
    }

    private void report() {
        // not started, or already reported
        if (startTime == 0) {
            return;
        }

        // E.g. start 1000, first draw 1400, last activity 1900 gives load 400 and active 900; with
        // no draw, end 0 makes the load negative, clamped to 0.
        long loadDuration = endTime - startTime;
        if (loadDuration < 0) {
            loadDuration = 0;
        }
        long activeDuration = lastActiveTime - startTime;
        if (activeDuration < 0) {
            activeDuration = 0;
        }
        // nothing to report
        if (loadDuration == 0 && activeDuration == 0) {
            return;
        }
        LoadingTimeReport reportData = new LoadingTimeReport();
        reportData.setPageName(pageName);
        reportData.setLoadDuration(loadDuration);
        reportData.setActiveDuration(activeDuration);

        TAG.addData(reportData);
        // Zeroing the start makes a repeated finish return early instead of sending the same data
        // twice.
        startTime = 0;
        endTime = 0;
        lastActiveTime = 0;
        pendingModules.clear();
    }
}
