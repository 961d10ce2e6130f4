/*
 * Throttles repeated clicks per string key, using a static, process-wide map of the last accepted
 * click time taken from SystemClock.elapsedRealtime. A value of -1 locks a key: every check on it
 * fails until releaseMark or clearMark removes the entry. markClicked sets this lock, and so does
 * any allowClickOnce call that accepts a click. Empty keys skip tracking and are always allowed.
 */
package com.sankuai.erp.shoppingcart.utils;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 本类主要是为了指定key防抖功能，防止指定key在很短时间内重复点击
 *
 */
public class ClickDebouncer {
    /**
     * 点击Key。一般点击事件都是使用这个Key。
     */
    public static final String CLICK_KEY = "click:button-click";

    /**
     * 默认点击间隔的ms数。
     */
    private static final int DEFAULT_INTERVAL_MS = 750;

    /**
     * 最后点击时间集合
     * key{string} ：key
     * value{long} ：该key最后点击时间，-1表示已标记
     */
    private static ConcurrentHashMap<String, Long> lastClickTimes = new ConcurrentHashMap<>();

    /**
     * 是否允许这一次点击
     * 如果距离上一次点击时间不小于默认间隔时间，则允许这次点击，否则不允许
     *
     * @param key：key
     * @return true:允许这次点击，false：不允许这次点击
     */
    public static boolean allowClick(String key) {
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        return allowClickWithInterval(key, DEFAULT_INTERVAL_MS);
    }

    /**
     * 是否允许这一次点击
     * 如果距离上一次点击时间不小于指定的间隔时间，则允许这次点击，否则不允许
     *
     * @param key        ：key
     * @param interval ：指定点击间隔时间
     * @return true:允许这次点击，false：不允许这次点击
     */
    public static boolean allowClickWithInterval(String key, int interval) {

        if (TextUtils.isEmpty(key)) {
            return true;
        }
        //允许点击标志位
        boolean allowed = true;

        //当前时间
        Long nowTime = SystemClock.elapsedRealtime();
        //当前key的最后点击时间
        Long lastClickTime = lastClickTimes.get(key);
        //如果已被标记，或在指定间隔时间内，不允许点击
        if (lastClickTime != null && (lastClickTime == -1 || nowTime - lastClickTime < interval)) {
            allowed = false;
        }
        //如果允许点击，更新最后点击时间
        if (allowed) {
            lastClickTimes.put(key, nowTime);
        }

        return allowed;
    }

    /**
     * 是否允许这一次点击
     * 如果距离上一次点击时间不小于默认间隔时间，则允许这次点击，否则不允许
     * 允许时将该key标记为-1，之后需调用releaseMark()或clearMark()才能再次点击
     *
     * @param key：key
     * @return true:允许这次点击，false：不允许这次点击
     */
    public static boolean allowClickOnce(String key) {
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        return allowClickOnceWithInterval(key, DEFAULT_INTERVAL_MS);
    }

    /**
     * 按指定间隔判断是否允许点击，允许时将该key标记为-1
     *
     * @param key
     * @param interval
     * @return true:允许这次点击，false：不允许这次点击
     */
    public static boolean allowClickOnceWithInterval(String key, int interval) {
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        boolean result = allowClickWithInterval(key, interval);
        if (result) {
            // Replaces the time just stored with the lock, so later checks fail whatever the
            // interval until the mark is removed.
            lastClickTimes.put(key, -1L);
        }

        return result;
    }

    /**
     * 将指定key标记为已经点击
     *
     * @param key：key
     */
    public static void markClicked(String key) {
        if (!TextUtils.isEmpty(key)) {
            lastClickTimes.put(key, -1L);
        }
    }

    /**
     * 释放标记
     *
     * @param key
     */
    public static void releaseMark(String key) {
        if (!TextUtils.isEmpty(key)) {
            Long time = lastClickTimes.get(key);
            // Removes only a lock; a stored timestamp stays, so normal throttling still applies.
            if (time != null && time == -1) {
                lastClickTimes.remove(key);
            }
        }
    }

    /**
     * 清除标记
     *
     * @param key
     */
    public static void clearMark(String key) {
        // Unlike releaseMark, this drops either a lock or a timestamp, so the next click on the
        // key is allowed at once.
        if (!TextUtils.isEmpty(key) && lastClickTimes.get(key) != null) {
            lastClickTimes.remove(key);
        }
    }
}
