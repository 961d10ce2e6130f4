package com.sankuai.erp.cashier.data.metric;

import com.meituan.metrics.speedmeter.b;
import com.sankuai.erp.bind.log.Lifecycle2;
import com.sankuai.erp.cashier.data.MetricEventNames;

/**
 * Self-check timers and the login listener share static fields across instances.
 */
public class SelfCheckMetrics {

    // 登录和自检相关metrics
    private static b loginTimer;
    private static b bindPoiTimer;
    private static b selfCheckTimer;
    private static b firstCheckTimer;


    public static void startSelfCheck() {
        selfCheckTimer = b.a(MetricEventNames.SELF_CHECK);
    }

    public static void stopSelfCheck() {
        // Without a prior start, stop does nothing.
        if (selfCheckTimer == null) {
            return;
        }

        selfCheckTimer.c(MetricEventNames.END).c();
    }

    public static void startFirstSelfCheck() {
        firstCheckTimer = b.a(MetricEventNames.SELF_CHECK_FIRST);
    }

    public static void stopFirstSelfCheck() {
        if (firstCheckTimer == null) {
            return;
        }

        firstCheckTimer.c(MetricEventNames.END).c();
    }

    /**
     * start and stop drive the login timer, while pause and resume drive the bind-POI timer.
     */
    public static class LoginMetricsListener implements Lifecycle2 {

        @Override
        public void start() {
            loginTimer = b.a(MetricEventNames.MASTER_SLAVE_LOGIN);
        }

        @Override
        public void stop() {
            if (loginTimer == null) {
                return;
            }

            loginTimer.c(MetricEventNames.END).c();
        }

        @Override
        public void pause() {
            // pause begins the bind timer and resume closes it.
            bindPoiTimer = b.a(MetricEventNames.BIND_POI_BIND);
        }

        @Override
        public void resume() {
            if (bindPoiTimer == null) {
                return;
            }

            bindPoiTimer.c(MetricEventNames.END).c();
        }
    }
}
