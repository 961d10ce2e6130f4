// Stand-in for the maker's statistics SDK (com.meituan.android.common.statistics), written from its callers.
package com.meituan.android.common.statistics.utils;

import com.meituan.android.common.statistics.StatisticsClient;

/**
 * Keys of pages for statistics. A page object (activity, fragment, view) or page class gets a
 * key from its class and identity; its cid is what StatisticsClient.setPageCid/reportPageView
 * recorded for that key (else "").
 */
public final class PageCidUtil {

    private PageCidUtil() {
    }

    public static String getPageKey(Object page) {
        if (page == null) {
            return "";
        }
        if (page instanceof Class) {
            return ((Class<?>) page).getName();
        }
        return page.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(page));
    }

    public static String getPageInfoKey(Object page) {
        return getPageKey(page);
    }

    public static String generatePageInfoKey(Object page) {
        return getPageKey(page);
    }

    public static String getPageId(Object page) {
        return getPageKey(page);
    }

    public static String generatePageId(Object page) {
        return getPageKey(page);
    }

    public static String getCid(Object page) {
        String cid = StatisticsClient.getPageCidOf(getPageKey(page));
        return cid == null ? "" : cid;
    }

    public static String getPageCid(Object page) {
        return getCid(page);
    }
}
