/*
 * Declares the local POS endpoints used when accepting buffet messages: automatic ordering and
 * self checkout. Both post the whole BuffetMessageTO as a JSON body, return a Call rather than an
 * Observable, and answer with DcOrderSaveResponseVO.
 */
package com.sankuai.erp.module.buffet.net;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTO;
import com.sankuai.erp.module.buffet.bean.DcOrderSaveResponseVO;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * 本地服务接口，用于简单场景的接单
 */
public interface RxBuffetLocalService {
    String CONTENT_TYPE_JSON = "Content-Type: application/json";

    /**
     * 接单自动下单
     */
    @Headers(CONTENT_TYPE_JSON)
    @POST("/api/v1/pos/order/auto/ordering")
    Call<ApiResponse<DcOrderSaveResponseVO>> placeOrder(@Body BuffetMessageTO request);


    /**
     * 自助结账
     */
    @Headers(CONTENT_TYPE_JSON)
    @POST("/api/v2/pos/order/selfCheckout")
    Call<ApiResponse<DcOrderSaveResponseVO>> autoCheckout(@Body BuffetMessageTO request);
}
