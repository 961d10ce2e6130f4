package com.sankuai.erp.framework.service.http;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.framework.service.to.PrintVIPBeanTO;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * 打印API
 */
public interface PrintApi {

    /**
     * 打印会员小票
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/print/vip")
    Call<ApiResponse<Boolean>> printVip(@Body PrintVIPBeanTO printVIPBeanTO);
}
