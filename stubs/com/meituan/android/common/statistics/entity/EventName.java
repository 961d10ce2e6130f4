// Stand-in for the maker's statistics SDK (com.meituan.android.common.statistics), written from its callers.
package com.meituan.android.common.statistics.entity;

/**
 * Kinds of statistics events: page view (MPT), click, module view, custom (MGE).
 */
public enum EventName {
    MPT,
    CLICK,
    MODEL_VIEW,
    MGE
}
