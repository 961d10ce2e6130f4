package com.sankuai.erp.component.table.util;

import com.meituan.metrics.speedmeter.SpeedMeterTask;

public class SpeedMeterTracker {

    private static final String OPEN_TABLE_TAG = "TableFragment_OpenTable";
    private static final String GOTO_MENU_TAG = "TableFragment_GotoMenuPage";
    private static final String END_TAG = "End";

    private static SpeedMeterTask openTableMeter;
    private static SpeedMeterTask gotoMenuMeter;

    public static void startOpenTableTiming() {
        openTableMeter = SpeedMeterTask.newMeter(OPEN_TABLE_TAG);
    }

    public static void endOpenTableTiming() {
        if (openTableMeter == null) {
            return;
        }
        openTableMeter.addStep(END_TAG).report();
    }

    public static void startGotoMenuTiming() {
        gotoMenuMeter = SpeedMeterTask.newMeter(GOTO_MENU_TAG);
    }

    public static void endGotoMenuTiming() {
        if (gotoMenuMeter == null) {
            return;
        }
        gotoMenuMeter.addStep(END_TAG).report();
    }

}
