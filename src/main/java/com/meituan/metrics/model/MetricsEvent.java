/*
 * Type and value are fixed at construction. getExtras returns the live, mutable map, so callers
 * add fields to it directly.
 */
package com.meituan.metrics.model;

import java.util.HashMap;
import java.util.Map;

/**
 * One metrics event: its type, value and extra fields.
 */
public class MetricsEvent {

    private final String type;
    private final double value;
    private final Map<String, Object> extras = new HashMap<>();

    public MetricsEvent(String type, double value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        // Extras print in HashMap order, which is not fixed.
        return "MetricsEvent{type=" + type + ", value=" + value + ", extras=" + extras + '}';
    }
}
