/*
 * create and send are separate steps, so a report can be built, kept and logged later; send writes
 * its toString at warning level.
 */
package com.meituan.android.downloadmanager.report;

import android.util.Log;

/**
 * 下载异常上报：写到 Android 日志。
 */
public final class DownloadReporter {

    private static final String TAG = "DownloadReporter";

    private DownloadReporter() {
    }

    public static Report create(String type, int subType, String reportType, String url) {
        return new Report(type, subType, reportType, url);
    }

    public static void send(Report report) {
        Log.w(TAG, report.toString());
    }

    public static final class Report {
        final String type;
        final int subType;
        final String reportType;
        final String url;

        Report(String type, int subType, String reportType, String url) {
            this.type = type;
            this.subType = subType;
            this.reportType = reportType;
            this.url = url;
        }

        @Override
        public String toString() {
            // Example: "io", 2, "apk" and url u give "download io/2 [apk] u"; null fields appear
            // as "null".
            return "download " + type + "/" + subType + " [" + reportType + "] " + url;
        }
    }
}
