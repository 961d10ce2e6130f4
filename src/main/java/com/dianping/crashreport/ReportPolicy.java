/*
 * Decides for each report type whether reporting may happen. isEnabled asks the remote
 * LogReportSwitcher by type name. allowReport allows at most five reports per 24-hour window,
 * keeping the window start and a count in a separate SharedPreferences file for each type.
 */
package com.dianping.crashreport;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dianping.logreportswitcher.LogReportSwitcher;

public class ReportPolicy implements ReportSwitch {
    /**
     * Per-window limits for types 1, 2 and 3.
     */
    private static int crashMaxCount = 5;
    private static int jniMaxCount = 5;
    private static int anrMaxCount = 5;
    private static final String CRASH_PREF_NAME = "crash_preferences";
    private static final String JNI_PREF_NAME = "jni_crash_preferences";
    private static final String ANR_PREF_NAME ="anr_crash_preferences";
    /**
     * 24 h equals 86,400,000 ms.
     */
    private static long REPORT_INTERVAL = 24 * 3600 * 1000;

    public ReportPolicy() {
    }

    /**
     *
     * @param type 上报类型
     * @param isDebugMode 是否为debug模式。debug模式不受频次限制
     */
    @Override
    public boolean allowReport(int type, boolean isDebugMode, Application application) {
        String prefName = "";
        int reportCount = 0;
        if(type == 1) {
            prefName = CRASH_PREF_NAME;
            reportCount = crashMaxCount;
        } else if(type == 2) {
            prefName = JNI_PREF_NAME;
            reportCount = jniMaxCount;
        } else if(type == 3) {
            prefName = ANR_PREF_NAME;
            reportCount = anrMaxCount;
        }
        // Types other than 1–3 get an empty file name and a limit of 0, so inside a window they
        // pass only in debug mode.
        SharedPreferences sharedPreferences = application.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        long current = System.currentTimeMillis();
        long baseReportTime = sharedPreferences.getLong("baseReportTime", 0);
        int count = sharedPreferences.getInt("reportCount", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        long interval = current - baseReportTime;
        // Inside the window, with a limit of 5, counts 1–4 are raised and allowed, and the call
        // that finds 5 is refused. Debug mode skips the refusal but still counts.
        if (interval > 0 && interval < REPORT_INTERVAL) {
            if (!isDebugMode && count >= reportCount) {
                return false;
            }
            edit.putInt("reportCount", count + 1);
            // apply writes to disk asynchronously, but the in-memory preferences see the new count
            // at once.
            edit.apply();
            return true;
        }
        // A first report (base 0), a window older than 24 h, or a clock set back (interval ≤ 0)
        // starts a new window with this report counted as 1.
        edit.putLong("baseReportTime", current);
        edit.putInt("reportCount", 1);
        edit.apply();
        return true;
    }

    /*
     * 根据云控逻辑来确定是否上报
     */
    @Override
    public boolean isEnabled(int type) {
        if (type == 1) {
            return LogReportSwitcher.getInstance().isEnabled("crash");
        } else if (type == 2) {
            return LogReportSwitcher.getInstance().isEnabled("jni");
        } else if (type == 3) {
            return LogReportSwitcher.getInstance().isEnabled("anr");
        }
        return false;
    }

}
