package com.sankuai.erp.cashier.data.metric;

import com.meituan.metrics.speedmeter.b;
import com.sankuai.erp.cashier.data.MetricEventNames;

/**
 * One static timer per fragment, replaced on every start and never cleared after stop.
 */
public class FragmentMetrics {

    // orderFragmentMetrics
    private static b orderFragmentTimer;
    // rotaFragmentMetrics
    private static b rotaFragmentTimer;
    // stockFragmentMetrics
    private static b stockFragmentTimer;
    // printFragmentMetrics
    private static b printFragmentTimer;
    // cashierMainFragmentMetrics
    private static b cashierMainFragmentTimer;

    public static void startOrderFragment() {
        orderFragmentTimer = b.a(MetricEventNames.ORDER_FRAGMENT_ON_HIDDEN_CHANGE);
    }

    public static void stopOrderFragment() {
        // Stop before any start does nothing.
        if (orderFragmentTimer == null) {
            return;
        }
        // Closes with the fragment's own event name rather than END. If the name changes, keep
        // both calls matching.
        orderFragmentTimer.c(MetricEventNames.ORDER_FRAGMENT_ON_HIDDEN_CHANGE).c();
    }

    public static void startRotaFragment() {
        rotaFragmentTimer = b.a(MetricEventNames.ROTA_FRAGMENT_ON_HIDDEN_CHANGE);
    }

    public static void stopRotaFragment() {
        if (rotaFragmentTimer == null) {
            return;
        }
        rotaFragmentTimer.c(MetricEventNames.ROTA_FRAGMENT_ON_HIDDEN_CHANGE).c();
    }

    public static void startStockFragment() {
        stockFragmentTimer = b.a(MetricEventNames.STOCK_FRAGMENT_ON_HIDDEN_CHANGE);
    }

    public static void stopStockFragment() {
        if (stockFragmentTimer == null) {
            return;
        }
        stockFragmentTimer.c(MetricEventNames.STOCK_FRAGMENT_ON_HIDDEN_CHANGE).c();
    }

    public static void startPrintFragment() {
        printFragmentTimer = b.a(MetricEventNames.PRINT_FRAGMENT_ON_HIDDEN_CHANGE);
    }

    public static void stopPrintFragment() {
        if (printFragmentTimer == null) {
            return;
        }
        printFragmentTimer.c(MetricEventNames.PRINT_FRAGMENT_ON_HIDDEN_CHANGE).c();
    }

    public static void startCashierMainFragment() {
        cashierMainFragmentTimer = b.a(MetricEventNames.CASHIER_MAIN_FRAGMENT_ON_HIDDEN_CHANGE);
    }

    public static void stopCashierMainFragment() {
        if (cashierMainFragmentTimer == null) {
            return;
        }

        cashierMainFragmentTimer.c(MetricEventNames.CASHIER_MAIN_FRAGMENT_ON_HIDDEN_CHANGE).c();
    }

}
