/*
 * Tracks live activities through the application lifecycle callbacks. Creation adds an activity to
 * a map keyed by its class name, and destruction removes that key. Each resume records the
 * activity as current, both here and in ActivityWatcher. Callers can read the current activity or
 * the map, or finish every tracked activity at once.
 */
package com.sankuai.erp.cashier.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sankuai.erp.platform.ActivityWatcher;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.WeakHashMap;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Holds one entry per class name, so a second instance of the same activity class replaces the
     * first.
     */
    private WeakHashMap<String, Activity> activities = new WeakHashMap<>();

    /**
     * Weak, so the tracker does not keep the resumed activity alive. It is set only on resume and
     * is not cleared on pause.
     */
    private WeakReference<Activity> currentActivityRef;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.put(activity.getClass().getName(), activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivityRef = new WeakReference<>(activity);
        ActivityWatcher.getInstance().setResumedActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes by class name, so destroying any instance of a class drops whatever instance is
        // stored under that name.
        activities.remove(activity.getClass().getName());
    }

    @Nullable
    public Activity getCurrentActivity() {
        if (currentActivityRef == null) {
            return null;
        } else {
            // Null when no activity has resumed yet, or when the referenced activity has been
            // garbage-collected.
            return currentActivityRef.get();
        }
    }

    public WeakHashMap<String, Activity> getActivities() {
        return activities;
    }

    /**
     * Only asks each tracked activity to finish; the map entries go away later, through
     * onActivityDestroyed.
     */
    public void finishAll() {
        if (activities != null) {
            Collection<Activity> values = activities.values();
            for (Activity activity : values) {
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }
}
