/*
 * Dagger factory for SharedPreferences.Editor: each get() calls AppModule.provideEditor(), so
 * every call here runs edit() on the default preferences, and a null result throws
 * NullPointerException.
 */
package com.sankuai.erp.platform.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditorFactory implements Factory<SharedPreferences.Editor> {
    private final AppModule module;

    public EditorFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SharedPreferences.Editor get() {
        return Preconditions.checkNotNull(
                module.provideEditor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferences.Editor> create(AppModule module) {
        return new EditorFactory(module);
    }
}
