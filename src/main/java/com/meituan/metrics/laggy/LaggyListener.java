package com.meituan.metrics.laggy;

import java.util.List;

/**
 * Hears about a message dispatch that took longer than the lag threshold, with the stack samples
 * taken while it ran.
 */
public interface LaggyListener {

    void onLaggy(long duration, String name, List<StackTraceElement[]> stackSamples);
}
