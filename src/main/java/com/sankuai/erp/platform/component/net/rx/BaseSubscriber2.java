/*
 * Base RxJava subscriber that hands each item to onSuccess and turns every error into an
 * ApiException via ExceptionHandler before passing it to onApiError, so subclasses implement only
 * those two callbacks.
 */
package com.sankuai.erp.platform.component.net.rx;

import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.errorhanding.ApiException;
import com.sankuai.erp.platform.component.net.errorhanding.ExceptionHandler;

import rx.Observer;
import rx.Subscriber;

/**
 *  自定义异常处理类
 *
 */
public abstract class BaseSubscriber2<T> extends Subscriber<T> {

    /**
     * One shared instance serves every type T because it ignores all values, so the unchecked cast
     * in emptySubscriber never leads to a ClassCastException.
     */
    private static final Observer<Object> EMPTY_SUBSCRIBER = new Observer<Object>() {
        @Override
        public final void onCompleted() {
            // do nothing
        }

        @Override
        public final void onError(Throwable e) {
            // do nothing
        }

        @Override
        public final void onNext(Object objects) {
            // do nothing
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> Observer<T> emptySubscriber() {
        return (Observer<T>) EMPTY_SUBSCRIBER;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // An Exception thrown by the conversion or by the subclass's onApiError is caught and
        // logged here instead of escaping back into the Observable chain.
        try {
            ApiException apiException = ExceptionHandler.toApiException(e);
            onApiError(apiException);
        } catch (Exception t) {
            Logger2.error("Handler RxJava OnError", t);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    protected abstract void onSuccess(T result);

    protected abstract void onApiError(ApiException apiException);

}
