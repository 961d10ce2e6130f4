/*
 * Times stock loading and saving with three static SpeedMeter fields: presenter load, manager load
 * and save. Each start builds a fresh meter, and each stop records END and calls report(), doing
 * nothing if its start never ran. The manager load alone also has markManagerLoadStockEnd, which
 * records END without calling report().
 */
package com.sankuai.erp.cashier.data.metric;

import com.meituan.metrics.speedmeter.SpeedMeter;
import com.sankuai.erp.cashier.data.MetricEventNames;

/**
 * Each stock timer is replaced on start and kept after stop.
 */
public class StockMetrics {

    // 盘点相关metrics
    private static SpeedMeter presenterLoadStockTimer;
    private static SpeedMeter saveStockTimer;
    private static SpeedMeter managerLoadStockTimer;


    public static void startPresenterLoadStock() {
        presenterLoadStockTimer = SpeedMeter.newMeter(MetricEventNames.STOCK_PRESENTER_LOAD_STOCK);
    }

    /**
     * Closes only the presenter meter; the manager load meter is handled separately.
     */
    public static void stopPresenterLoadStock() {
        if (presenterLoadStockTimer == null) {
            return;
        }
        presenterLoadStockTimer.recordStep(MetricEventNames.END).report();
    }

    public static void startManagerLoadStock() {
        managerLoadStockTimer = SpeedMeter.newMeter(MetricEventNames.STOCK_MANAGER_LOAD_STOCK);
    }

    /**
     * Adds END to the manager meter without calling report(); a later stopManagerLoadStock still
     * reports the same meter.
     */
    public static void markManagerLoadStockEnd() {
        if (managerLoadStockTimer == null) {
            return;
        }
        // Unlike stopManagerLoadStock, this makes no trailing c() call.
        managerLoadStockTimer.recordStep(MetricEventNames.END);
    }

    public static void stopManagerLoadStock() {
        if (managerLoadStockTimer == null) {
            return;
        }

        // Calling this after markManagerLoadStockEnd adds END a second time.
        managerLoadStockTimer.recordStep(MetricEventNames.END).report();
    }

    /**
     * Save timing uses its own meter, so it can overlap a load timing without either one
     * overwriting the other.
     */
    public static void startStockSave() {
        saveStockTimer = SpeedMeter.newMeter(MetricEventNames.STOCK_PRESENTER_SAVE_STOCK);
    }

    public static void stopStockSave() {
        if (saveStockTimer == null) {
            return;
        }
        saveStockTimer.recordStep(MetricEventNames.END).report();
    }

}
