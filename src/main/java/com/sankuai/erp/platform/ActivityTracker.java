/*
 * Singleton that returns the foreground activity by asking ActivityWatcher for the last resumed
 * one and rejecting one that is already finishing.
 */
package com.sankuai.erp.platform;

import android.app.Activity;

/**
 * 当前前台 Activity（取自 {@link ActivityWatcher}）
 */
public final class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /**
     * 最近一次 resume 且未销毁的 Activity，没有时为 null
     */
    public Activity getCurrentActivity() {
        Activity activity = ActivityWatcher.getInstance().getResumedActivity();
        // isFinishing filters out an activity that is closing but not yet collected, which the
        // weak reference alone would still return.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity;
    }
}
