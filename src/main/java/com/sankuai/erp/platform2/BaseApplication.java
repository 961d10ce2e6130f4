/*
 * Publishes the running Application as a static instance in onCreate before calling the subclass's
 * initialize; getInstance returns null until then.
 */
package com.sankuai.erp.platform2;

import android.app.Application;

public abstract class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initialize();
    }

    protected abstract void initialize();
}
