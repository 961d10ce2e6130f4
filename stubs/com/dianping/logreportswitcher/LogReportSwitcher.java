// Stand-in for the maker's log-report switch SDK (com.dianping.logreportswitcher), written from its callers.
// Switches are settings of this device (system properties "logreport.<type>", on unless "false").
package com.dianping.logreportswitcher;

public final class LogReportSwitcher {

    private static final LogReportSwitcher INSTANCE = new LogReportSwitcher();

    private LogReportSwitcher() {
    }

    public static LogReportSwitcher getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String type) {
        return !"false".equalsIgnoreCase(System.getProperty("logreport." + type));
    }
}
