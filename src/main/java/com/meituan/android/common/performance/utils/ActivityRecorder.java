/*
 * Mirrors the app's activity stack as a static list of class names, each taken from an activity's
 * toString text before the '@'. register attaches one lifecycle callback object after first
 * detaching it. Creation appends a name and sets currentActivity, and destruction removes one
 * matching entry. When a resumed activity's name differs from that of the last created activity,
 * one entry of the last created name is removed. Any activity whose toString lacks an '@' makes
 * substring throw, and the throw is swallowed, so that event changes nothing.
 */
package com.meituan.android.common.performance.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public class ActivityRecorder {
    
    public static Application application;// Application实例
    
    public static String currentActivity = "";// 最新的 Activity 名称
    public static LinkedList<String> activityNames = new LinkedList<String>();// Activity 名称列表，标记当前栈内Activity情况
    
    private static volatile ActivityRecorder _instance = null;
    private ActivityCallbacks callbacks = new ActivityCallbacks();
    
    /**
     * Synchronized, so concurrent first calls create a single instance; resetInstance makes the
     * next call build a new one.
     */
    public static synchronized ActivityRecorder getInstance() {
        if (_instance == null) {
            _instance = new ActivityRecorder();
        }
        return _instance;
    }
    
    public static void resetInstance() {
        _instance = null;
    }
    
    /**
     * 注册 Application 对象，用于注册回调
     */
    public void setApplication(Application application) {
        ActivityRecorder.application = application;
    }
    
    public void register() {
        unregister();
        
        // The Application is static and must be set before register; otherwise no callbacks are
        // attached.
        if (null != application) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
    }
    
    public void unregister() {
        // unregister前，重置数据
        currentActivity = "";
        
        if (null != application) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }
    
    private final static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {    
        
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            try {
                // Holds the full toString text, e.g. "com.example.MainActivity@1a2b3c", whose part
                // before '@' is "com.example.MainActivity".
                ActivityRecorder.currentActivity = activity.toString();
                int seat = ActivityRecorder.currentActivity.indexOf('@');
                updateActivityNames(ActivityRecorder.currentActivity.substring(0, seat), true);
            } catch (Throwable e) {}
        }
        
        @Override
        public void onActivityResumed(Activity activity) {
            try {
                // After unregister clears currentActivity, indexOf returns -1 and substring
                // throws, and the catch skips the removal.
                int seat = ActivityRecorder.currentActivity.indexOf('@');
                String lastName = ActivityRecorder.currentActivity.substring(0, seat);
                
                int lastSeat = activity.toString().indexOf('@');
                if (!lastName.equals(activity.toString().substring(0, lastSeat))) {
                    updateActivityNames(lastName, false);
                }
            } catch (Throwable e) {}
        }
        
        @Override
        public void onActivityDestroyed(Activity activity) {
            try {
                int seat = activity.toString().indexOf('@');
                // Removes the name taken from the activity passed in, the one being destroyed.
                updateActivityNames(activity.toString().substring(0, seat), false);
            } catch (Throwable e) {}
        }
        
        private void updateActivityNames(String name, boolean add) {
            if (add) {
                ActivityRecorder.activityNames.add(name);
            } else {
                // LinkedList.remove drops only the first equal name, so two live instances of one
                // class need two removals.
                ActivityRecorder.activityNames.remove(name);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {}
        @Override
        public void onActivityPaused(Activity activity) {}
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override
        public void onActivityStopped(Activity activity) {}
    }
}
