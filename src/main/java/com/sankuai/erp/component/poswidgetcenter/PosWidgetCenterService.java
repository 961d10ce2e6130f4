/*
 * Retrofit-style API whose single GET returns unfinished-order statistics wrapped in ApiResponse,
 * delivered as a Flowable.
 */
package com.sankuai.erp.component.poswidgetcenter;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.http.GET;

import io.reactivex.Flowable;

public interface PosWidgetCenterService {

    @GET("/api/v1/pos/order/stat/unfinished")
    Flowable<ApiResponse<DinnerInfoTO>> getDinnerInfo();
}
