/*
 * Decides whether a call under a string key comes too soon after the previous call under that key.
 * It keeps last call times in a static LRU cache and reports each throttled key to an optional
 * listener set on the singleton.
 */
package com.sankuai.erp.koalaex;

/**
 * 限流管理类
 */
public final class ThrottleManager {

    /**
     * 控制个数 防止内存溢出
     */
    private static final int MAX_ENTRIES = 256;

    /**
     * 每个key上次调用时间的集合
     */
    private static LruCache2<String, Long> lastCallTimes = new LruCache2<>(MAX_ENTRIES);

    /**
     * 单例实例
     */
    public static ThrottleManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 单例内部类
     */
    private static class InstanceHolder {
        static ThrottleManager INSTANCE = new ThrottleManager();
    }

    /**
     * 限流回调
     */
    private ThrottleListener listener;

    /**
     * 私有构造器
     */
    private ThrottleManager() {

    }

    /**
     * 设置监听器
     */
    public void setListener(ThrottleListener listener) {
        this.listener = listener;
    }

    /**
     * 是否在指定频率间隔内
     */
    public static boolean isThrottled(long intervalMillis, String key, boolean threadSafe) {
        // A null key shares its entry with the empty-string key.
        if (key == null) {
            key = "";
        }
        /**
         * 如果允许校验线程安全
         */
        if (threadSafe) {
            // One shared lock guards the cache, so thread-safe checks run one at a time whatever
            // their keys.
            synchronized (ThrottleManager.class) {
                return checkThrottle(intervalMillis, key);
            }
        } else {
            return checkThrottle(intervalMillis, key);
        }
    }

    /**
     * 事件触发检查点
     */
    private static boolean checkThrottle(long intervalMillis, String key) {

        Long lastCallTime = lastCallTimes.get(key);
        if (lastCallTime == null) {
            // With no record the time counts as zero, so the gap equals the clock and the call is
            // throttled only if the interval is larger than that.
            lastCallTime = 0L;
        }
        long currentTime = System.currentTimeMillis();
        // The time is stored even for a throttled call, so calls stay blocked while each one comes
        // within the interval of the call before it.
        lastCallTimes.put(key, currentTime);
        // Last 1000, now 1200, interval 300 gives a gap of 200, which is throttled; a zero gap
        // within the same millisecond is not throttled.
        boolean isCalledInInterval = 0 < currentTime - lastCallTime && currentTime - lastCallTime < intervalMillis;
        ThrottleListener listener = getInstance().listener;
        if (isCalledInInterval && listener != null) {
            listener.onThrottled(key);
        }
        return isCalledInInterval;
    }

}
