/*
 * Implements BuffetComponent2 by hand in the shape Dagger generates. The Builder must receive an
 * AppModule through platformModule before build. The constructor then wraps the application and
 * preferences factories made from that module in DoubleCheck providers. Each getter just asks its
 * provider, so the first call creates the value and later calls return that same instance.
 */
package com.sankuai.erp.module.buffet;

import android.app.Application;
import android.content.SharedPreferences;

import com.sankuai.erp.platform.dagger.AppModule;
import com.sankuai.erp.platform.dagger.ApplicationFactory;
import com.sankuai.erp.platform.dagger.PreferencesFactory;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class BuffetComponentImpl implements BuffetComponent2 {
    private Provider<Application> applicationProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;

    private BuffetComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(builder.component));
        this.sharedPreferencesProvider = DoubleCheck.provider(PreferencesFactory.create(builder.component));
    }

    @Override
    public Application getApplication() {
        return this.applicationProvider.get();
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return this.sharedPreferencesProvider.get();
    }

    public static final class Builder {
        private AppModule component;

        private Builder() {
        }

        /**
         * Fails fast when platformModule was never called, because both factories are created from
         * the module.
         */
        public BuffetComponent2 build() {
            if (component == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new BuffetComponentImpl(this);
        }

        public Builder platformModule(AppModule component) {
            // Dagger's Preconditions throws NullPointerException on null, so a null module is
            // rejected here rather than in build.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
