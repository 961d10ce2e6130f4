/*
 * Static access point that returns the application Context held by AppContext, which may be null.
 */
package com.sankuai.erp.waimai.platform.util;

import android.content.Context;

import com.sankuai.erp.sdk.config.AppContext;

/**
 * 提供应用Context
 */
public class AppContextHolder {

    /**
     * @return 应用Context, 可能为null
     */
    public static Context getAppContext() {
        return AppContext.getContext();
    }

}
