/*
 * An immutable pair of a Context and a BaseXmdConfig, which PushManager.init stores.
 */
package com.sankuai.ng.common.xmd;

import android.content.Context;

import com.sankuai.ng.common.xmd.config.BaseXmdConfig;

/**
 * XMD 长连接的启动参数：应用 Context 与配置。
 */
public class XmdOptions {

    private final Context context;
    private final BaseXmdConfig config;

    public XmdOptions(Context context, BaseXmdConfig config) {
        // The application context is kept when there is one, so the options never pin an Activity;
        // a null context throws NullPointerException.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public BaseXmdConfig getConfig() {
        return config;
    }
}
