/*
 * Dagger factory that returns FragmentModule.provideResources(), the fragment's getResources() at
 * the moment get() runs, and throws NullPointerException with the given message on null.
 */
package com.sankuai.erp.platform.dagger;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory implements Factory<Resources> {
  private final FragmentModule module;

  public ResourcesFactory(FragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Resources get() {
    return Preconditions.checkNotNull(
        module.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Resources> create(FragmentModule module) {
    return new ResourcesFactory(module);
  }
}
