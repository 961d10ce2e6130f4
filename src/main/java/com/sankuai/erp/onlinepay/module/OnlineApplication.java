/*
 * Application subclass that starts the pay record tracker right after the framework's own onCreate
 * work.
 */
package com.sankuai.erp.onlinepay.module;

import android.app.Application;

import com.sankuai.erp.onlinepay.module.taika.statistics.PayRecordTracker;

/**
 * 模块独立的 Application，启动时初始化统计
 *
 */
public class OnlineApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        PayRecordTracker.initTracker(this);
    }
}
