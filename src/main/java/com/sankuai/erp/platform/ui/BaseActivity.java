package com.sankuai.erp.platform.ui;

import android.app.Activity;

import com.sankuai.erp.platform.ui.statistics.StatisticsActivity;

import java.lang.ref.WeakReference;

/**
 * 描述: Activity 基类，带页面统计
 */
public class BaseActivity extends StatisticsActivity {

    /**
     * 当前前台的 Activity
     */
    public static WeakReference<Activity> ACTIVITY_WEAK_REFERENCE;
}
