/*
 * Retrofit interface whose single call sends a GET for the shop named by poiId and receives a
 * String wrapped in ApiResponse.
 */
package com.sankuai.erp.module.vip.http.addvip.api;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * 从服务器获取注册会员参数
 */
public interface ApiPreVipNew {

    /**
     * The poiId argument is sent as the poiId query parameter. The string payload comes from the
     * billids endpoint.
     */
    @GET("/api/v1/crm/newmembers/billids")
    Call<ApiResponse<String>> call(@Query("poiId") String poiId);
}
