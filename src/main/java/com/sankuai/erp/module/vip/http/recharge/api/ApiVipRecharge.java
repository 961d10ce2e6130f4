/*
 * Declares a Retrofit POST that submits a recharge with the parameters as the JSON body and the
 * store as poiId, returning the resulting bill.
 */
package com.sankuai.erp.module.vip.http.recharge.api;

import com.sankuai.erp.module.vip.http.helper.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipRechage;
import com.sankuai.erp.module.vip.http.consume.bean.result.VIPBillBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * 充值
 */
public interface ApiVipRecharge {

    @POST("/api/v1/crm/recharge")
    Call<ApiResponse<VIPBillBean>> call(@Query("poiId") String poiId, @Body ParameterVipRechage parameter);
}
