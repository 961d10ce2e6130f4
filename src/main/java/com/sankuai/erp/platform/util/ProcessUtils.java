/*
 * Finds the name of the running process by matching Process.myPid() against ActivityManager's list
 * of running processes, keeps the first successful answer in a static cache, and decides whether
 * the process is the app's main one by comparing that name with the package name.
 */
package com.sankuai.erp.platform.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

/**
 * 进程工具：当前进程名、是否主进程
 */
public final class ProcessUtils {

    /**
     * Set only when a lookup succeeds, so a failed lookup leaves it null and the next call scans
     * again; volatile lets other threads see the cached name.
     */
    private static volatile String currentProcessName;

    private ProcessUtils() {
    }

    /**
     * 当前进程名，取不到时为 null
     */
    public static String getCurrentProcessName(Context context) {
        if (currentProcessName != null) {
            return currentProcessName;
        }
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info != null && info.pid == pid) {
                currentProcessName = info.processName;
                return currentProcessName;
            }
        }
        return null;
    }

    /**
     * 是否为主进程（进程名等于包名）；进程名取不到时按主进程处理
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String name = getCurrentProcessName(context);
        return TextUtils.isEmpty(name) || TextUtils.equals(name, context.getPackageName());
    }
}
