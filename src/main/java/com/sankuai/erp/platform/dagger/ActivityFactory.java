/*
 * Dagger factory that supplies the BaseActivity held by an ActivityModule, asking the module again
 * on every get() call and rejecting a null result.
 */
package com.sankuai.erp.platform.dagger;

import com.sankuai.erp.platform.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<BaseActivity> {
  private final ActivityModule module;

  public ActivityFactory(ActivityModule module) {
    // Checked only when JVM assertions are enabled; otherwise a null module fails later, inside
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseActivity get() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseActivity> create(ActivityModule module) {
    return new ActivityFactory(module);
  }
}
