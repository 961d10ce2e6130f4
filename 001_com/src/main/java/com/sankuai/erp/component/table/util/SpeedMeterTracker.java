package com.sankuai.erp.component.table.util;

import com.meituan.metrics.speedmeter.b;

public class SpeedMeterTracker {

    private static final String OPEN_TABLE_TAG = "TableFragment_OpenTable";
    private static final String GOTO_MENU_TAG = "TableFragment_GotoMenuPage";
    private static final String END_TAG = "End";

    private static b openTableMeter;
    private static b gotoMenuMeter;

    public static void startOpenTableTiming() {
        openTableMeter = b.a(OPEN_TABLE_TAG);
    }

    public static void endOpenTableTiming() {
        if (openTableMeter == null) {
            return;
        }
        openTableMeter.c(END_TAG).c();
    }

    public static void startGotoMenuTiming() {
        gotoMenuMeter = b.a(GOTO_MENU_TAG);
    }

    public static void endGotoMenuTiming() {
        if (gotoMenuMeter == null) {
            return;
        }
        gotoMenuMeter.c(END_TAG).c();
    }

}
