/*
 * Dagger factory that returns the BaseFragment held by a FragmentModule on each get(), throwing
 * NullPointerException with the given message if the module was built with null.
 */
package com.sankuai.erp.platform.dagger;

import com.sankuai.erp.platform.ui.BaseFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentFactory implements Factory<BaseFragment> {
  private final FragmentModule module;

  public FragmentFactory(FragmentModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseFragment get() {
    return Preconditions.checkNotNull(
        module.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseFragment> create(FragmentModule module) {
    return new FragmentFactory(module);
  }
}
