package com.dianping.crashreport;

import android.app.Application;

/**
 * Decides which crash types (1 Java, 2 native, 3 ANR) are reported.
 */
public interface ReportSwitch {

    boolean allowReport(int type, boolean isDebugMode, Application application);

    boolean isEnabled(int type);
}
