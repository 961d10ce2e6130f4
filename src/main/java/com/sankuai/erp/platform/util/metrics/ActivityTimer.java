/*
 * Records an activity's lifecycle steps on one SpeedMeter created for that activity and reports
 * them once. onCreate, the first onStart and custom events only add steps; the first onResume adds
 * its step, reports, then drops the meter.
 */
package com.sankuai.erp.platform.util.metrics;

import android.app.Activity;

public class ActivityTimer {

    private com.meituan.metrics.speedmeter.SpeedMeter meter;
    private boolean started = false, resumed = false;

    public ActivityTimer(Activity activity) {
        meter = com.meituan.metrics.speedmeter.SpeedMeter.newMeter(activity);
    }

    /**
     * in onCreate()
     */
    public void recordOnCreate() {
        if(meter == null) {
            return;
        }

        meter.recordStep("onCreate");
    }

    /**
     * in onResume()
     */
    public void recordOnResume() {
        // Only the first resume reports; after it the meter is null, so repeated resumes and any
        // later start or event call do nothing.
        if(!resumed) {
            if(meter != null) {
                resumed = true;
                meter.recordStep("onResume");
                meter.report();
                meter = null;
            }
        }
    }

    /**
     * in onStart()
     */
    public void recordOnStart() {
        if(!started) {
            if(meter != null) {
                started = true;
                meter.recordStep("onStart");
            }
        }
    }

    /**
     * 记录更详细的事件
     * @param event
     */
    public void recordEvent(String event) {
        if(meter == null) {
            return;
        }

        meter.recordStep(event);
    }
}
