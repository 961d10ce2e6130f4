/*
 * Times login, POI binding and the self-checks with SpeedMeter meters kept in static fields, so a
 * start call and its matching stop can come from different places. Each start creates a new meter
 * and replaces any earlier one. Each stop records the END step and reports, or does nothing if no
 * meter was started. LoginMetricsListener maps Lifecycle2 callbacks onto two of these meters:
 * start and stop time login, while pause and resume time POI binding.
 */
package com.sankuai.erp.cashier.data.metric;

import com.meituan.metrics.speedmeter.SpeedMeter;
import com.sankuai.erp.bind.log.Lifecycle2;
import com.sankuai.erp.cashier.data.MetricEventNames;

public class SelfCheckMetrics {

    // 登录和自检相关metrics
    private static SpeedMeter loginTimer;
    private static SpeedMeter bindPoiTimer;
    private static SpeedMeter selfCheckTimer;
    private static SpeedMeter firstCheckTimer;


    public static void startSelfCheck() {
        selfCheckTimer = SpeedMeter.newMeter(MetricEventNames.SELF_CHECK);
    }

    public static void stopSelfCheck() {
        if (selfCheckTimer == null) {
            return;
        }

        selfCheckTimer.recordStep(MetricEventNames.END).report();
    }

    public static void startFirstSelfCheck() {
        firstCheckTimer = SpeedMeter.newMeter(MetricEventNames.SELF_CHECK_FIRST);
    }

    public static void stopFirstSelfCheck() {
        if (firstCheckTimer == null) {
            return;
        }

        firstCheckTimer.recordStep(MetricEventNames.END).report();
    }

    public static class LoginMetricsListener implements Lifecycle2 {

        @Override
        public void start() {
            loginTimer = SpeedMeter.newMeter(MetricEventNames.MASTER_SLAVE_LOGIN);
        }

        @Override
        public void stop() {
            if (loginTimer == null) {
                return;
            }

            loginTimer.recordStep(MetricEventNames.END).report();
        }

        @Override
        public void pause() {
            bindPoiTimer = SpeedMeter.newMeter(MetricEventNames.BIND_POI_BIND);
        }

        @Override
        public void resume() {
            if (bindPoiTimer == null) {
                return;
            }

            bindPoiTimer.recordStep(MetricEventNames.END).report();
        }
    }
}
