package com.meituan.android.common.performance.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.math.BigDecimal;
import java.util.List;

public class DeviceUtils2 {

    /**
     * Must be set through init before use. isNetworkAvailable returns false when it is null, but
     * isAppInBackground calls into it with no check.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }
    public static boolean isNetworkAvailable() {
        if (appContext == null) {
            return false;
        }
        ConnectivityManager conn = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null) {
            return false;
        } else {
            NetworkInfo netInfo = conn.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static boolean isAppInBackground() {
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService
                (Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();

        // Takes the first entry of the running process list as the foreground process and compares
        // it with this package name.
        ActivityManager.RunningAppProcessInfo topActivityProcess = appProcesses.get(0);

        String myPackage = appContext.getPackageName();

        return !topActivityProcess.processName.equals(myPackage);
    }

    /**
     * 功能说明：保留2位小数，四舍五入
     * @param d 待转数字
     * @return 结果
     */
    public static double roundToTwoDecimals(double d) {
        // new BigDecimal(double) keeps the exact binary value. For example, 1.005 is stored
        // slightly below 1.005, so it rounds to 1.0, not 1.01.
        return new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String formatToTwoDecimals(double d) {
        // Uses the default locale, so the decimal separator can be a comma, as in "3,14".
        return String.format("%.2f", d);
    }

}
