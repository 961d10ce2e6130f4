/*
 * Bundles a background call with its own callbacks; returning null from both scheduler methods
 * lets RxAsyncUtils choose the defaults, and onComplete does nothing unless overridden.
 */
package com.sankuai.erp.sdk.common.rx;

import com.sankuai.erp.sdk.common.ErpCallable;
import com.sankuai.erp.sdk.common.ErpCallback;

import io.reactivex.Scheduler;

/**
 * 统一异步任务基类
 */
public abstract class BaseErpAsyncTask<T> implements ErpCallable<T>, ErpCallback<T> {

    @Override
    public Scheduler subscribeOn() {
        return null;
    }

    @Override
    public Scheduler observeOn() {
        return null;
    }

    public void onComplete() {
    }
}
