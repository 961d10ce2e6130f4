/*
 * Contract for reporting events identified by business, page and element strings, with zero, one
 * or two extra strings.
 */
package com.meituan.android.common.sniffer;

/**
 * 事件上报
 */
public interface EventReporter {

    void smell(String biz, String page, String element);

    void report(String biz, String page, String element);

    void smellWithExtra(String biz, String page, String element, String extra);

    void smellWithTwoExtras(String biz, String page, String element, String extra, String extra2);
}
