package com.sankuai.erp.module.onlineorder.client.http;

import com.sankuai.erp.module.onlineorder.client.bean.response.OnlinepayApiResponse;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.rx.RxTransformers;

import rx.e;
import rx.m;

/**
 * 描述：线上点单模块请求前后统一处理类
 */

public class ApiHelper {

    private static final String TAG = "OnlinePayApiHelper";

    /**
     * Runs the observable through RxTransformers.applyThreadSchedulers, then subscribes the
     * observer. Returns null if setup throws.
     */
    public static <T> m execute(e<OnlinepayApiResponse<T>> observable,
                                final ResponseObserver observer) {
        m subscription = null;
        try {


            subscription = observable.a(RxTransformers.<OnlinepayApiResponse<T>>applyThreadSchedulers())
                    .b(observer);
        } catch (Exception e) {
            // The exception is only logged. No observer callback runs for it.
            Logger2.error(TAG, "execute  error ", e);
        }
        return subscription;

    }


}
