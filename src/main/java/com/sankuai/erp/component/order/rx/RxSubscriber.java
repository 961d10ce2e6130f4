/*
 * Base observer that routes each emitted value to onSuccess. Any error is turned into an
 * ApiException via ExceptionCenter and handed to onFailure, while subscribe and complete events
 * are ignored. A shared no-op observer is also offered for callers that need to discard results.
 */
package com.sankuai.erp.component.order.rx;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.platform.component.log.Logger2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * <p>统一错误处理订阅器
 *
 */
public abstract class RxSubscriber<T> implements Observer<T> {
    private static final String TAG = "RxSubscriber";
    /**
     * One stateless instance is shared across every type through the unchecked cast in empty(); it
     * only logs errors.
     */
    private final static Observer<Object> EMPTY_SUBSCRIBER = new Observer<Object>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public final void onNext(Object value) {

        }

        @Override
        public void onComplete() {
        }

        @Override
        public final void onError(Throwable t) {
            Logger2.trace(TAG, "EMPTY:onError->", t);
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> Observer<T> empty() {
        return (Observer<T>) EMPTY_SUBSCRIBER;
    }

    @Override
    public void onError(Throwable t) {
        // An exception from the conversion or from onFailure is logged rather than thrown back
        // into the RxJava chain.
        try {
            onFailure(ExceptionCenter.handleException(t));
        } catch (Exception e) {
            Logger2.error("Handler RxJava OnError", e);
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }

    /**
     * 请求失败
     */
    protected abstract void onFailure(ApiException exception);

    /**
     * 内容正确
     */
    protected abstract void onSuccess(T response);

}
