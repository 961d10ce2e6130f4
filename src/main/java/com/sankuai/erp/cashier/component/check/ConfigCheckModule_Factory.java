/*
 * Factory that builds ConfigCheckModule for dependency injection: get creates a new instance
 * through its constructor, passes it through the supplied members injector and returns the
 * injected object.
 */
package com.sankuai.erp.cashier.component.check;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ConfigCheckModule_Factory implements Factory<ConfigCheckModule> {
    private final MembersInjector<ConfigCheckModule> membersInjector;

    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    public ConfigCheckModule_Factory(MembersInjector<ConfigCheckModule> membersInjector) {
        if (!assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
    }

    @Override
    public ConfigCheckModule get() {
        return MembersInjectors.injectMembers(membersInjector, new ConfigCheckModule());
    }

    /**
     * Static entry point; each call returns a new factory that wraps the given injector.
     */
    public static Factory<ConfigCheckModule> create(MembersInjector<ConfigCheckModule> membersInjector) {
        return new ConfigCheckModule_Factory(membersInjector);
    }
}
