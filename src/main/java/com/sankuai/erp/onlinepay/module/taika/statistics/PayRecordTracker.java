/*
 * Sends analytics events for the payment-record page through EventTracker. initTracker registers
 * the application with two identical label strings. Each track method sends one fixed event name
 * together with the shared page name and an action type: "click" for the start and end time
 * pickers, and "slide" for list scrolling.
 */
package com.sankuai.erp.onlinepay.module.taika.statistics;

import android.app.Application;

import com.sankuai.erp.platform.util.EventTracker;

/**
 * 支付记录埋点
 */
public class PayRecordTracker {

    /**
     * Passed as the second argument of every track call here, so all three events carry the same
     * page name.
     */
    private static final String PAGE_NAME = "PAY_RECORD_PAGE";

    public static final String EVENT_ID_A = "c_q9buhd3s";
    public static final String EVENT_ID_B = "b_c65cysf8";
    public static final String EVENT_ID_C = "b_d6ifwrts";
    public static final String EVENT_ID_D = "b_y2tcqezh";
    public static final String EVENT_ID_E = "b_d20xnzlp";
    public static final String EVENT_ID_F = "b_x38u7hhb";
    public static final String EVENT_ID_G = "b_lkdl9nya";
    public static final String EVENT_ID_H = "b_szuy3jy4";
    public static final String EVENT_ID_I = "b_w815zf32";
    public static final String EVENT_ID_J = "b_qi7cupsj";
    public static final String EVENT_ID_K = "b_gicn5vgq";
    public static final String EVENT_ID_L = "b_0qboe5hi";
    public static final String EVENT_ID_M = "b_rlrxb4q9";

    /**
     * 搜索时间开始cid
     */
    private static final String SEARCH_TIME_START_CLICK_EVENT = "PAY_RECORD_SEARCH_TIME_START_CLICK";

    /**
     * 搜索时间结束cid
     */
    private static final String SEARCH_TIME_END_CLICK_EVENT = "PAY_RECORD_SEARCH_TIME_END_CLICK";

    /**
     * 搜索列表滑动
     */
    private static final String SEARCH_SCROLL_EVENT = "PAY_RECORD_SEARCH_SEARCH_SCROLL";

    /**
     * 初始化 tracker
     *
     * @param application
     */
    public static void initTracker(Application application) {
        // Both label arguments are the same string.
        EventTracker.init(application, "online_pay", "online_pay");
    }

    /**
     * 打点点击事件
     */
    public static void trackSearchTimeStart() {
        EventTracker.track(SEARCH_TIME_START_CLICK_EVENT, PAGE_NAME, "click");
    }

    /**
     * 打点点击事件
     */
    public static void trackSearchTimeEnd() {
        EventTracker.track(SEARCH_TIME_END_CLICK_EVENT, PAGE_NAME, "click");
    }

    /**
     * 打点滑动事件
     */
    public static void trackSearchScroll() {
        EventTracker.track(SEARCH_SCROLL_EVENT, PAGE_NAME, "slide");
    }

}
