/*
 * Subscribes a caller's ResponseObserver to an online-pay request Observable after composing
 * RxTransformers.applyThreadSchedulers(). It returns the resulting Subscription, which
 * BasePresenter2 records so the request can be cancelled later.
 */
package com.sankuai.erp.module.onlineorder.client.http;

import com.sankuai.erp.module.onlineorder.client.bean.response.OnlinepayApiResponse;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.rx.RxTransformers;

import rx.Observable;
import rx.Subscription;

/**
 * 描述：线上点单模块请求前后统一处理类
 */

public class ApiHelper {

    private static final String TAG = "OnlinePayApiHelper";

    public static <T> Subscription execute(Observable<OnlinepayApiResponse<T>> observable,
                                final ResponseObserver observer) {
        // Stays null when compose or subscribe throws. That exception is only logged, so callers
        // must accept a null result.
        Subscription subscription = null;
        try {


            subscription = observable.compose(RxTransformers.<OnlinepayApiResponse<T>>applyThreadSchedulers())
                    .subscribe(observer);
        } catch (Exception e) {
            Logger2.error(TAG, "execute  error ", e);
        }
        return subscription;

    }


}
