/*
 * Reads the waiter version thresholds from JVM system properties, falling back to a default, and
 * publishes the current account's identifiers as system properties. Both directions use System
 * properties, which are process-wide and shared by every thread.
 */
package com.sankuai.sjst.platform.common.util;

/**
 * 本地服务的设置，取自系统属性
 */
public class PropertiesUtils {

    /**
     * 服务员端要求的最低版本号
     */
    public static final String WAITER_MIN_VERSION = "localserver.waiter.minVersion";

    /**
     * 服务员端 V2 协议的最低版本号
     */
    public static final String WAITER_VERSION_V2 = "localserver.waiter.versionV2";

    private PropertiesUtils() {
    }

    public static String getRequiredMinimumWaiterVersion() {
        // Both getters fall back to the same default when their property is unset.
        return System.getProperty(WAITER_MIN_VERSION, "2000000");
    }

    public static String getWaiterVersionV2() {
        return System.getProperty(WAITER_VERSION_V2, "2000000");
    }

    /**
     * 把当前账号信息放入系统属性，供日志与上报读取
     */
    public static void provideAccountInfoToSysProp(Integer tenantId, Integer poiId, Integer posId, String os, boolean master) {
        setProperty("localserver.tenantId", tenantId);
        setProperty("localserver.poiId", poiId);
        setProperty("localserver.posId", posId);
        setProperty("localserver.os", os);
        // master is a primitive, so this key is always written, unlike the nullable keys above,
        // which are cleared when null.
        System.setProperty("localserver.masterPos", String.valueOf(master));
    }

    private static void setProperty(String key, Object value) {
        // Clearing on null keeps a value left by an earlier call from staying visible.
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, String.valueOf(value));
        }
    }
}
