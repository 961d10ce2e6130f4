/*
 * Carries a request on the event bus to switch the main screen. The request holds a fragment key,
 * an optional secondary key and extras Bundle, whether to show the launcher, and an enabled flag
 * that the sender can turn off.
 */
package com.sankuai.erp.cashier.launcher;

import android.os.Bundle;

/**
 * 主界面切换事件
 */
public class LauncherEvent{
    public static final String SOURCE_KEY = "source";
    public static final String TAIKA_SOURCE = "taika";

    private boolean showLauncher;

    /**
     * Starts true. LauncherPresenter.jumpToFragment sets it from the item's autoHideLauncher.
     */
    private boolean enabled = true;

    private int fragmentKey;

    private int secondaryKey;

    private Bundle extras;

    /**
     * With this constructor, showLauncher stays false.
     */
    public LauncherEvent(int fragmentKey,int secondaryKey, Bundle extras) {
        this.fragmentKey = fragmentKey;
        this.secondaryKey = secondaryKey;
        this.extras = extras;
    }

    public LauncherEvent(int fragmentKey,int secondaryKey, boolean isShowLauncher) {
        this.fragmentKey = fragmentKey;
        this.showLauncher = isShowLauncher;
        this.secondaryKey = secondaryKey;
    }

    /**
     * With this constructor, secondaryKey stays 0 and extras stay null.
     */
    public LauncherEvent(int fragmentKey, boolean isShowLauncher) {
        this.fragmentKey = fragmentKey;
        this.showLauncher = isShowLauncher;
    }

    public int getSecondaryKey() {
        return secondaryKey;
    }

    public int getFragmentKey() {
        return fragmentKey;
    }

    public boolean isShowLauncher() {
        return showLauncher;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        // Leaves out secondaryKey, extras and enabled.
        return "LauncherEvent{" +
                "fragmentKey=" + fragmentKey +
                ", isShowLauncher=" + showLauncher +
                '}';
    }
}
