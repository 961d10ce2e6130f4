/*
 * Base for a POS API task: a subclass supplies doApiCall, and getFlowable runs it through
 * ApiResponseTransformer.handleResult, subscribing on io and observing on RxAsyncUtils' injected
 * scheduler. It also exposes one lazily built subscription whose subscriber forwards results to
 * this task's onSuccess and onError.
 */
package com.sankuai.erp.sdk.lshttp;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.common.rx.BaseSubscriber;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

public abstract class BasePosApiTask<T> extends BaseErpRxTask<T> implements RxPosCallable<T> {

    /**
     * Created on the first rxSubscription() call and reused afterwards, so each caller and each
     * error callback sees the same instance.
     */
    private BaseSubscription<T> mSubscription;

    @Override
    public Scheduler subscribeOn() {
        return Schedulers.io();
    }

    @Override
    public Scheduler observeOn() {
        // If this returns null, PosAsyncUtils' getObserveOn falls back to its shared observe
        // scheduler.
        return RxAsyncUtils.getInjectedScheduler();
    }

    @Override
    public RxSubscription<T> rxSubscription() {
        if (mSubscription == null) {
            mSubscription = new BaseSubscription<T>() {
                @Override
                public Flowable<T> observable() {
                    return BasePosApiTask.this.getFlowable();
                }

                @Override
                public BaseSubscriber<T> subscriber() {
                    return new BaseSubscriber<T>() {
                        @Override
                        public void onSuccess(@NotNull T data) {
                            BasePosApiTask.this.onSuccess(data);
                        }

                        @Override
                        public void onError(@NotNull ApiException e) {
                            // Passes the cached subscription back with the error, the same object
                            // rxSubscription() returns.
                            BasePosApiTask.this.onError(e, rxSubscription());
                        }
                    };
                }
            };
        }
        return mSubscription;
    }

    private Flowable<T> getFlowable() {
        return getFlowable(subscribeOn(), observeOn());
    }

    @Override
    public Flowable<T> getFlowable(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        return doApiCall()
                .compose(ApiResponseTransformer.handleResult())
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
    }

    /**
     * 用 getFlowable 代替
     */
    @Override
    @Deprecated
    public Flowable<T> doInBackground() {
        // Returns null; getFlowable is the source of the stream.
        return null;
    }

    @Override
    public void onComplete() {

    }

}
