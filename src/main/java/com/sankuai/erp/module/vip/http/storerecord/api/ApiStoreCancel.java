/*
 * Declares a Retrofit POST that refunds the bill whose id is in the path, with extra query
 * parameters from the map, returning a Long.
 */
package com.sankuai.erp.module.vip.http.storerecord.api;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

/**
 * 撤销储值
 */
public interface ApiStoreCancel {

    @POST("/api/v1/crm/bills/{billId}/refund")
    Call<ApiResponse<Long>> call(@Path("billId") String billId, @QueryMap Map<String, String> params);
}
