package com.meituan.metrics.interceptor;

import com.meituan.metrics.model.MetricsEvent;

/**
 * Sees each metrics event when it is made and when it is reported.
 */
public interface EventInterceptor {

    void onNewEvent(MetricsEvent metricsEvent);

    void onReportEvent(MetricsEvent metricsEvent);
}
