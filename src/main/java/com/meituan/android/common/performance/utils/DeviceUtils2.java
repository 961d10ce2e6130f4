/*
 * Answers device-state questions from a Context stored by init, and also provides two-decimal
 * rounding and formatting helpers. isNetworkAvailable reports false until init has run, while
 * isAppInBackground reads the stored Context directly and so needs init called first.
 */
package com.meituan.android.common.performance.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.math.BigDecimal;
import java.util.List;

public class DeviceUtils2 {

    private static Context appContext;

    public static void init(Context context) {
        // Held in a static field and read by both device queries.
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

        if (appProcesses == null) {
            return true;
        }

        // Looks for this package's process in the running process list and checks whether it is
        // in the foreground.
        String myPackage = appContext.getPackageName();

        for (ActivityManager.RunningAppProcessInfo processInfo : appProcesses) {
            if (myPackage.equals(processInfo.processName)) {
                return processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // A missing process for this package also counts as background, as does any importance
        // other than foreground, such as visible.
        return true;
    }

    /**
     * 功能说明：保留2位小数，四舍五入
     * @param d 待转数字
     * @return 结果
     */
    public static double roundToTwoDecimals(double d) {
        // BigDecimal.valueOf uses the shortest decimal form of the double, so 1.005 rounds to 1.01.
        return BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String formatToTwoDecimals(double d) {
        // Uses the default locale, so the decimal separator may be a comma in some locales;
        // 3.14159 becomes "3.14" in an English locale.
        return String.format("%.2f", d);
    }

}
