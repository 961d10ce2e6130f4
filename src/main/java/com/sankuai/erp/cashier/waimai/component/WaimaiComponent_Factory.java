/*
 * Dagger factory for WaimaiComponent: its single enum constant returns a new instance on every
 * get, never the shared singleton.
 */
package com.sankuai.erp.cashier.waimai.component;

import dagger.internal.Factory;

public enum WaimaiComponent_Factory implements Factory<WaimaiComponent> {
    INSTANCE;

    @Override
    public WaimaiComponent get() {
        return new WaimaiComponent();
    }

    public static Factory<WaimaiComponent> create() {
        return INSTANCE;
    }
}
