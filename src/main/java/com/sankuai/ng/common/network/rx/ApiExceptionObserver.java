/*
 * Observer base whose onError converts any error through ApiExceptionMapper and passes the result
 * to onApiError; onComplete does nothing, and onSubscribe and onNext are left to subclasses.
 */
package com.sankuai.ng.common.network.rx;

import com.sankuai.ng.common.network.exception.ApiException;

import io.reactivex.Observer;

public abstract class ApiExceptionObserver<T> implements Observer<T> {

    @Override
    public void onError(Throwable e) {
        onApiError(ApiExceptionMapper.map(e));
    }

    public abstract void onApiError(ApiException e);

    @Override
    public void onComplete() {
    }
}
