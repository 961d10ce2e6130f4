/*
 * Enum-based singleton factory whose get returns a new BuffetFragmentComponent on every call,
 * separate from the instance held by getInstance.
 */
package com.sankuai.erp.cashier.onlinebuffet.component;

import dagger.internal.Factory;

public enum  BuffetFragment_Factory  implements Factory<BuffetFragmentComponent> {

    INSTANCE;

    @Override
    public BuffetFragmentComponent get() {
        return new BuffetFragmentComponent();
    }

    public static Factory<BuffetFragmentComponent> create() {
        return INSTANCE;
    }
}
