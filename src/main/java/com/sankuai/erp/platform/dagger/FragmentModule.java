/*
 * Dagger module built around one BaseFragment that exposes the fragment and its Resources, both in
 * fragment scope.
 */
package com.sankuai.erp.platform.dagger;

import android.content.res.Resources;

import com.sankuai.erp.platform.ui.BaseFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private BaseFragment fragment;

    public FragmentModule(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @FragmentScope
    @Provides
    Resources provideResources() {
        // Resources are read from the fragment when this method runs, not when the module is
        // constructed.
        return this.fragment.getResources();
    }

    @FragmentScope
    @Provides
    BaseFragment provideFragment() {
        return this.fragment;
    }

}
