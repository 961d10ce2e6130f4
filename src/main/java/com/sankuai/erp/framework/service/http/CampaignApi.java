/*
 * Retrofit-style declarations of two JSON POST calls that change an order's campaigns and its
 * reduction. Both send bus_uuid as a header and answer an Integer wrapped in ApiResponse. The
 * returned Call sends nothing until it is executed or enqueued.
 */
package com.sankuai.erp.framework.service.http;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.framework.service.to.UpdateCampaignTO;
import com.sankuai.erp.framework.service.to.UpdateReductionTO;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * 订单优惠API
 */
public interface CampaignApi {

    /**
     * Same header and response shape as updateReduction; only the path and the body type differ.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/order/campaign/update")
    Call<ApiResponse<Integer>> updateCampaign(@Body UpdateCampaignTO updateCampaignTO, @Header("bus_uuid") String busUuid);

    /**
     * 修改抹零/减免
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/order/reduction/update")
    Call<ApiResponse<Integer>> updateReduction(@Body UpdateReductionTO updateReductionTO, @Header("bus_uuid") String busUuid);
}
