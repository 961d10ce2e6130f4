/*
 * Declares a Retrofit-style GET endpoint that returns trade flow records as a list of
 * TradeRecordBean inside an ApiResponse; every query parameter comes from a caller-built string
 * map.
 */
package com.sankuai.erp.component.vip.http.tradeflow.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.TradeRecordBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

public interface ApiTradeFlow {

    /**
     * 交易流水
     *
     * @param params 参数
     * @return 流水
     */
    @GET("/api/v1/crm/property/records")
    Call<ApiResponse<List<TradeRecordBean>>> call(@QueryMap Map<String, String> params);
}
