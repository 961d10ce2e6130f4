/*
 * Stateless single-instance factory for ConfigInitHelper; each get call constructs a fresh helper,
 * whose constructor injects itself.
 */
package com.sankuai.erp.cashier.component.check;

import dagger.internal.Factory;

public enum ConfigInitHelper_Factory implements Factory<ConfigInitHelper> {
    INSTANCE;

    @Override
    public ConfigInitHelper get() {
        return new ConfigInitHelper();
    }

    public static Factory<ConfigInitHelper> create() {
        return INSTANCE;
    }
}
