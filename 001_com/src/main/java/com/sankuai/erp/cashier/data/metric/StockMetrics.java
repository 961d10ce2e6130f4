package com.sankuai.erp.cashier.data.metric;

import com.meituan.metrics.speedmeter.b;
import com.sankuai.erp.cashier.data.MetricEventNames;

/**
 * Each stock timer is replaced on start and kept after stop.
 */
public class StockMetrics {

    // 盘点相关metrics
    private static b presenterLoadStockTimer;
    private static b saveStockTimer;
    private static b managerLoadStockTimer;


    public static void startPresenterLoadStock() {
        presenterLoadStockTimer = b.a(MetricEventNames.STOCK_PRESENTER_LOAD_STOCK);
    }

    public static void stopPresenterLoadStock() {
        if (presenterLoadStockTimer == null) {
            return;
        }
        presenterLoadStockTimer.c(MetricEventNames.END).c();
    }

    public static void startManagerLoadStock() {
        managerLoadStockTimer = b.a(MetricEventNames.STOCK_MANAGER_LOAD_STOCK);
    }

    public static void markManagerLoadStockEnd() {
        if (managerLoadStockTimer == null) {
            return;
        }
        // Unlike stopManagerLoadStock, this makes no trailing c() call.
        managerLoadStockTimer.c(MetricEventNames.END);
    }

    public static void stopManagerLoadStock() {
        if (managerLoadStockTimer == null) {
            return;
        }

        // Calling this after markManagerLoadStockEnd adds END a second time.
        managerLoadStockTimer.c(MetricEventNames.END).c();
    }

    public static void startStockSave() {
        saveStockTimer = b.a(MetricEventNames.STOCK_PRESENTER_SAVE_STOCK);
    }

    public static void stopStockSave() {
        if (saveStockTimer == null) {
            return;
        }
        saveStockTimer.c(MetricEventNames.END).c();
    }

}
