/*
 * Holds one application-wide Context in a static field; getAppContext returns null until
 * setAppContext has been called.
 */
package com.sankuai.erp.onlinepay.common;

import android.content.Context;

/**
 * 全局ApplicationContext
 */
public class AppContextHolder
{
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        AppContextHolder.appContext = appContext;
    }
}
