/*
 * Times each of five fragments between a start call and a stop call, with one static SpeedMeter
 * per fragment. A start creates a meter named after that fragment's hidden-change event. A stop
 * records a step with that same name and calls report(), ignoring the call if no meter exists yet.
 * No intermediate steps are recorded, so each timing holds only the opening name and one closing
 * step.
 */
package com.sankuai.erp.cashier.data.metric;

import com.meituan.metrics.speedmeter.SpeedMeter;
import com.sankuai.erp.cashier.data.MetricEventNames;

/**
 * One static timer per fragment, replaced on every start and never cleared after stop.
 */
public class FragmentMetrics {

    // orderFragmentMetrics
    private static SpeedMeter orderFragmentTimer;
    // rotaFragmentMetrics
    private static SpeedMeter rotaFragmentTimer;
    // stockFragmentMetrics
    private static SpeedMeter stockFragmentTimer;
    // printFragmentMetrics
    private static SpeedMeter printFragmentTimer;
    // cashierMainFragmentMetrics
    private static SpeedMeter cashierMainFragmentTimer;

    /**
     * A second start before stop drops the earlier meter without reporting it.
     */
    public static void startOrderFragment() {
        orderFragmentTimer = SpeedMeter.newMeter(MetricEventNames.ORDER_FRAGMENT_ON_HIDDEN_CHANGE);
    }

    public static void stopOrderFragment() {
        // Stop before any start does nothing.
        if (orderFragmentTimer == null) {
            return;
        }
        // Closes with the fragment's own event name rather than END. If the name changes, keep
        // both calls matching.
        orderFragmentTimer.recordStep(MetricEventNames.ORDER_FRAGMENT_ON_HIDDEN_CHANGE).report();
    }

    /**
     * Rota fragment follows the same start-then-stop pairing as the order fragment.
     */
    public static void startRotaFragment() {
        rotaFragmentTimer = SpeedMeter.newMeter(MetricEventNames.ROTA_FRAGMENT_ON_HIDDEN_CHANGE);
    }

    /**
     * Closes with the rota event name, matching the name used at start.
     */
    public static void stopRotaFragment() {
        if (rotaFragmentTimer == null) {
            return;
        }
        rotaFragmentTimer.recordStep(MetricEventNames.ROTA_FRAGMENT_ON_HIDDEN_CHANGE).report();
    }

    /**
     * Stock fragment meter, opened and closed under the stock hidden-change event name.
     */
    public static void startStockFragment() {
        stockFragmentTimer = SpeedMeter.newMeter(MetricEventNames.STOCK_FRAGMENT_ON_HIDDEN_CHANGE);
    }

    public static void stopStockFragment() {
        if (stockFragmentTimer == null) {
            return;
        }
        stockFragmentTimer.recordStep(MetricEventNames.STOCK_FRAGMENT_ON_HIDDEN_CHANGE).report();
    }

    /**
     * Print fragment meter, opened and closed under the print hidden-change event name.
     */
    public static void startPrintFragment() {
        printFragmentTimer = SpeedMeter.newMeter(MetricEventNames.PRINT_FRAGMENT_ON_HIDDEN_CHANGE);
    }

    public static void stopPrintFragment() {
        if (printFragmentTimer == null) {
            return;
        }
        printFragmentTimer.recordStep(MetricEventNames.PRINT_FRAGMENT_ON_HIDDEN_CHANGE).report();
    }

    public static void startCashierMainFragment() {
        cashierMainFragmentTimer = SpeedMeter.newMeter(MetricEventNames.CASHIER_MAIN_FRAGMENT_ON_HIDDEN_CHANGE);
    }

    /**
     * Like the other fragment stops, this reports nothing if startCashierMainFragment never ran.
     */
    public static void stopCashierMainFragment() {
        if (cashierMainFragmentTimer == null) {
            return;
        }

        cashierMainFragmentTimer.recordStep(MetricEventNames.CASHIER_MAIN_FRAGMENT_ON_HIDDEN_CHANGE).report();
    }

}
