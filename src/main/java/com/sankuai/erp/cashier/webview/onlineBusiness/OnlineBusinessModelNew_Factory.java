/*
 * Singleton factory whose get returns a new OnlineBusinessModelNew on every call; create always
 * returns the single INSTANCE.
 */
package com.sankuai.erp.cashier.webview.onlineBusiness;

import dagger.internal.Factory;

public enum OnlineBusinessModelNew_Factory implements Factory<OnlineBusinessModelNew> {
    INSTANCE;

    @Override
    public OnlineBusinessModelNew get() {
        return new OnlineBusinessModelNew();
    }

    public static Factory<OnlineBusinessModelNew> create() {
        return INSTANCE;
    }
}
