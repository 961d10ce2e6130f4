/*
 * Declares the GET for totals over consumption bills, taking a string query map like the bill list
 * call and returning a ConsumeSumBean.
 */
package com.sankuai.erp.component.vip.http.consume.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.ConsumeSumBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

/**
 * 消费记录汇总
 */
public interface ApiVipConsumeSummary {

    @GET("/api/v1/crm/bills/consumption/summary")
    Call<ApiResponse<ConsumeSumBean>> call(@QueryMap Map<String, String> parameter);
}
