/*
 * Gives ErpCallable subclasses null observeOn and subscribeOn schedulers, so subclasses implement
 * only the remaining interface methods.
 */
package com.sankuai.erp.framework.business.export.impl;

import com.sankuai.erp.sdk.common.ErpCallable;

import io.reactivex.Scheduler;

public abstract class BaseErpCallable<T> implements ErpCallable<T> {
    @Override
    public Scheduler observeOn() {
        return null;
    }

    @Override
    public Scheduler subscribeOn() {
        return null;
    }
}
