// Stand-in for the maker's statistics SDK (com.meituan.android.common.statistics), written from its callers.
package com.meituan.android.common.statistics.entity;

/**
 * How soon an event is reported.
 */
public enum EventLevel {
    NORMAL,
    IMMEDIATE
}
