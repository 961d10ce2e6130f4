package com.sankuai.erp.cashier.data;

import dagger.internal.Factory;

/**
 * Each get() builds a new cache; the component wraps it so one instance is shared.
 */
public enum OnlineBusinessTokenCache_Factory implements Factory<OnlineBusinessTokenCache> {
    INSTANCE;

    @Override
    public OnlineBusinessTokenCache get() {
        return new OnlineBusinessTokenCache();
    }

    public static Factory<OnlineBusinessTokenCache> create() {
        return INSTANCE;
    }
}
