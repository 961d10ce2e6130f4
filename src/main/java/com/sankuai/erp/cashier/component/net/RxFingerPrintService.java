/*
 * A single endpoint that posts FingerPrintParams as a JSON body and emits the server's Boolean
 * result through an RxJava 1 Observable once subscribed.
 */
package com.sankuai.erp.cashier.component.net;

import com.sankuai.erp.cashier.component.sdk.FingerPrintParams;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;

public interface RxFingerPrintService {

    @POST("/api/v1/fingerprint")
    @Headers("Content-Type: application/json")
    rx.Observable<ApiResponse<Boolean>> report(@Body FingerPrintParams params);

}
