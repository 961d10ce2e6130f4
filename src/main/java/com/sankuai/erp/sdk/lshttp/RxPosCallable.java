/*
 * Adds doApiCall to RxErpCallable, supplying the request as a Flowable of ApiResponse envelopes.
 */
package com.sankuai.erp.sdk.lshttp;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.sdk.common.rx.RxErpCallable;

import io.reactivex.Flowable;

public interface RxPosCallable<T> extends RxErpCallable<T> {
    Flowable<ApiResponse<T>> doApiCall();
}
