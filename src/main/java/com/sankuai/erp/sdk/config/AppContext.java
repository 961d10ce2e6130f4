/*
 * Holds a single static Context that stays null until setContext runs and is returned as-is to any
 * caller.
 */
package com.sankuai.erp.sdk.config;

import android.content.Context;

/**
 * 供业务获取context
 */
public class AppContext {

    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

}
