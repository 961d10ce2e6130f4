/*
 * Dagger module that hands out the Application given to its package-private constructor; the
 * method is Singleton-scoped, so a component shares that one instance.
 */
package com.sankuai.erp.module.onlineorder.client.di;

import android.app.Application;

import javax.inject.Singleton;

import dagger.Provides;

@dagger.Module
public class AppModule {
    private Application application;

    AppModule(Application application) {
        this.application = application;
    }

    @Singleton
    @Provides
    Application provideApplication() {
        return application;
    }
}
