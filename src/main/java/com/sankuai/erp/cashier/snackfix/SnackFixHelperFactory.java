/*
 * Dagger factory that builds a SnackFixHelper with its no-argument constructor and then runs the
 * members injector on it. cloudService is therefore set twice: once by the constructor's own
 * inject call and again by the injector.
 */
package com.sankuai.erp.cashier.snackfix;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SnackFixHelperFactory implements Factory<SnackFixHelper> {
    private final MembersInjector<SnackFixHelper> membersInjector;

    public SnackFixHelperFactory(MembersInjector<SnackFixHelper> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public SnackFixHelper get() {
        return MembersInjectors.injectMembers(membersInjector, new SnackFixHelper());
    }

    public static Factory<SnackFixHelper> create(MembersInjector<SnackFixHelper> membersInjector) {
        return new SnackFixHelperFactory(membersInjector);
    }
}
