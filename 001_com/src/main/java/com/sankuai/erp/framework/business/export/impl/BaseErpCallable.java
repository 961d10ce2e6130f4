package com.sankuai.erp.framework.business.export.impl;

import com.sankuai.erp.sdk.common.ErpCallable;

import io.reactivex.ah;

/**
 * Both scheduler hooks return null; subclasses override either one to supply a value.
 */
public abstract class BaseErpCallable<T> implements ErpCallable<T> {
    @Override
    public ah observeOn() {
        return null;
    }

    @Override
    public ah subscribeOn() {
        return null;
    }
}
