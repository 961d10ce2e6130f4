/*
 * Enum-based singleton factory whose get returns a new CreateComponent on every call, apart from
 * the shared instance from getInstance.
 */
package com.sankuai.erp.cashier.onlinepay.component;

import dagger.internal.Factory;

public enum  CreateComponent_Factory  implements Factory<CreateComponent> {

    INSTANCE;

    @Override
    public CreateComponent get() {
        return new CreateComponent();
    }

    public static Factory<CreateComponent> create() {
        return INSTANCE;
    }
}
