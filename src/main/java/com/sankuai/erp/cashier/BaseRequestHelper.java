/*
 * Non-instantiable holder for RequestSource, which pairs an Observable with its Observer so a
 * failed request can be subscribed again.
 */
package com.sankuai.erp.cashier;

import rx.Observable;
import rx.Observer;

/**
 * 可重试的网络请求
 */
public final class BaseRequestHelper {

    private BaseRequestHelper() {
    }

    /**
     * 请求及其观察者，重试时再次订阅
     */
    public interface RequestSource<T> {
        Observable<T> getObservable();

        Observer<T> getObserver();
    }
}
