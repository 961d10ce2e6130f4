/*
 * Event interceptor that only logs: each new and each reported MetricsEvent is written through
 * Logger2 as its toString text, under a separate tag for each stage.
 */
package com.meituan.metrics.interceptor;

import com.meituan.metrics.model.MetricsEvent;
import com.meituan.metrics.util.Logger2;

public class LogInterceptor2 implements EventInterceptor {
    @Override
    public void onNewEvent(MetricsEvent metricsEvent) {
        Logger2.log("Metrics.NewEvent", metricsEvent.toString());
    }

    @Override
    public void onReportEvent(MetricsEvent metricsEvent) {
        Logger2.log("Metrics.ReportEvent", metricsEvent.toString());
    }
}
