/*
 * Lazily created singleton that forwards crash text, together with MetricsConfig's report tag, to
 * a CrashStatistics built in start(ctx). Both report methods do nothing until start has run, and
 * stop discards the singleton so the next getInstance returns a new, disabled reporter.
 */
package com.meituan.metrics.crash;

import android.content.Context;

import com.meituan.metrics.MetricsConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashReporter {
    private CrashStatistics crashStatistics;
    private volatile static CrashReporter instance;
    private boolean enabled;

    public static CrashReporter getInstance() {
        // Double-checked locking; the volatile field makes other threads see a fully constructed
        // instance once it is non-null.
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter();
                }
            }
        }
        return instance;
    }

    private CrashReporter() {
    }

    public void start(Context ctx) {
        enabled = true;
        crashStatistics = new CrashStatistics(ctx);
        crashStatistics.start();
    }

    public void stop() {
        if (crashStatistics != null) {
            crashStatistics.stop();
        }

        enabled = false;
        // A reference kept from before stop stays disabled, while getInstance builds a fresh
        // object.
        instance = null;
    }

    public void reportThrowable(Throwable throwable, int reportType, String reportExtraInfo, boolean background) {
        if (!enabled || crashStatistics == null || throwable == null) {
            return;
        }

        StringWriter writer = new StringWriter();
        PrintWriter pWriter = new PrintWriter(writer);

        throwable.printStackTrace(pWriter);

        // The full stack trace becomes the report text, and the last argument is fixed to true
        // where reportCrash passes its dumpHeap flag.
        crashStatistics.report(writer.toString(), MetricsConfig.getReportTag(), reportExtraInfo, background, true);
    }

    public void reportCrash(String crashMsg, int reportType, String reportExtraInfo, boolean background, boolean dumpHeap) {
        if (!enabled || crashStatistics == null) {
            return;
        }

        crashStatistics.report(crashMsg, MetricsConfig.getReportTag(), reportExtraInfo, background, dumpHeap);
    }
}
