package com.sankuai.erp.module.vip.client;

import android.content.Context;

/**
 * 会员模块持有的应用Context，由 VipBaseConfigCCP 在初始化前设置
 */
public class ClientContext {
    private static Context sContext;

    private ClientContext() {
    }

    /**
     * Only the application context is kept, so no Activity is held in this static field.
     */
    public static void setContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
