/*
 * Retrofit interface for registering a new member. One POST carries the shop id as a query
 * parameter and the registration data as the body, and it returns the resulting bill.
 */
package com.sankuai.erp.module.vip.http.addvip.api;

import com.sankuai.erp.module.vip.http.addvip.bean.parameter.ParameterVipNew;
import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * 注册会员接口
 */
public interface ApiVipNew {
    /**
     * poiId goes into the query string, while the whole ParameterVipNew object is serialized as
     * the request body. The reply is parsed into a VIPBillBean inside ApiResponse.
     */
    @POST("/api/v1/crm/newmembers")
    Call<ApiResponse<VIPBillBean>> call(@Query("poiId") String poiId,
                                        @Body ParameterVipNew parameterVipNew);
}
