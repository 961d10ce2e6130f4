/*
 * Holds a single HomepageLoadTracker for the app's first page, named from LoadingTimeStats when
 * start creates it. stop copies the gathered total into that tracker, reports it and clears it, so
 * a later start begins a new tracker.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

public class LoadingTimeMonitor {

    private volatile static LoadingTimeMonitor instance;

    public static LoadingTimeMonitor getInstance() {
        if (instance == null) {
            synchronized (LoadingTimeManager.class) {
                if (instance == null) {
                    instance = new LoadingTimeMonitor();
                }
            }
        }
        return instance;
    }

    public static void reset() {
        LoadingTimeMonitor instance = getInstance();
        if (instance != null) {
            instance.started = false;
            if (instance.tracker != null) {
                instance.tracker.stop();
                instance.tracker = null;
            }
        }
        LoadingTimeMonitor.instance = null;
    }


    private boolean started;

    /**
     * Volatile so a thread calling stop sees a tracker set by another thread's start.
     */
    private volatile HomepageLoadTracker tracker;

    public void start() {
        started = true;
        // startPage homepage
        if (tracker == null) {
            // Repeated start calls keep the existing tracker and its data.
            tracker = new HomepageLoadTracker(LoadingTimeStats.getPageName());
            tracker.start();
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        if (tracker == null) {
            return;
        }
        // Order matters: the collected time must be written before finish, since finish reports
        // from the tracker's timestamps.
        tracker.applyCollectedTime();
        tracker.finish();
        tracker = null;
        started = false;
    }

}
