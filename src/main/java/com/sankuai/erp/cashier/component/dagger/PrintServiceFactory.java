/*
 * Dagger factory for the PrintService from PrintModule. get() calls provide(), which asks the
 * module each time and throws NullPointerException with the message shown if the result is null.
 */
package com.sankuai.erp.cashier.component.dagger;

import com.sankuai.erp.cashier.print.service.PrintService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrintServiceFactory
    implements Factory {
  private static final boolean $assertionsDisabled;
  private final PrintModule module;

  static {
    $assertionsDisabled = true;
  }
  
  public PrintServiceFactory(final PrintModule module) {
    super();
    if (!PrintServiceFactory.$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }
  
  public PrintService provide() {
    // Each call builds a new PrintService, because the module constructs one with new every time.
    return Preconditions.checkNotNull(this.module.providePrintService(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<PrintService> create(final PrintModule printModule) {
    return new PrintServiceFactory(printModule);
  }
  
  @Override
  public Object get() {
    return this.provide();
  }
}
