/*
 * Reaches hidden Android framework classes by reflection. getAndroidContext asks ActivityThread
 * for the current Application and returns its application context; getSystemProperty calls
 * SystemProperties.get. On a plain JVM the class lookup fails, the exception is logged, and both
 * methods return null.
 */
package com.sankuai.erp.device.util;

import android.app.Application;
import android.content.Context;

import com.sankuai.erp.device.log.DEVLog;

import java.lang.reflect.Method;

/**
 * Android的Context持有者
 */
public class ContextHolder {
    /**
     * 通过反射调用@hide的ActivityThread获取Android的Context
     *
     * @return 返回Android的Context，为null则表示非Android
     */
    public static Context getAndroidContext() {
        Application application = null;

        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Method getApplication = activityThreadClass.getMethod("getApplication");
            // If there is no current ActivityThread, invoking getApplication on null throws and
            // the catch leaves application null. If no Application exists yet, the result is also
            // null.
            application = (Application) getApplication.invoke(activityThread);
        } catch (Exception e) {
            DEVLog.e("Serial", "getAndroidContext exception", e);
        }

        if (application == null) {
            return null;
        }
        return application.getApplicationContext();
    }

    /**
     * 获取System的Property
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值，异常时为null
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value = null;

        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method methodGet = systemPropertiesClass.getMethod("get", String.class, String.class);
            // When reflection fails, even defaultValue is not returned, because value stays null.
            value = (String) methodGet.invoke(null, key, defaultValue);
        } catch (Exception e) {
            DEVLog.e("Serial", "getSystemProperty exception", e);
        }

        return value;
    }
}
