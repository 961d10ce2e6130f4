/*
 * Dagger module built from the Application that provides it as itself, as a Context named "app",
 * and as the default SharedPreferences plus an editor for them, all singleton-scoped.
 */
package com.sankuai.erp.platform.dagger;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class AppModule {

    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Application provideApplication() {
        return this.application;
    }

    @Provides
    @Singleton
    @Named("app")
    public Context provideAppContext() {
        return this.application;
    }

    @Provides
    @Singleton
    SharedPreferences providePreferences() {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Provides
    @Singleton
    SharedPreferences.Editor provideEditor() {
        // Calls providePreferences() directly instead of receiving the provided instance, so it
        // looks up the default preferences again before calling edit().
        return providePreferences().edit();
    }

}
