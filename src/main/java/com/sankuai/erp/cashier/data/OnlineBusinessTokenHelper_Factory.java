/*
 * Dagger factory: a stateless enum singleton whose get() builds a new OnlineBusinessTokenHelper on
 * every call, with no injected dependencies.
 */
package com.sankuai.erp.cashier.data;

import dagger.internal.Factory;

public enum  OnlineBusinessTokenHelper_Factory implements Factory<OnlineBusinessTokenHelper> {
    INSTANCE;

    @Override
    public OnlineBusinessTokenHelper get() {
        return new OnlineBusinessTokenHelper();
    }

    public static Factory<OnlineBusinessTokenHelper> create() {
        return INSTANCE;
    }
}
