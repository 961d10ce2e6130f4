/*
 * Tracks whether the activity is resumed: the flag is set after super.onResume() and cleared
 * before super.onPause(), so isActivityResumed returns false throughout the pause callback chain.
 */
package com.sankuai.erp.platform2;

import android.support.v4.app.FragmentActivity;

/**
 * 描述: Activity 基类
 */
public class BaseActivity extends FragmentActivity {

    private boolean activityResumed;

    @Override
    protected void onResume() {
        super.onResume();
        activityResumed = true;
    }

    @Override
    protected void onPause() {
        activityResumed = false;
        super.onPause();
    }

    /**
     * 是否处于前台（onResume 之后、onPause 之前）
     */
    public boolean isActivityResumed() {
        return activityResumed;
    }
}
