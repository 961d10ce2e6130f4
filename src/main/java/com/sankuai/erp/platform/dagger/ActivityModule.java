/*
 * Dagger module that exposes the BaseActivity passed to its constructor as an activity-scoped
 * binding.
 */
package com.sankuai.erp.platform.dagger;

import com.sankuai.erp.platform.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    @ActivityScope
    @Provides
    BaseActivity provideActivity() {
        // Returns the constructor argument unchanged; if that is null, ActivityFactory.get()
        // throws.
        return this.activity;
    }

}
