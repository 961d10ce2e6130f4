/*
 * Times two screen flows with SpeedMeter, each meter kept in its own static field. A start call
 * creates a new meter and replaces any earlier one; the matching end call records an "End" step
 * and reports it. An end call before any start does nothing.
 */
package com.sankuai.erp.component.table.util;

import com.meituan.metrics.speedmeter.SpeedMeter;

public class SpeedMeterTracker {

    private static final String OPEN_TABLE_TAG = "TableFragment_OpenTable";
    private static final String GOTO_MENU_TAG = "TableFragment_GotoMenuPage";
    private static final String END_TAG = "End";

    private static SpeedMeter openTableMeter;
    private static SpeedMeter gotoMenuMeter;

    public static void startOpenTableTiming() {
        openTableMeter = SpeedMeter.newMeter(OPEN_TABLE_TAG);
    }

    public static void endOpenTableTiming() {
        if (openTableMeter == null) {
            return;
        }
        openTableMeter.recordStep(END_TAG).report();
    }

    public static void startGotoMenuTiming() {
        gotoMenuMeter = SpeedMeter.newMeter(GOTO_MENU_TAG);
    }

    public static void endGotoMenuTiming() {
        if (gotoMenuMeter == null) {
            return;
        }
        gotoMenuMeter.recordStep(END_TAG).report();
    }

}
