/*
 * Dagger factory for the ScheduledExecutorService from ExecutorModule. get() delegates to
 * provide(), which rejects a null result with NullPointerException.
 */
package com.sankuai.erp.cashier.component.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorServiceFactory
    implements Factory {
  private static final boolean $assertionsDisabled;
  private final ExecutorModule module;

  static {
    $assertionsDisabled = true;
  }
  
  public ExecutorServiceFactory(final ExecutorModule module) {
    super();
    if (!ExecutorServiceFactory.$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }
  
  public ScheduledExecutorService provide() {
    // Each call reaches Executors.newSingleThreadScheduledExecutor() through the module, so two
    // get() calls on this factory yield two separate executors, each with its own thread.
    return Preconditions.checkNotNull(this.module.provideScheduledExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<ScheduledExecutorService> create(final ExecutorModule executorModule) {
    return new ExecutorServiceFactory(executorModule);
  }
  
  @Override
  public Object get() {
    return this.provide();
  }
}
