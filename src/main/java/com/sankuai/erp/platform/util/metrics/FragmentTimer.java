/*
 * Times a fragment's lifecycle on a SpeedMeter named after the fragment's simple class name, for
 * both platform and support-library fragments. onCreateView, onViewCreated, the first onStart and
 * onResume each add a step and report at once; custom events only add steps. onResume also drops
 * the meter.
 */
package com.sankuai.erp.platform.util.metrics;

import android.app.Fragment;

/**
 * Fragment 打点计数器
 *
 */

public class FragmentTimer {
    private com.meituan.metrics.speedmeter.SpeedMeter meter;
    private boolean started = false;

    public FragmentTimer(Fragment fragment) {
        meter = com.meituan.metrics.speedmeter.SpeedMeter.newMeter(fragment.getClass().getSimpleName());
    }

    public FragmentTimer(android.support.v4.app.Fragment fragment) {
        meter = com.meituan.metrics.speedmeter.SpeedMeter.newMeter(fragment.getClass().getSimpleName());
    }

    public void recordOnCreateView() {
        if(meter == null) {
            return;
        }

        meter.recordStep("onCreateView").report();
    }

    public void recordOnViewCreated() {
        if(meter == null) {
            return;
        }

        meter.recordStep("onViewCreated").report();
    }

    public void recordOnStart() {
        if(!started) {
            if(meter != null) {
                started = true;
                meter.recordStep("onStart").report();
            }
        }
    }

    public void recordEvent(String event) {
        if(meter == null) {
            return;
        }

        meter.recordStep(event);
    }

    public void recordOnResume() {
        if(meter == null) {
            return;
        }

        meter.recordStep("onResume").report();
        // Clearing the meter ends timing: every later lifecycle or event call hits the null check
        // and returns.
        meter = null;
    }

}
