/*
 * Times four stock operations with SpeedMeter, keeping one static meter per operation. Each start
 * method replaces that meter with a new one named by its tag. The matching end method records the
 * End step and reports, and returns quietly if start never ran. A second start before the end
 * drops the first meter, so overlapping runs of one operation are not timed separately.
 */
package com.sankuai.erp.component.stock.utils;

import com.meituan.metrics.speedmeter.SpeedMeter;

public class StockTimingTracker {

    // 单个环节耗时埋点
    public static final String LOAD_STOCK_PRESENTER_TAG = "StockPresenter_LoadStock";
    public static final String SAVE_STOCK_PRESENTER_TAG = "StockPresenter_SaveStock";
    public static final String LOAD_STOCK_MANAGER_TAG = "StockManager_LoadStock";
    public static final String ON_HIDDEN_CHANGE_TAG = "StockFragment_OnHiddenChange";

    public static final String END_MARK = "End";

    private static SpeedMeter presenterLoadMeter;
    private static SpeedMeter presenterSaveMeter;
    private static SpeedMeter managerLoadMeter;
    private static SpeedMeter hiddenChangeMeter;

    public static void startPresenterLoad() {
        presenterLoadMeter = SpeedMeter.newMeter(LOAD_STOCK_PRESENTER_TAG);
    }

    public static void endPresenterLoad() {
        if (presenterLoadMeter == null) {
            return;
        }
        // The meter is not cleared after reporting, so another end call without a new start
        // records and reports on the same meter again.
        presenterLoadMeter.recordStep(END_MARK).report();
    }

    public static void startManagerLoad() {
        managerLoadMeter = SpeedMeter.newMeter(LOAD_STOCK_MANAGER_TAG);
    }

    public static void markManagerLoadEnd() {
        if (managerLoadMeter == null) {
            return;
        }
        // Records End without reporting; a later endManagerLoad records End again on the same
        // meter and reports it.
        managerLoadMeter.recordStep(END_MARK);
    }

    public static void endManagerLoad() {
        if (managerLoadMeter == null) {
            return;
        }
        managerLoadMeter.recordStep(END_MARK).report();
    }

    public static void startPresenterSave() {
        presenterSaveMeter = SpeedMeter.newMeter(SAVE_STOCK_PRESENTER_TAG);
    }

    public static void endPresenterSave() {
        if (presenterSaveMeter == null) {
            return;
        }
        presenterSaveMeter.recordStep(END_MARK).report();
    }

    public static void startHiddenChange() {
        hiddenChangeMeter = SpeedMeter.newMeter(ON_HIDDEN_CHANGE_TAG);
    }

    public static void endHiddenChange() {
        if (hiddenChangeMeter == null) {
            return;
        }
        hiddenChangeMeter.recordStep(END_MARK).report();
    }

}
