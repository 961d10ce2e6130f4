/*
 * Declares the Retrofit call that creates a member by POSTing the parameters as the body, with
 * chainType sent as a query value; the reply data is parsed as a VIPBillBean.
 */
package com.sankuai.erp.component.vip.http.addvip.api;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipNew;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * 新增会员
 */
public interface ApiVipNew {

    @POST("/api/v1/crm/newmembers")
    Call<ApiResponse<VIPBillBean>> call(@Query("chainType") int chainType, @Body ParameterVipNew parameterVipNew);
}
