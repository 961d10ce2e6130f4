/*
 * Holds one process-wide report tag, "metrics" by default; it is volatile, so a new tag reaches
 * every thread.
 */
package com.meituan.metrics;

/**
 * Settings of the metrics reports.
 */
public final class MetricsConfig {

    private static volatile String reportTag = "metrics";

    private MetricsConfig() {
    }

    public static String getReportTag() {
        return reportTag;
    }

    public static void setReportTag(String tag) {
        reportTag = tag;
    }
}
