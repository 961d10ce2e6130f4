/*
 * Answers, through ActivityManager queries, whether this app's process is running, whether its
 * main or self-check screen is on top, or whether a given service is running. Both screen checks
 * first require the package's process to be in the foreground. They then test the activity that
 * PosApplication reports as current. As a result, both return false while the app is in the
 * background, even if that activity is on top of the app's own stack.
 */
package com.sankuai.erp.cashier.component.task;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.sankuai.erp.cashier.MainActivity;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.component.check.SelfCheckActivity;
import com.sankuai.erp.platform.BaseApplication;

import java.util.List;

/**
 * 进程状态监测工具类
 *
 */

public class ProcessStateChecker {

    /**
     * 进程是否在前台运行中
     */
    public static boolean isProcessRunning(Context context, String processName) {
        boolean isRunning;

        try {
            final ActivityManager activityManager = (ActivityManager)
                context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            final List<ActivityManager.RunningAppProcessInfo> procList =
                activityManager.getRunningAppProcesses();
            isRunning = false;

            // A null list would throw here and land in the catch, which returns true.
            if (procList.size() == 0) {
                //如果当前没有进程在运行，那么直接返回为假
                return false;
            }

            for (final ActivityManager.RunningAppProcessInfo procInfo : procList) {

                //100表示前台运行
                if (procInfo.importance == 100 && procInfo.processName.equals(processName)) {

                    isRunning = true;
                    break;
                }
            }
        } catch (Exception e) {
            // 如果有异常，则认为在运行
            return true;
        }

        return isRunning;
    }

    /**
     * MainActivity在前台
     */
    public static boolean isMainActivityForeground() {
        boolean isMainActivityForeground = false;
        Context context = BaseApplication.getInstance();
        // The package name is used as the process name, which is the default name of an app's main
        // process.
        if (ProcessStateChecker.isProcessRunning(context, context.getPackageName())) {
            Activity topActivity = PosApplication.getCurrentActivity();
            if (topActivity instanceof MainActivity) {
                isMainActivityForeground = true;
            }
        }
        return isMainActivityForeground;
    }

    /**
     * SelfCheckActivity在前台
     */
    public static boolean isSelfCheckForeground() {
        boolean isSelfCheckForeground = false;
        Context context = BaseApplication.getInstance();
        if (ProcessStateChecker.isProcessRunning(context, context.getPackageName())) {
            Activity topActivity = PosApplication.getCurrentActivity();
            if (topActivity instanceof SelfCheckActivity) {
                isSelfCheckForeground = true;
            }
        }
        return isSelfCheckForeground;
    }

    /**
     * description 服务是否在运行
     *
     * @param context   context对象
     * @param className 服务的全包名
     * @return true 在运行; false 没有在运行
     */
    public static boolean isServiceRunning(android.content.Context context, String className) {
        // Asks for up to Integer.MAX_VALUE entries so no running service is cut off. It matches on
        // the full class name and returns at the first hit.
        ActivityManager manager =
            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningServiceInfo> infos =
            manager.getRunningServices(Integer.MAX_VALUE);

        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).service.getClassName().equals(className)) {
                return true;
            }
        }

        return false;
    }
}
