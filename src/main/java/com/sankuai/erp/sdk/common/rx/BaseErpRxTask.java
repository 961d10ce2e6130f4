/*
 * Base for tasks whose doInBackground returns a Flowable and that also handle their own results.
 * rxSubscription lazily builds one BaseSubscription: its observable reruns doInBackground on the
 * task's schedulers, and its subscriber forwards items to onSuccess and forwards errors, with that
 * same subscription, to onError so a handler can call retry. The defaults are Schedulers.io() for
 * work and RxAsyncUtils' shared scheduler for results.
 */
package com.sankuai.erp.sdk.common.rx;

import com.sankuai.erp.common.http.ApiException;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

/**
 * 统一RxJava异步任务基类
 */
public abstract class BaseErpRxTask<T> implements RxErpCallable<T>, RxErpCallback<T> {

    private BaseSubscription<T> mSubscription;


    @Override
    public Scheduler subscribeOn() {
        return Schedulers.io();
    }

    @Override
    public Scheduler observeOn() {
        // Null until RxAsyncUtils.init or a first asyncCall stores a shared scheduler.
        return RxAsyncUtils.getInjectedScheduler();
    }

    public RxSubscription<T> rxSubscription() {
        // Built on first use and cached, so every caller and every retry share one subscription.
        if (mSubscription == null) {
            mSubscription = new BaseSubscription<T>() {

                @Override
                public Flowable<T> observable() {
                    return getFlowable();
                }

                @Override
                public BaseSubscriber<T> subscriber() {
                    return new BaseSubscriber<T>() {
                        @Override
                        public void onSuccess(@NotNull T t) {
                            BaseErpRxTask.this.onSuccess(t);
                        }

                        @Override
                        public void onError(@NotNull ApiException e) {
                            BaseErpRxTask.this.onError(e, rxSubscription());
                        }
                    };
                }
            };
        }
        return mSubscription;
    }

    public void retry() {
        rxSubscription().retry();
    }

    public void onComplete() {
    }

    private Flowable<T> getFlowable() {
        return getFlowable(subscribeOn(), observeOn());
    }

    public Flowable<T> getFlowable(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        // Calls doInBackground at once; the schedulers take effect only when the returned Flowable
        // is subscribed.
        return doInBackground().subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
    }

    public static abstract class BaseSubscription<T> implements RxSubscription<T> {

        @Override
        public RxSubscription<T> rxSubscription() {
            return this;
        }

        @Override
        public void retry() {
            // Each retry subscribes a new subscriber to a newly built Flowable, so doInBackground
            // runs again.
            observable().subscribe(rxSubscription().subscriber());
        }
    }

    public interface RxSubscription<T> {

        void retry();

        Flowable<T> observable();

        BaseSubscriber<T> subscriber();

        RxSubscription<T> rxSubscription();
    }
}
