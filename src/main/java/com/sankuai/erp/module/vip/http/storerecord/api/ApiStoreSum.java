/*
 * Declares a Retrofit GET that returns the stored-value totals for the filters passed in the query
 * map.
 */
package com.sankuai.erp.module.vip.http.storerecord.api;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.module.vip.http.storerecord.bean.result.AssetSummary;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

/**
 * 储值记录汇总
 */
public interface ApiStoreSum {

    @GET("/api/v1/crm/bills/assets/summary")
    Call<ApiResponse<AssetSummary>> call(@QueryMap Map<String, String> params);
}
