/*
 * Holds the application context in one static field: OrderActivity stores it at startup so later
 * code can read it through the static getter without an instance.
 */
package com.sankuai.erp.module.onlineorder;

import android.content.Context;

import com.sankuai.erp.platform.BaseApplication;

public class OnlineOrderContext extends BaseApplication {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context applicationContext) {
        appContext = applicationContext;
    }
}
