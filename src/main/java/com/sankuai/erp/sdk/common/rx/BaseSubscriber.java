/*
 * Adapts a Reactive Streams Subscriber to the ErpCallback pair: each onNext item goes to
 * onSuccess, and each raw error is converted to an ApiException by ExceptionCenter before it
 * reaches onError. onSubscribe keeps the subscription and requests without limit.
 */
package com.sankuai.erp.sdk.common.rx;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.sdk.common.ErpCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 统一订阅者，用于返回结果处理
 */
public abstract class BaseSubscriber<T> implements ErpCallback<T>, Subscriber<T> {

    /**
     * Shared no-op Observer that only prints error stack traces; empty() casts it to any element
     * type, which works because it never reads its items.
     */
    private static final Observer<Object> EMPTY = new Observer<Object>() {
        @Override
        public final void onSubscribe(Disposable d) {
        }

        @Override
        public final void onNext(Object t) {
        }

        @Override
        public final void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public final void onComplete() {
        }
    };

    private Subscription mSubscription;

    public BaseSubscriber() {

    }

    @SuppressWarnings("unchecked") public static <T> Observer<T> empty() {
        return (Observer<T>) EMPTY;
    }

    @Override
    public void onSubscribe(Subscription s) {
        this.mSubscription = s;
        // 不限量请求，保证 onNext 能收到数据
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onError(Throwable t) {
        try {
            ApiException e = ExceptionCenter.handleException(t);
            onError(e);
        } catch (Exception e) {
            // A failure in the conversion or inside onError is printed and swallowed, not
            // rethrown.
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onComplete() {
    }
}
