/*
 * Singleton that records the last resumed Activity through a weak reference; setResumedActivity
 * writes it and ActivityTracker reads it.
 */
package com.sankuai.erp.platform;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录最近一次 resume 的 Activity（弱引用），由应用的生命周期回调设置
 */
public final class ActivityWatcher {

    private static final ActivityWatcher INSTANCE = new ActivityWatcher();

    /**
     * Starts as an empty reference so reads return null before the first resume; volatile makes
     * each new reference visible to other threads at once.
     */
    private volatile WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    private ActivityWatcher() {
    }

    public static ActivityWatcher getInstance() {
        return INSTANCE;
    }

    public void setResumedActivity(Activity activity) {
        // Passing null clears the record, since the new reference then yields null.
        resumedActivity = new WeakReference<>(activity);
    }

    /**
     * 最近一次 resume 的 Activity，已回收时为 null
     */
    public Activity getResumedActivity() {
        return resumedActivity.get();
    }
}
