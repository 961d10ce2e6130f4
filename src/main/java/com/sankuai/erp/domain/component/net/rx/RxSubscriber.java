/*
 * Base RxJava subscriber that passes each item to onSuccess and converts any error into an
 * ApiException through ExceptionCenter2 before handing it to onFailure. Completion is ignored.
 */
package com.sankuai.erp.domain.component.net.rx;

import com.sankuai.erp.domain.component.net.errorhanding.ApiException;
import com.sankuai.erp.domain.component.net.errorhanding.ExceptionCenter2;
import com.sankuai.erp.platform.component.log.Logger2;

import rx.Observer;
import rx.Subscriber;

public abstract class RxSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "RxSubscriber";

    /**
     * A single shared, stateless observer that drops items and completion and only traces errors.
     * getEmptySubscriber can return it for any T because it never reads the item.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private final static Observer EMPTY_SUBSCRIBER = new Observer() {
        @Override
        public final void onError(Throwable e) {
            Logger2.trace(TAG, "EMPTY:onError->", e);
        }

        @Override
        public final void onCompleted() {
        }

        @Override
        public final void onNext(Object t) {
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> Observer<T> getEmptySubscriber() {
        return EMPTY_SUBSCRIBER;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        // Anything thrown while converting the error or inside onFailure is logged and swallowed,
        // so it does not propagate back into the RxJava chain.
        try {
            ApiException exception = ExceptionCenter2.toApiException(throwable);
            onFailure(exception);
        } catch (Exception e) {
            Logger2.error("Handler RxJava OnError", e);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    protected abstract void onSuccess(T input);

    protected abstract void onFailure(ApiException errorInfo);

}
