/*
 * Retrofit interface that fetches totals for member bills. It takes an arbitrary string map as
 * query parameters and returns one ResultVipConsumeSummary.
 */
package com.sankuai.erp.module.vip.http.consume.api;

import com.sankuai.erp.module.vip.http.consume.bean.result.ResultVipConsumeSummary;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

/**
 * 获取会员账单汇总
 */
public interface ApiVipConsumeSummary {
    /**
     * The summary is requested with a free-form map, so callers must supply whichever filter keys
     * the server expects.
     */
    @GET("/api/v1/crm/bills/consumption/summary")
    Call<ApiResponse<ResultVipConsumeSummary>> call(@QueryMap Map<String, String> parameter);
}
