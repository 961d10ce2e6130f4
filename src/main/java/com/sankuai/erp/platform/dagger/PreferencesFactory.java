/*
 * Dagger factory for SharedPreferences that calls AppModule.providePreferences() on each get();
 * that method looks up the Application's default preferences, and a null result throws
 * NullPointerException.
 */
package com.sankuai.erp.platform.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesFactory implements Factory<SharedPreferences> {
    private final AppModule module;

    public PreferencesFactory(AppModule module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return Preconditions.checkNotNull(
                module.providePreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferences> create(AppModule module) {
        return new PreferencesFactory(module);
    }
}
